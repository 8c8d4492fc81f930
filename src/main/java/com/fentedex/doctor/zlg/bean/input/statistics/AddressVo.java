/*
 * Region record holding a name, a type code, and organisation and doctor counts, all kept as
 * strings.
 */
package com.fentedex.doctor.zlg.bean.input.statistics;

public class AddressVo {

    public String idRegn;
    public String nm;
    public String sdRegnType;//0省 1市 2县
    public String subOrgCount;
    public String subDocCount;
    public String cdGroup;
    public String allSubOrgCount;
    public String allSubDocCount;
}
