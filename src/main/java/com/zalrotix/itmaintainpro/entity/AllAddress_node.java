/*
 * Binds one XML element entry, as listed by AllAddress, to six public string fields through Simple
 * XML annotations. Its getters and setters read and write those same fields.
 */
package com.zalrotix.itmaintainpro.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets parsing skip child elements this class does not declare instead of failing.
 */
@Root(name = "element",strict = false)
public class AllAddress_node {

    /**
     * Every field has required = false, so an entry missing a child element still parses and
     * leaves that field null. For example, an entry with only AREANAME and AREAID yields null for
     * the other four fields.
     */
    @Element(name = "AREANAME", required = false)
    public String AREANAME;

    @Element(name = "AREAID", required = false)
    public String AREAID;

    @Element(name = "AREACODE", required = false)
    public String AREACODE;
    @Element(name = "PARENTID", required = false)
    public String PARENTID;
    @Element(name = "INTRODUCTID", required = false)
    public String INTRODUCTID;

    @Element(name = "AREADESC", required = false)
    public String AREADESC;

    public String getAREADESC() {
        return AREADESC;
    }

    public void setAREADESC(String AREADESC) {
        this.AREADESC = AREADESC;
    }

    public String getPARENTID() {
        return PARENTID;
    }

    public void setPARENTID(String PARENTID) {
        this.PARENTID = PARENTID;
    }

    public String getAREAID() {
        return AREAID;
    }

    public void setAREAID(String AREAID) {
        this.AREAID = AREAID;
    }

    public String getINTRODUCTID() {
        return INTRODUCTID;
    }

    public void setINTRODUCTID(String INTRODUCTID) {
        this.INTRODUCTID = INTRODUCTID;
    }

    public String getAREACODE() {
        return AREACODE;
    }

    public void setAREACODE(String AREACODE) {
        this.AREACODE = AREACODE;
    }

    public String getAREANAME() {
        return AREANAME;
    }

    public void setAREANAME(String AREANAME) {
        this.AREANAME = AREANAME;
    }
}
