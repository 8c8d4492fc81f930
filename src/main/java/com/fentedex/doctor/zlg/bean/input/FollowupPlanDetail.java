/*
 * Describes one follow-up plan of a patient: patient header data, template name, start and planned
 * dates, and the list of visit records under the plan. Each RecDetailsBean record carries visit
 * identifiers, a status code fgStatTask, readings held as DetectionPressureBean objects, optional
 * patient header fields and an isHead flag. Each record also maps its status code to display text,
 * a background resource and a text colour resource. RecDetailsBean and DetectionPressureBean are
 * both Parcelable: a record writes its readings as a typed list and reads them back with
 * DetectionPressureBean.CREATOR. FollowupHistoryTask.RowsBean can be constructed from a
 * RecDetailsBean.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fentedex.doctor.zlg.R;

import java.util.List;

public class FollowupPlanDetail {

    private String patientName;
    private String sex;
    /**
     * Age is a String here, so it is shown exactly as received, with no number conversion.
     */
    private String age;
    private String contractTime;
    private String nmVisitTemplate;
    private String dtmPlanStart;
    private String dtmVisitPlan;
    private String fgAlwaysName;
    /**
     * Visit records of the plan; the list is null until set, so callers must check before
     * iterating it.
     */
    private List<RecDetailsBean> recDetails;
    private String anotherDate;

    /**
     * 拼接年龄
     */
    public String getAgeStr() {
        // Appends "岁" to the raw string, so "35" gives "35岁" and a null age gives "null岁".
        return age + "岁";
    }

    /**
     * 拼接性别和年龄
     */
    public String getSexAndAge() {
        // Returns sex, one space, then getAgeStr, e.g. "女 35岁".
        return getSex() + " " + getAgeStr();
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getContractTime() {
        return contractTime;
    }

    public void setContractTime(String contractTime) {
        this.contractTime = contractTime;
    }

    public String getNmVisitTemplate() {
        return nmVisitTemplate;
    }

    public void setNmVisitTemplate(String nmVisitTemplate) {
        this.nmVisitTemplate = nmVisitTemplate;
    }

    public String getDtmPlanStart() {
        return dtmPlanStart;
    }

    public void setDtmPlanStart(String dtmPlanStart) {
        this.dtmPlanStart = dtmPlanStart;
    }

    public String getDtmVisitPlan() {
        return dtmVisitPlan;
    }

    public void setDtmVisitPlan(String dtmVisitPlan) {
        this.dtmVisitPlan = dtmVisitPlan;
    }

    public String getFgAlwaysName() {
        return fgAlwaysName;
    }

    public void setFgAlwaysName(String fgAlwaysName) {
        this.fgAlwaysName = fgAlwaysName;
    }

    public List<RecDetailsBean> getRecDetails() {
        return recDetails;
    }

    public void setRecDetails(List<RecDetailsBean> recDetails) {
        this.recDetails = recDetails;
    }

    public String getAnotherDate() {
        return anotherDate;
    }

    public void setAnotherDate(String anotherDate) {
        this.anotherDate = anotherDate;
    }

    /**
     * 随访记录
     */
    public static class RecDetailsBean implements Parcelable {

        /**
         * Visit identifiers and schedule; fgStatTask holds the status code that getStatusText,
         * getStatusTextBg and getStatusTextColor switch on.
         */
        private String idVisitRec;
        private String nmVisitRec;
        private String tableName;
        private String noVisit;
        private String dtmVisitPlan;
        private String anotherDate;
        private String fgStatTask;

        /**
         * Readings of this record, carried through Parcels as a typed list of the nested
         * DetectionPressureBean.
         */
        private List<DetectionPressureBean> detectionPressure;
        private String idVisitPlan;
        private String idPatient;
        private String idPatientAccount;


        /**
         * Patient header fields are kept on each record; getAgeStr and getSexAndAge format them
         * the same way as the outer class does.
         */
        private String patientName; //姓名
        private String sex; //性别
        private String age; //年龄
        private String contractTime; //签约时间
        /**
         * Set through setHead and carried through Parcels as a byte; nothing in this class reads
         * it to change any other value.
         */
        private boolean isHead;

        public boolean isHead() {
            return isHead;
        }

        public void setHead(boolean head) {
            isHead = head;
        }

        /**
         * Read by both isModify and getModify, which return the same value. No setter is declared;
         * the Parcel constructor restores it from a byte.
         */
        private boolean modify;

        public String getAnotherDate() {
            return anotherDate;
        }

        public String getAgeStr() {
            // Applies the same formatting as the outer getAgeStr to this record's own age.
            return age + "岁";
        }

        public String getSexAndAge() {
            return getSex() + " " + getAgeStr();
        }

        public boolean isModify() {
            return modify;
        }

        public List<DetectionPressureBean> getDetectionPressure() {
            return detectionPressure;
        }


        /**
         * True only when the status text is "未开始", which means fgStatTask is "1". Because it goes
         * through getStatusText, a null status throws here as it does there.
         */
        public boolean isCancel() {
            return TextUtils.equals("未开始", getStatusText());
        }

        /**
         * 随访状态 1：未开始、2：待随访3：已完成4：已过期5：已取消
         */
        public String getStatusText() {
            // An unknown code gives "" rather than throwing, but a null fgStatTask throws
            // NullPointerException from the String switch.
            switch (fgStatTask) {
                case "1":
                    return "未开始";
                case "2":
                    return "待随访";
                case "3":
                    return "已完成";
                case "4":
                    return "已过期";
                case "5":
                    return "已取消";
            }
            return "";
        }


        public int getStatusTextBg() {
            // Codes "1" to "3" give drawable resources and all other codes give a colour resource,
            // so the view must accept either kind of id.
            switch (fgStatTask) {
                case "1":
                    return R.drawable.shape_bg_fff5ef_corners_8pt;
                case "2":
                    return R.drawable.shape_bg_fff7f7_corners_8pt;
                case "3":
                    return R.drawable.shape_bg_f2f9ff_corners_8pt;
                case "4":
                    return R.color.white;
                case "5":
                    return R.color.white;
            }
            return R.color.white;
        }

        public int getStatusTextColor() {
            // Follows getStatusText case for case; "4", "5" and unknown codes all use
            // color_999999.
            switch (fgStatTask) {
                case "1":
                    return R.color.color_f55900;
                case "2":
                    return R.color.color_f04848;
                case "3":
                    return R.color.color_4a8ef4;
                case "4":
                    return R.color.color_999999;
                case "5":
                    return R.color.color_999999;
            }
            return R.color.color_999999;
        }


        public String getIdVisitRec() {
            return idVisitRec;
        }

        public void setIdVisitRec(String idVisitRec) {
            this.idVisitRec = idVisitRec;
        }

        public String getNmVisitRec() {
            return nmVisitRec;
        }

        public void setNmVisitRec(String nmVisitRec) {
            this.nmVisitRec = nmVisitRec;
        }

        public String getTableName() {
            return tableName;
        }

        public void setTableName(String tableName) {
            this.tableName = tableName;
        }

        public String getNoVisit() {
            return noVisit;
        }

        public void setNoVisit(String noVisit) {
            this.noVisit = noVisit;
        }

        public String getDtmVisitPlan() {
            return dtmVisitPlan;
        }

        public void setDtmVisitPlan(String dtmVisitPlan) {
            this.dtmVisitPlan = dtmVisitPlan;
        }

        public String getFgStatTask() {
            return fgStatTask;
        }

        public void setFgStatTask(String fgStatTask) {
            this.fgStatTask = fgStatTask;
        }

        public boolean getModify() {
            return modify;
        }

        /**
         * The no-arg constructor leaves all object fields null and both flags false.
         */
        public RecDetailsBean() {
        }

        public String getIdVisitPlan() {
            return idVisitPlan;
        }

        public void setIdVisitPlan(String idVisitPlan) {
            this.idVisitPlan = idVisitPlan;
        }

        public String getIdPatient() {
            return idPatient;
        }

        public void setIdPatient(String idPatient) {
            this.idPatient = idPatient;
        }

        public String getIdPatientAccount() {
            return idPatientAccount;
        }

        public void setIdPatientAccount(String idPatientAccount) {
            this.idPatientAccount = idPatientAccount;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getContractTime() {
            return contractTime;
        }

        public void setContractTime(String contractTime) {
            this.contractTime = contractTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order: seven visit strings, modify as a byte, the readings list, seven id and
            // patient strings, then isHead as a byte. The Parcel constructor mirrors this order
            // exactly, so inserting a field in only one of them shifts every later read.
            dest.writeString(this.idVisitRec);
            dest.writeString(this.nmVisitRec);
            dest.writeString(this.tableName);
            dest.writeString(this.noVisit);
            dest.writeString(this.dtmVisitPlan);
            dest.writeString(this.anotherDate);
            dest.writeString(this.fgStatTask);
            // Booleans are written as a 1 or 0 byte, and the reading side treats any non-zero byte
            // as true.
            dest.writeByte(this.modify ? (byte) 1 : (byte) 0);
            // writeTypedList accepts a null list, and createTypedArrayList on the reading side
            // then returns null.
            dest.writeTypedList(this.detectionPressure);
            dest.writeString(this.idVisitPlan);
            dest.writeString(this.idPatient);
            dest.writeString(this.idPatientAccount);
            dest.writeString(this.patientName);
            dest.writeString(this.sex);
            dest.writeString(this.age);
            dest.writeString(this.contractTime);
            dest.writeByte(this.isHead ? (byte) 1 : (byte) 0);
        }

        protected RecDetailsBean(Parcel in) {
            this.idVisitRec = in.readString();
            this.nmVisitRec = in.readString();
            this.tableName = in.readString();
            this.noVisit = in.readString();
            this.dtmVisitPlan = in.readString();
            this.anotherDate=in.readString();
            this.fgStatTask = in.readString();
            this.modify = in.readByte() != 0;
            // Needs the nested DetectionPressureBean.CREATOR to rebuild each reading in the list
            // written by writeTypedList.
            this.detectionPressure = in.createTypedArrayList(DetectionPressureBean.CREATOR);
            this.idVisitPlan = in.readString();
            this.idPatient = in.readString();
            this.idPatientAccount = in.readString();
            this.patientName = in.readString();
            this.sex = in.readString();
            this.age = in.readString();
            this.contractTime = in.readString();
            this.isHead = in.readByte() != 0;
        }

        /**
         * Lets Android rebuild records and record arrays from a Parcel.
         */
        public static final Parcelable.Creator<RecDetailsBean> CREATOR = new Parcelable.Creator<RecDetailsBean>() {
            @Override
            public RecDetailsBean createFromParcel(Parcel source) {
                return new RecDetailsBean(source);
            }

            @Override
            public RecDetailsBean[] newArray(int size) {
                return new RecDetailsBean[size];
            }
        };

        /**
         * A Parcelable reading holding systolic pressure, diastolic pressure and heart rate as
         * strings; unlike FollowupDetail.DetectionPressureBean, it has no display formatting.
         */
        public static class DetectionPressureBean implements Parcelable {
            private String systolicPressure;
            private String diastolicPressure;
            private String heartRate;


            public DetectionPressureBean() {
            }

            public String getSystolicPressure() {
                return systolicPressure;
            }

            public void setSystolicPressure(String systolicPressure) {
                this.systolicPressure = systolicPressure;
            }

            public String getDiastolicPressure() {
                return diastolicPressure;
            }

            public void setDiastolicPressure(String diastolicPressure) {
                this.diastolicPressure = diastolicPressure;
            }

            public String getHeartRate() {
                return heartRate;
            }

            public void setHeartRate(String heartRate) {
                this.heartRate = heartRate;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes three strings in a fixed order that the Parcel constructor below reads
                // back in the same sequence.
                dest.writeString(this.systolicPressure);
                dest.writeString(this.diastolicPressure);
                dest.writeString(this.heartRate);
            }

            protected DetectionPressureBean(Parcel in) {
                this.systolicPressure = in.readString();
                this.diastolicPressure = in.readString();
                this.heartRate = in.readString();
            }

            /**
             * Also used by the RecDetailsBean Parcel constructor to rebuild the readings list.
             */
            public static final Parcelable.Creator<DetectionPressureBean> CREATOR = new Parcelable.Creator<DetectionPressureBean>() {
                @Override
                public DetectionPressureBean createFromParcel(Parcel source) {
                    return new DetectionPressureBean(source);
                }

                @Override
                public DetectionPressureBean[] newArray(int size) {
                    return new DetectionPressureBean[size];
                }
            };
        }
    }

}
