/*
 * Maps an XML document rooted at GetParentArea onto a list of AllAddress_node entries using the
 * Simple XML framework.
 */
package com.zalrotix.itmaintainpro.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "GetParentArea",strict =false)
public class AllAddress {

    /**
     * Entries named element sit directly under the root, and the list starts empty.
     */
    @ElementList(entry = "element",inline = true,required = false)
    public List<AllAddress_node> all_node = new ArrayList<AllAddress_node>();

    public List<AllAddress_node> getAll_node() {
        return all_node;
    }

}
