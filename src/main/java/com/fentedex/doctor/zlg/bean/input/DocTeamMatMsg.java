/*
 * Holds one page of team-join requests: the paging state (page number, page size, total, sort name
 * and order) plus the rows on that page. Each row carries the requesting doctor, hospital and
 * group, an audit id, a flag and a role. Only the group-name getter has logic: it adds a suffix to
 * the name when the row's role is "2", so display text depends on both fields being filled.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.util.List;

/**
 * 功能：加入团队-申请消息
 */
public class DocTeamMatMsg {

    private int pageNumber;
    private int total;
    private int pageSize;
    /**
     * Typed as Object, so it keeps whatever value is assigned, including null.
     */
    private Object sortName;
    private String sortOrder;
    private String idDocAudit;
    /**
     * Rows for this page only; total is a separate field and is not derived from the list size.
     */
    private List<RowsBean> rows;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Object getSortName() {
        return sortName;
    }

    public void setSortName(Object sortName) {
        this.sortName = sortName;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getIdDocAudit() {
        return idDocAudit;
    }

    public void setIdDocAudit(String idDocAudit) {
        this.idDocAudit = idDocAudit;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One request row.
     */
    public static class RowsBean {

        private String nmGroupReq;
        private String idDocAudit;
        private String nmHosReq;
        private String idItemView;
        private String nmDocReq;
        private long dtmOp;
        private String idGroupReq;
        private String idDoctorReq;
        private String fgAdt;
        private String docRole;
        private String idDocReq;

        public String getNmGroupReq() {
            // "2".equals(...) tolerates a null docRole, which simply yields the plain name.
            if ("2".equals(docRole)) {
                // Example: nmGroupReq "Cardio" with docRole "2" returns "Cardio负责人"; with docRole
                // "1" or null it returns "Cardio".
                return nmGroupReq + "负责人";
            }
            return nmGroupReq;
        }

        /**
         * Stores the raw name; the suffix is applied only on read and never stored.
         */
        public void setNmGroupReq(String nmGroupReq) {
            this.nmGroupReq = nmGroupReq;
        }

        public String getIdDocAudit() {
            return idDocAudit;
        }

        public void setIdDocAudit(String idDocAudit) {
            this.idDocAudit = idDocAudit;
        }

        public String getNmHosReq() {
            return nmHosReq;
        }

        public void setNmHosReq(String nmHosReq) {
            this.nmHosReq = nmHosReq;
        }

        public String getIdItemView() {
            return idItemView;
        }

        public void setIdItemView(String idItemView) {
            this.idItemView = idItemView;
        }

        public String getNmDocReq() {
            return nmDocReq;
        }

        public void setNmDocReq(String nmDocReq) {
            this.nmDocReq = nmDocReq;
        }

        public long getDtmOp() {
            return dtmOp;
        }

        public void setDtmOp(long dtmOp) {
            this.dtmOp = dtmOp;
        }

        public String getIdGroupReq() {
            return idGroupReq;
        }

        public void setIdGroupReq(String idGroupReq) {
            this.idGroupReq = idGroupReq;
        }

        public String getIdDoctorReq() {
            return idDoctorReq;
        }

        public void setIdDoctorReq(String idDoctorReq) {
            this.idDoctorReq = idDoctorReq;
        }

        public String getFgAdt() {
            return fgAdt;
        }

        public void setFgAdt(String fgAdt) {
            this.fgAdt = fgAdt;
        }

        /**
         * Besides being returned here, this value decides whether getNmGroupReq adds the suffix.
         */
        public String getDocRole() {
            return docRole;
        }

        public void setDocRole(String docRole) {
            this.docRole = docRole;
        }

        public String getIdDocReq() {
            return idDocReq;
        }

        public void setIdDocReq(String idDocReq) {
            this.idDocReq = idDocReq;
        }
    }
}
