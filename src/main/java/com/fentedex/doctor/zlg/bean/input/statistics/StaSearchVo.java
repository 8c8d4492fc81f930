/*
 * Extends StaBaseOrgVo with path, person, group-type, parent-group and organisation code fields.
 */
package com.fentedex.doctor.zlg.bean.input.statistics;

public class StaSearchVo extends StaBaseOrgVo {

    public String qotPath;
    public String idenPi;
    public String nmPi;
    public String typeGroup;
    public String cdGroupPar;
    public String cdOrg;
}
