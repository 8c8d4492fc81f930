/*
 * Exposes a read-only record of a doctor joining a team, with the audit names and ids. Getters
 * return fields unchanged, except the join time, which is formatted from milliseconds, and the
 * role flag, which is mapped to a label.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.utils.DateTimeUtil;

public class GroupApply {

    private String fgAdt;
    private String idItemView;//单位ryid
    private String nmDocAudit;//单位审核医生
    private long dtmOp;//加入时间
    private String idGroupReq;//组ryid
    private String nmGroupAudit;//组审核医生
    private String nmHosAudit;
    private String idDoctorReq;//用户ryid
    private String idDocAudit;// 单位审核医生id
    private String nmGroupReq;//团队名
    private String docRole;//身份标识 1 团队成员,其他 成员机构负责人

    public String getNmGroupReq() {
        return nmGroupReq;
    }

    public String getIdDocAudit() {
        return idDocAudit;
    }

    public String getIdItemView() {
        return idItemView;
    }

    /**
     * Formats the millisecond timestamp with DateTimeUtil using the pattern "yyyy-MM-dd HH:mm".
     */
    public String getDtmOp() {
        return DateTimeUtil.getDataByTimeMills(dtmOp, "yyyy-MM-dd HH:mm");
    }

    public String getIdGroupReq() {
        return idGroupReq;
    }

    public String getNmGroupAudit() {
        return nmGroupAudit;
    }

    public String getNmHosAudit() {
        return nmHosAudit;
    }

    public String getIdDoctorReq() {
        return idDoctorReq;
    }

    public String getNmDocAudit() {
        return nmDocAudit;
    }

    public String getFgAdt() {
        return fgAdt;
    }

    public String getDocRole() {
        return docRole;
    }

    /**
     * Only "1" maps to "团队成员" (team member); any other value, including null, gives "成员机构负责人",
     * because calling equals on the constant tolerates null.
     */
    public String getDocRoleStr() {
        return "1".equals(docRole) ? "团队成员" : "成员机构负责人";
    }
}
