package com.fentedex.moudle_me.entity;

import java.util.List;

/**
 * 医院列表: the hospitals of one region, a page at a time.
 */
public class HospitalEntity {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String cdHospital;
        private String nmHospital;

        public String getCdHospital() {
            return cdHospital;
        }

        public String getNmHospital() {
            return nmHospital;
        }
    }
}
