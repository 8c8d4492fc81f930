package com.fentedex.moudle_home.entity;

import java.util.List;

/**
 * 规范测量: the counts of patients (all, below standard last week and this week), how many
 * reminders went out today and this week, and one page of patients.
 */
public class StandardMeasurementVo {

    public int dayRemindTime;
    public int weekRemindTime;
    public String pernCount;
    public String lastWeekPernCount;
    public String curWeekPernCount;
    public StandardMeasurementListBean standardMeasurementList;

    public static class StandardMeasurementListBean {

        public List<RecordsBean> records;

        public static class RecordsBean {

            public String idPern;
            private String nmPern;
            private String nmSex;
            private String age;
            private String nmDoctor;
            private boolean lastWeekStandard;
            private boolean currWeekStandard;

            /** 姓名 性别 年龄, as the patient's pages show it in their header. */
            public String getNameSexAge() {
                return nmPern + " " + nmSex + " " + age + "岁";
            }

            public boolean isLastWeekStandard() {
                return lastWeekStandard;
            }

            public boolean isCurrWeekStandard() {
                return currWeekStandard;
            }

            public String getDoctorNm() {
                return nmDoctor;
            }

            public String getPatientNm() {
                return nmPern;
            }
        }
    }
}
