package com.fentedex.common.bean;

import java.util.List;

/**
 * A memo group with its type codes and names, plus the memos it holds. dcomMemoVOS is null until
 * set, so check it before iterating.
 */
public class MemoEntity {


    private String cdMemoGroup;
    private String cdMemoType;
    private String idMemoGroup;
    private String nmMemoGroup;
    private String nmMemoType;
    private List<DcomMemoVOSBean> dcomMemoVOS;

    public String getCdMemoGroup() {
        return cdMemoGroup;
    }

    public void setCdMemoGroup(String cdMemoGroup) {
        this.cdMemoGroup = cdMemoGroup;
    }

    public String getCdMemoType() {
        return cdMemoType;
    }

    public void setCdMemoType(String cdMemoType) {
        this.cdMemoType = cdMemoType;
    }

    public String getIdMemoGroup() {
        return idMemoGroup;
    }

    public void setIdMemoGroup(String idMemoGroup) {
        this.idMemoGroup = idMemoGroup;
    }

    public String getNmMemoGroup() {
        return nmMemoGroup;
    }

    public void setNmMemoGroup(String nmMemoGroup) {
        this.nmMemoGroup = nmMemoGroup;
    }

    public String getNmMemoType() {
        return nmMemoType;
    }

    public void setNmMemoType(String nmMemoType) {
        this.nmMemoType = nmMemoType;
    }

    public List<DcomMemoVOSBean> getDcomMemoVOS() {
        return dcomMemoVOS;
    }

    public void setDcomMemoVOS(List<DcomMemoVOSBean> dcomMemoVOS) {
        this.dcomMemoVOS = dcomMemoVOS;
    }

    /**
     * Nested memo entry. usageCount is kept as text here, so numeric use needs parsing.
     */
    public static class DcomMemoVOSBean {

        private String idEmp;
        private String idMemo;
        private String idMemoGroup;
        private String memoContent;
        private String memoTitle;
        private String usageCount;

        public String getIdEmp() {
            return idEmp;
        }

        public void setIdEmp(String idEmp) {
            this.idEmp = idEmp;
        }

        public String getIdMemo() {
            return idMemo;
        }

        public void setIdMemo(String idMemo) {
            this.idMemo = idMemo;
        }

        public String getIdMemoGroup() {
            return idMemoGroup;
        }

        public void setIdMemoGroup(String idMemoGroup) {
            this.idMemoGroup = idMemoGroup;
        }

        public String getMemoContent() {
            return memoContent;
        }

        public void setMemoContent(String memoContent) {
            this.memoContent = memoContent;
        }

        public String getMemoTitle() {
            return memoTitle;
        }

        public void setMemoTitle(String memoTitle) {
            this.memoTitle = memoTitle;
        }

        public String getUsageCount() {
            return usageCount;
        }

        public void setUsageCount(String usageCount) {
            this.usageCount = usageCount;
        }
    }

    /**
     * True only when cdMemoType is exactly "RUD", and the comparison is case-sensitive. The
     * constant sits on the left, so a null type gives false instead of throwing.
     */
    public boolean isSignCause() {
        return "RUD".equals(cdMemoType);
    }

}
