/*
 * Serializable base holding an organisation name, its group code and its group name; StaSearchVo
 * extends it.
 */
package com.fentedex.doctor.zlg.bean.input.statistics;

import java.io.Serializable;

public class StaBaseOrgVo implements Serializable {

    /** 	基层医疗机构名称 */
    public String nmOrg;

    /** 基层医疗机构所属集团 */
    public String cdGroup;

    /** 基层医疗机构所属集团名称 */
    public String nmGroup;
}
