/*
 * Holds medication reminders for display as a three-level tree. The root keeps newTime and a list
 * of DateBean, each DateBean groups TimeBean entries under a date string, and each TimeBean groups
 * ListBean reminder rows. Every list getter returns a new empty ArrayList when its field is null,
 * so callers can iterate any level without null checks. To store a list they build, callers must
 * pass it to the setter. ListBean carries the per-dose data, and its int status drives both a
 * boolean check and a display label.
 */
package com.fentedex.moudle_patient.bean;

import java.util.ArrayList;
import java.util.List;

public class MedicationRemindEntity {
    /**
     * Free-form string set by the caller; nothing in this class reads or derives it.
     */
    private String newTime;

    public String getNewTime() {
        return newTime;
    }

    public void setNewTime(String newTime) {
        this.newTime = newTime;
    }

    /**
     * May stay null until setList is called; read it through getList.
     */
    private List<DateBean> list;

    /**
     * On null this returns a fresh list that is not stored, so entries added to it are lost; build
     * a list and pass it to setList instead.
     */
    public List<DateBean> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<DateBean> list) {
        this.list = list;
    }

    /**
     * One date group. Its date string and ListBean.day are independent values, and nothing here
     * keeps them in step.
     */
    public static class DateBean {
        private String date;
        private List<TimeBean> list;


        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }


        /**
         * Same null rule as the root getter: a missing list reads as empty, never null.
         */
        public List<TimeBean> getList() {
            return list == null ? new ArrayList<>() : list;
        }

        public void setList(List<TimeBean> list) {
            this.list = list;
        }

        /**
         * Time group inside a date group; its date field is a free string with no format check.
         */
        public static class TimeBean {
            private String date;
            private List<ListBean> list;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public List<ListBean> getList() {
                return list == null ? new ArrayList<>() : list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One reminder row. Every value is kept exactly as given, with no parsing or
             * validation; only status and showTitle are not strings, and showTitle defaults to
             * false until set.
             */
            public static class ListBean {

                private String naMedicUnit;//	用法数据
                private String idMedicRemind;//	用药提醒idMedicRemind
                private String idMediRecord;//	用药提醒idMediRecord
                private String idPern;//	用药提醒idPern
                private String idMedRemindTime;//	用药时间提醒表idMedRemindTime
                /**
                 * howLong holds the day count as a string, so any arithmetic needs parsing by the
                 * caller; no end date is computed here from firstTime and howLong.
                 */
                private String firstTime;//	首次用药时间
                private String howLong;//	用药持续天数
                private String date;//	服药日期
                private String time;//	服药时间
                private String medicName;//	药品名称
                private String medicUnit;//	药品用量
                private String note;//	用药备注
                /**
                 * Read and written through two accessor pairs, getRTime/setRTime and
                 * getRtime/setRtime, which share this one field.
                 */
                private String rtime;//	R 时间 yyyy-MM-dd HH:mm:ss

                private String verNo;//	版本号
                private boolean showTitle;//列表中是否显示标题
                /**
                 * Defaults to 0 when never set, which getStatusName shows as the not-yet-confirmed
                 * label.
                 */
                private int status;//	状态 0:未确认服药/用完 1:已服药/用完 2:未服(暂停)/用完
                private String day;//	日期排序yyyy-MM-dd

                private String idEmp;// 创建人

                private String useDate;//用药开始时间
                private String useTime;//用药结束时间

                private String cdTet;//检验检查
                /**
                 * Stored apart from cdBdmd; setting one does not update the other.
                 */
                private String cdMedi;//复测项目 同cdBdmd

                private String dtmEdt;//最后更新时间  yyyy-MM-dd
                private String dtmConfirm;//任务首次进入"当日服药"时间 yyyy-MM-dd
                private String dtmCrt;//生成时间 yyyy-MM-dd

                private String cdBdmd;//血压编号

                public String getNaMedicUnit() {
                    return naMedicUnit;
                }

                public void setNaMedicUnit(String naMedicUnit) {
                    this.naMedicUnit = naMedicUnit;
                }

                public String getCdBdmd() {
                    return cdBdmd;
                }

                public void setCdBdmd(String cdBdmd) {
                    this.cdBdmd = cdBdmd;
                }

                public String getCdMedi() {
                    return cdMedi;
                }

                public void setCdMedi(String cdMedi) {
                    this.cdMedi = cdMedi;
                }

                public String getCdTet() {
                    return cdTet;
                }

                public void setCdTet(String cdTet) {
                    this.cdTet = cdTet;
                }

                public String getDtmConfirm() {
                    return dtmConfirm;
                }

                public void setDtmConfirm(String dtmConfirm) {
                    this.dtmConfirm = dtmConfirm;
                }

                public String getDtmCrt() {
                    return dtmCrt;
                }

                public void setDtmCrt(String dtmCrt) {
                    this.dtmCrt = dtmCrt;
                }

                public String getDtmEdt() {
                    return dtmEdt;
                }

                public void setDtmEdt(String dtmEdt) {
                    this.dtmEdt = dtmEdt;
                }

                public String getFirstTime() {
                    return firstTime;
                }

                public void setFirstTime(String firstTime) {
                    this.firstTime = firstTime;
                }

                public String getHowLong() {
                    return howLong;
                }

                public void setHowLong(String howLong) {
                    this.howLong = howLong;
                }

                public String getIdEmp() {
                    return idEmp;
                }

                public void setIdEmp(String idEmp) {
                    this.idEmp = idEmp;
                }

                public String getIdMedRemindTime() {
                    return idMedRemindTime;
                }

                public void setIdMedRemindTime(String idMedRemindTime) {
                    this.idMedRemindTime = idMedRemindTime;
                }

                public String getIdMediRecord() {
                    return idMediRecord;
                }

                public void setIdMediRecord(String idMediRecord) {
                    this.idMediRecord = idMediRecord;
                }

                public String getIdMedicRemind() {
                    return idMedicRemind;
                }

                public void setIdMedicRemind(String idMedicRemind) {
                    this.idMedicRemind = idMedicRemind;
                }

                public String getIdPern() {
                    return idPern;
                }

                public void setIdPern(String idPern) {
                    this.idPern = idPern;
                }

                public String getMedicName() {
                    return medicName;
                }

                public void setMedicName(String medicName) {
                    this.medicName = medicName;
                }

                public String getMedicUnit() {
                    return medicUnit;
                }

                public void setMedicUnit(String medicUnit) {
                    this.medicUnit = medicUnit;
                }

                public String getNote() {
                    return note;
                }

                public void setNote(String note) {
                    this.note = note;
                }

                /**
                 * True for any nonzero status, including values outside 0 to 2. For example,
                 * status 2 and status 5 both give true, so this only separates unconfirmed rows
                 * from all the rest.
                 */
                public boolean getStatus() {
                    return status != 0;
                }

                /**
                 * Maps status to a label: 0, 1 and 2 each get their own text, and every other
                 * value, such as -1 or 3, falls to the abnormal-status label.
                 */
                public String getStatusName() {
                    if (status == 0) {
                        return "未确认服药";
                    } else if (status == 1) {
                        return "已服药";
                    } else if (status == 2) {
                        return "未服药";
                    } else {
                        return "状态异常";
                    }
                }

                /**
                 * Accepts any int; out-of-range values are kept and only show up as the abnormal
                 * label in getStatusName.
                 */
                public void setStatus(int status) {
                    this.status = status;
                }

                public String getUseDate() {
                    return useDate;
                }

                public void setUseDate(String useDate) {
                    this.useDate = useDate;
                }

                public String getUseTime() {
                    return useTime;
                }

                public void setUseTime(String useTime) {
                    this.useTime = useTime;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                /**
                 * Same field as getRtime, so a value set through setRtime is returned here too.
                 */
                public String getRTime() {
                    return rtime;
                }

                public void setRTime(String rtime) {
                    this.rtime = rtime;
                }

                public String getVerNo() {
                    return verNo;
                }

                public void setVerNo(String verNo) {
                    this.verNo = verNo;
                }

                /**
                 * Same field as getRTime, so either setter changes what both getters return.
                 */
                public String getRtime() {
                    return rtime;
                }

                public void setRtime(String rtime) {
                    this.rtime = rtime;
                }

                /**
                 * False unless setShowTitle(true) was called, since the field has no initializer.
                 */
                public boolean isShowTitle() {
                    return showTitle;
                }

                public void setShowTitle(boolean showTitle) {
                    this.showTitle = showTitle;
                }

                public String getDay() {
                    return day;
                }

                public void setDay(String day) {
                    this.day = day;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }
        }
    }
}
