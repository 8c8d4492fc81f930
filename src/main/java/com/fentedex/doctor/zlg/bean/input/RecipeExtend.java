/*
 * Wraps a list of rows. Each row has id, patient name, image, sex and age strings, a long apply
 * time and a boolean dispose flag.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;
import java.util.List;

/**
 * A page of prescription-renewal requests.
 */
public class RecipeExtend implements Serializable {
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean implements Serializable {
        private String id;
        private String nmPatient;
        private String imgPatient;
        private String sexStr;
        /**
         * age is a string, not a number, so no arithmetic or range check happens on it here.
         */
        private String age;
        /**
         * A long, the only numeric time field among these beans, so it can hold values beyond the
         * int range; this class does not fix the unit.
         */
        private long dtmApply;
        /**
         * Defaults to false until setDispose is called.
         */
        private boolean dispose;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNmPatient() {
            return nmPatient;
        }

        public void setNmPatient(String nmPatient) {
            this.nmPatient = nmPatient;
        }

        public String getImgPatient() {
            return imgPatient;
        }

        public void setImgPatient(String imgPatient) {
            this.imgPatient = imgPatient;
        }

        public String getSexStr() {
            return sexStr;
        }

        public void setSexStr(String sexStr) {
            this.sexStr = sexStr;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public long getDtmApply() {
            return dtmApply;
        }

        public void setDtmApply(long dtmApply) {
            this.dtmApply = dtmApply;
        }

        public boolean isDispose() {
            return dispose;
        }

        public void setDispose(boolean dispose) {
            this.dispose = dispose;
        }
    }
}
