/*
 * Result of the getAuditInfo call: a dinfo object with an int certify flag, and a list of audit
 * entries that each pair an audit flag with a process code, both as strings.
 */
package com.fentedex.moudle_me.entity;

import java.util.List;

public class UpdateAuditInfoEntity {

    /**
     * auditInfo : [{"fgAdt":"0","cdProcess":"PAC0102"}]
     */
    private DinfoBean dinfo;//添加头像是否成功
    private List<AuditInfoBean> auditInfo;//查询资质审核状态

    public List<AuditInfoBean> getAuditInfo() {
        return auditInfo;
    }

    public void setAuditInfo(List<AuditInfoBean> auditInfo) {
        this.auditInfo = auditInfo;
    }

    public DinfoBean getDinfo() {
        return dinfo;
    }

    public void setDinfo(DinfoBean dinfo) {
        this.dinfo = dinfo;
    }

    public static class DinfoBean {
        /**
         * An int, so an absent flag reads as 0 and cannot be told apart from an explicit 0.
         */
        private int fgCertify;

        public int getFgCertify() {
            return fgCertify;
        }

        public void setFgCertify(int fgCertify) {
            this.fgCertify = fgCertify;
        }
    }

    public static class AuditInfoBean {
        /**
         * fgAdt : 0
         * cdProcess : PAC0102
         */

        private String fgAdt;
        private String cdProcess;

        public String getCdProcess() {
            return cdProcess;
        }

        public void setCdProcess(String cdProcess) {
            this.cdProcess = cdProcess;
        }

        public String getFgAdt() {
            return fgAdt;
        }

        public void setFgAdt(String fgAdt) {
            this.fgAdt = fgAdt;
        }

        /**
         * Prints cdProcess before fgAdt, e.g. AuditInfoBean{cdProcess='PAC0102', fgAdt='0'}, with
         * null fields shown as null.
         */
        @Override
        public String toString() {
            return "AuditInfoBean{" +
                    "cdProcess='" + cdProcess + '\'' +
                    ", fgAdt='" + fgAdt + '\'' +
                    '}';
        }
    }
}
