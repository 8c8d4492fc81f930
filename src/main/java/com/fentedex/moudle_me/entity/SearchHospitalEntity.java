package com.fentedex.moudle_me.entity;

import java.util.List;

/**
 * 医院搜索: the hospitals whose name matches, a page at a time.
 */
public class SearchHospitalEntity {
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
