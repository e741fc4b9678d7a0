/*
 * Holds one asset entry, made of a name and a use count, both kept as plain strings with no
 * parsing.
 */
package com.zalrotix.itmaintainpro.moduel.fault.bean;

public class ASSETSINFOBean {
    private String ASSETSNAME;//资产名称
    private String USENUMBER;//使用数量

    /**
     * This is the only constructor declared, so Java adds no default no-argument constructor, and
     * every instance needs both values when it is created.
     */
    public  ASSETSINFOBean(String ASSETSNAME,String USENUMBER){
        this.ASSETSNAME=ASSETSNAME;
        this.USENUMBER=USENUMBER;

    }


    public String getASSETSNAME() {
        return ASSETSNAME;
    }

    public void setASSETSNAME(String ASSETSNAME) {
        this.ASSETSNAME = ASSETSNAME;
    }

    public String getUSENUMBER() {
        return USENUMBER;
    }

    public void setUSENUMBER(String USENUMBER) {
        this.USENUMBER = USENUMBER;
    }
}
