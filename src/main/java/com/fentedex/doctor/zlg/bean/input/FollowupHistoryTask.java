/*
 * Carries a paged list of follow-up history rows for one patient, plus the patient header shown
 * with them: name, sex, age and contract time. A RowsBean row can be built from a
 * FollowupPlanDetail.RecDetailsBean by copying six of its fields. Each row maps its status code
 * fgStatTask to display text, a background resource and a text colour resource. RowsBean is
 * Parcelable, so rows can travel through Android Parcels; writeToParcel and the Parcel constructor
 * share one field order.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentedex.doctor.zlg.R;

import java.util.List;

public class FollowupHistoryTask {

    /**
     * Paging values are stored as given; nothing here checks them or derives a total.
     */
    private int pageNumber;
    private int pageSize;
    private String idVisitPlan;
    private String patientName;
    private String sex;
    /**
     * Stored as an int, unlike FollowupPlanDetail where age is a String, so an unset age reads 0
     * and formats as "0岁".
     */
    private int age;
    private String contractTime;
    private List<RowsBean> rows;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getIdVisitPlan() {
        return idVisitPlan;
    }

    public void setIdVisitPlan(String idVisitPlan) {
        this.idVisitPlan = idVisitPlan;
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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getContractTime() {
        return contractTime;
    }

    public void setContractTime(String contractTime) {
        this.contractTime = contractTime;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * 拼接年龄
     */
    public String getAgeStr() {
        // For example, age 35 gives "35岁".
        return age + "岁";
    }

    /**
     * 拼接性别和年龄
     */
    public String getSexAndAge() {
        // Joins sex and the age text with one space, e.g. "男 35岁"; a null sex appears as the text
        // "null".
        return getSex() + " " + getAgeStr();
    }


    public static class RowsBean implements Parcelable {

        private String idVisitRec;
        private String nmVisitRec;
        private String tableName;
        private String noVisit;
        private String dtmVisitPlan;
        private String fgStatTask;


        /**
         * Copies the id, name, table name, visit number, planned date and status from a plan
         * record; that record's anotherDate, readings and patient fields are not carried over.
         */
        public RowsBean(FollowupPlanDetail.RecDetailsBean r) {
            this.idVisitRec = r.getIdVisitRec();
            this.nmVisitRec = r.getNmVisitRec();
            this.tableName = r.getTableName();
            this.noVisit = r.getNoVisit();
            this.dtmVisitPlan = r.getDtmVisitPlan();
            this.fgStatTask = r.getFgStatTask();
        }

        /**
         * 随访状态名称
         */
        public String getStatusText() {
            // fgStatTask must be non-null, because a switch on a null String throws
            // NullPointerException. Codes outside "1" to "5" give an empty string.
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

        /**
         * 随访状态背景
         */
        public int getStatusTextBg() {
            // Codes "1" to "3" return drawable resources, while "4", "5" and any other code return
            // a colour resource, so the caller must apply the id in a way that accepts both kinds.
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

        /**
         * 随访状态文字颜色
         */
        public int getStatusTextColor() {
            // Codes "4", "5" and unknown codes share color_999999; the same null-status rule as in
            // getStatusText applies.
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

        /**
         * The no-arg constructor leaves every field null until the setters run.
         */
        public RowsBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the six strings in a fixed order, and the Parcel constructor reads them back
            // in that same order, so adding a field means changing both together.
            dest.writeString(this.idVisitRec);
            dest.writeString(this.nmVisitRec);
            dest.writeString(this.tableName);
            dest.writeString(this.noVisit);
            dest.writeString(this.dtmVisitPlan);
            dest.writeString(this.fgStatTask);
        }


        /**
         * Rebuilds a row from a Parcel produced by writeToParcel; a string written as null reads
         * back as null.
         */
        protected RowsBean(Parcel in) {
            this.idVisitRec = in.readString();
            this.nmVisitRec = in.readString();
            this.tableName = in.readString();
            this.noVisit = in.readString();
            this.dtmVisitPlan = in.readString();
            this.fgStatTask = in.readString();
        }

        /**
         * Android uses this to recreate rows and row arrays when a Parcel is unmarshalled.
         */
        public static final Parcelable.Creator<RowsBean> CREATOR = new Parcelable.Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel source) {
                return new RowsBean(source);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };
    }
}
