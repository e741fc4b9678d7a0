/*
 * Binds an XML element named element whose optional FLAG child gives a boolean; an absent FLAG
 * stays false, and strict=false ignores other content.
 */
package com.zalrotix.itmaintainpro.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "element", strict = false)
public class ResultFlag {
    @Element(name = "FLAG", required = false)
    public boolean FLAG;

    public boolean getFLAG() {
        return FLAG;
    }

}
