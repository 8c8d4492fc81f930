/*
 * Holds a statistics table in two parts: a list of column names, and a list of pages in which each
 * page is a list of rows with a date and four day values. It is Parcelable by writing itself into
 * the parcel through Java serialization. The whole tree, nested pages and rows included, must
 * therefore stay Serializable.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;
import java.util.List;

/**
 * Standard-measurement statistics: the names of the columns and the pages of rows.
 */
public class PatientStandard implements Serializable, android.os.Parcelable {
    /**
     * DataBean fixes each row at a date plus day1 to day4, whatever the length of names. A table
     * that needs more value columns needs new fields there.
     */
    private List<String> names;
    private List<PageData> pageDatas;

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public List<PageData> getPageDatas() {
        return pageDatas;
    }

    public void setPageDatas(List<PageData> pageDatas) {
        this.pageDatas = pageDatas;
    }

    /** Parcelled as its Serializable form. */
    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only serialized bytes and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Java serialization of this object reaches both lists and every PageData and DataBean.
        // The list objects themselves must be of a serializable class, or the write fails.
        dest.writeSerializable(this);
    }

    public static final Creator<PatientStandard> CREATOR = new Creator<PatientStandard>() {
        @Override
        public PatientStandard createFromParcel(android.os.Parcel in) {
            // Reads back the one object written above and casts it, so the write and the read must
            // stay paired.
            return (PatientStandard) in.readSerializable();
        }

        @Override
        public PatientStandard[] newArray(int size) {
            return new PatientStandard[size];
        }
    };

    /**
     * One page of rows; both pages and rows keep the order of their lists.
     */
    public static class PageData implements Serializable {
        private List<DataBean> dataBeens;

        public List<DataBean> getDataBeens() {
            return dataBeens;
        }

        public void setDataBeens(List<DataBean> dataBeens) {
            this.dataBeens = dataBeens;
        }

        /**
         * One row: date and day1 to day4, all strings, so no number or date format is checked
         * here.
         */
        public static class DataBean implements Serializable {
            private String date;
            private String day1;
            private String day2;
            private String day3;
            private String day4;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getDay1() {
                return day1;
            }

            public void setDay1(String day1) {
                this.day1 = day1;
            }

            public String getDay2() {
                return day2;
            }

            public void setDay2(String day2) {
                this.day2 = day2;
            }

            public String getDay3() {
                return day3;
            }

            public void setDay3(String day3) {
                this.day3 = day3;
            }

            public String getDay4() {
                return day4;
            }

            public void setDay4(String day4) {
                this.day4 = day4;
            }
        }
    }
}
