package com.fentedex.doctor.zlg.bean.input.consultation;

import java.io.Serializable;
import java.util.List;

/**
 * A page of remote consultations.
 */
public class Consultation implements Serializable {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean implements android.os.Parcelable {

        /** Travels to the details as its JSON (the details read it as a Parcelable). */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(android.os.Parcel in) {
                return com.fentedex.doctor.zlg.utils.gson.GsonUtil.getGson().fromJson(in.readString(), RowsBean.class);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(com.fentedex.doctor.zlg.utils.gson.GsonUtil.getGson().toJson(this));
        }

        private String idConsReq;
        private String idPern;
        private String nmPern;
        private String nmSex;
        private String ageOrBod;
        private String consDes;
        private String dtmReq;
        private String fgAgree;
        private String statCons;

        public String getIdConsReq() {
            return idConsReq;
        }

        public void setIdConsReq(String idConsReq) {
            this.idConsReq = idConsReq;
        }

        public String getIdPern() {
            return idPern;
        }

        public void setIdPern(String idPern) {
            this.idPern = idPern;
        }

        public String getNmPern() {
            return nmPern;
        }

        public void setNmPern(String nmPern) {
            this.nmPern = nmPern;
        }

        public String getNmSex() {
            return nmSex;
        }

        public void setNmSex(String nmSex) {
            this.nmSex = nmSex;
        }

        public String getAgeOrBod() {
            return ageOrBod;
        }

        public void setAgeOrBod(String ageOrBod) {
            this.ageOrBod = ageOrBod;
        }

        public String getConsDes() {
            return consDes;
        }

        public void setConsDes(String consDes) {
            this.consDes = consDes;
        }

        public String getDtmReq() {
            return dtmReq;
        }

        public void setDtmReq(String dtmReq) {
            this.dtmReq = dtmReq;
        }

        public String getFgAgree() {
            return fgAgree;
        }

        public void setFgAgree(String fgAgree) {
            this.fgAgree = fgAgree;
        }

        public String getStatCons() {
            return statCons;
        }

        public void setStatCons(String statCons) {
            this.statCons = statCons;
        }
    }
}
