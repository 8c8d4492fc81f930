/*
 * Holds a doctor's membership in a group as plain strings, with toString listing all six fields on
 * one line.
 */
package com.fentedex.doctor.zlg.bean.input;

public class ExitTeamVo {
    public String center;//集团信息
    public String docName;
    public String docRole; //当前成员角色
    public String idDoctor;
    public String idGroup;
    public String nmGroup;

    @Override
    public String toString() {
        return "ExitTeamVo{" +
                "idGroup='" + idGroup + '\'' +
                ", idDoctor='" + idDoctor + '\'' +
                ", docRole='" + docRole + '\'' +
                ", nmGroup='" + nmGroup + '\'' +
                ", center='" + center + '\'' +
                ", docName='" + docName + '\'' +
                '}';
    }
}
