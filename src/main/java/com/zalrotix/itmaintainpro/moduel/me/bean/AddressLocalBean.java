/*
 * Root of the bundled province, city and district tree, in which each level holds a name and a
 * list of the level below.
 */
package com.zalrotix.itmaintainpro.moduel.me.bean;

import java.util.List;

/**
 * 本地省市区数据 (assets/address.json): {provinces:[{pname, cities:[{cname, areas:[{areaname}]}]}]}.
 */
public class AddressLocalBean {
    private List<ShengBean> provinces;

    public List<ShengBean> getProvinces() {
        return provinces;
    }
}
