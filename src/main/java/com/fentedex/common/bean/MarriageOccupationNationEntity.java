/*
 * Holds three option lists, for occupations, marriage statuses and nations, all made of the same
 * DataBean entries. The getters return the stored lists themselves, so a caller that changes an
 * entry, for example its select flag, changes the entry held here.
 */
package com.fentedex.common.bean;

import java.util.List;

/**
 * The field names use capitals and underscores, and the accessor names copy them exactly, as in
 * getMARRIAGE_STATUS.
 */
public class MarriageOccupationNationEntity {

    /**
     * noSort : 可自定义
     * naSdca : 职业名
     * cdSdca : 职业编号
     * select : false
     * cdPar : 02
     */

    private List<DataBean> OCCUPATION_TYPE;
    /**
     * Like the other two lists, this stays null until set, so callers must check before iterating.
     */
    private List<DataBean> MARRIAGE_STATUS;
    private List<DataBean> NATION_LIST;

    public List<DataBean> getOCCUPATION_TYPE() {
        return OCCUPATION_TYPE;
    }

    public void setOCCUPATION_TYPE(List<DataBean> OCCUPATION_TYPE) {
        this.OCCUPATION_TYPE = OCCUPATION_TYPE;
    }

    public List<DataBean> getMARRIAGE_STATUS() {
        return MARRIAGE_STATUS;
    }

    public void setMARRIAGE_STATUS(List<DataBean> MARRIAGE_STATUS) {
        this.MARRIAGE_STATUS = MARRIAGE_STATUS;
    }

    public List<DataBean> getNATION_LIST() {
        return NATION_LIST;
    }

    public void setNATION_LIST(List<DataBean> NATION_LIST) {
        this.NATION_LIST = NATION_LIST;
    }

    /**
     * One entry type shared by all three lists; nothing in the class records which list an entry
     * belongs to.
     */
    public static class DataBean {
        private String cdSdca;
        private String cdPar;
        private String naSdca;
        /**
         * An int that defaults to 0. Nothing here sorts by it, so callers that need an order must
         * sort the list themselves.
         */
        private int noSort;
        /**
         * Starts false and changes only through setSelect. Because the lists hand out the same
         * objects, a change is seen by everyone holding the list.
         */
        private boolean select;
        private String ctr1;
        private String ctr2;
        private String ctr3;

        public String getCdSdca() {
            return cdSdca;
        }

        public void setCdSdca(String cdSdca) {
            this.cdSdca = cdSdca;
        }

        public String getCdPar() {
            return cdPar;
        }

        public void setCdPar(String cdPar) {
            this.cdPar = cdPar;
        }

        public String getNaSdca() {
            return naSdca;
        }

        public void setNaSdca(String naSdca) {
            this.naSdca = naSdca;
        }

        public int getNoSort() {
            return noSort;
        }

        public void setNoSort(int noSort) {
            this.noSort = noSort;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getCtr1() {
            return ctr1;
        }

        public void setCtr1(String ctr1) {
            this.ctr1 = ctr1;
        }

        public String getCtr2() {
            return ctr2;
        }

        public void setCtr2(String ctr2) {
            this.ctr2 = ctr2;
        }

        public String getCtr3() {
            return ctr3;
        }

        public void setCtr3(String ctr3) {
            this.ctr3 = ctr3;
        }
    }
}
