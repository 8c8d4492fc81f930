/*
 * Base dictionary response that extends ResBean parameterised with itself, so one object can serve
 * as both envelope and payload. Department and title entries share the Sd_Pept shape, and each
 * list field accepts either of two JSON keys.
 */
package com.fentedex.moudle_me.entity;

import com.google.gson.annotations.SerializedName;
import com.jzgx.http.bean.ResBean;

import java.util.List;

/**
 * 基础数据
 */

public class BaseDataEntity extends ResBean<BaseDataEntity> {


    /**
     * sd_dept : [{"cdSdca":"01","naSdca":"内科","noSort":1,"cdPar":"01"}]
     * sd_title : [{"cdSdca":"0101","naSdca":"内科医生","noSort":1,"cdPar":"07"}]
     */

    @SerializedName(value = "sd_dept", alternate = {"DC_DEP"})
    public List<Sd_Pept> sd_dept;

    /**
     * Gson reads either sd_title or DC_DOC_TITLE into this field but always writes sd_title. The
     * field above works the same way with DC_DEP.
     */
    @SerializedName(value = "sd_title", alternate = {"DC_DOC_TITLE"})
    public List<Sd_Pept> sd_title;

    public List<Sd_Pept> getSd_dept() {
        return sd_dept;
    }

    public void setSd_dept(List<Sd_Pept> sd_dept) {
        this.sd_dept = sd_dept;
    }

    public List<Sd_Pept> getSd_title() {
        return sd_title;
    }

    public void setSd_title(List<Sd_Pept> sd_title) {
        this.sd_title = sd_title;
    }

    /**
     * One dictionary item, used by both lists. noSort is an int, so a missing value reads as 0.
     */
    public static class Sd_Pept {
        /**
         * cdSdca : 01
         * naSdca : 内科
         * noSort : 1
         * cdPar : 01
         */

        private String cdSdca;
        private String naSdca;
        private int noSort;
        private String cdPar;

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
    }
}
