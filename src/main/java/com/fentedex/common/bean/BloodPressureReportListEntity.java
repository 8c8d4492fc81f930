/*
 * Models a paged blood-pressure report list plus rights flags, and moves it between Android
 * components as a Parcelable. The outer entity writes the nested page bean first, then four
 * primitives; the page bean writes its counters and a typed list of RecordsBean. Each record
 * writes 25 Strings followed by two ints. At every level, the Parcel constructor must read fields
 * in exactly the order writeToParcel writes them, or values shift into the wrong fields. Helper
 * methods turn equityVerificationParam and dhmtcSvsetRights into yes/no answers for entering the
 * report page.
 */
package com.fentedex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BloodPressureReportListEntity implements Parcelable {

    /**
     * May be null; writeParcelable and readParcelable carry a null through the parcel.
     */
    private DhmtcPressureReportPagesBean dhmtcPressureReportPages;
    /**
     * Read two ways: canEntryReportPage accepts any nonzero value, while isSvsetRightsValidity
     * accepts only 1.
     */
    private int dhmtcSvsetRights;

    /**
     * When 0, both canEntryReportPage and openFun return true whatever dhmtcSvsetRights holds.
     */
    private int equityVerificationParam;

    /**
     * Sent as one byte, 1 or 0, because Parcel here writes no boolean directly.
     */
    private boolean isReportCreating;

    private int serviceDays;

    /**
     * The only declared constructor reads from a Parcel. Reads go pages bean, rights, param, flag
     * byte, days, matching writeToParcel below; reordering either side alone corrupts every later
     * field.
     */
    protected BloodPressureReportListEntity(Parcel in) {
        // Passes the bean's class loader so the nested type named in the parcel can be found on
        // reading.
        dhmtcPressureReportPages = in.readParcelable(DhmtcPressureReportPagesBean.class.getClassLoader());
        dhmtcSvsetRights = in.readInt();
        equityVerificationParam = in.readInt();
        // Any nonzero byte reads as true, matching the 1/0 written by writeToParcel.
        isReportCreating = in.readByte() != 0;
        serviceDays = in.readInt();
    }

    public DhmtcPressureReportPagesBean getDhmtcPressureReportPages() {
        return dhmtcPressureReportPages;
    }

    public void setDhmtcPressureReportPages(DhmtcPressureReportPagesBean dhmtcPressureReportPages) {
        this.dhmtcPressureReportPages = dhmtcPressureReportPages;
    }

    public int getDhmtcSvsetRights() {
        return dhmtcSvsetRights;
    }
    /**
     * 判断是否具有权益
     */
    public boolean canEntryReportPage(){
        //权益没设置过,都可以进入,
        //设置了,有些就不行
        return equityVerificationParam==0 || dhmtcSvsetRights!=0;
    }

    /**
     * Depends only on equityVerificationParam, so unlike canEntryReportPage it ignores
     * dhmtcSvsetRights.
     */
    public boolean openFun(){
        //返回true,没有数据
        return equityVerificationParam==0;
    }

    /**
     * 权益判断:true-具有权益,false-没有权益
     */
    public boolean isSvsetRightsValidity(){
        // Example: param 1 with rights 2 lets canEntryReportPage return true, yet this returns
        // false because only exactly 1 counts.
        return dhmtcSvsetRights == 1;
    }

    public void setDhmtcSvsetRights(int dhmtcSvsetRights) {
        this.dhmtcSvsetRights = dhmtcSvsetRights;
    }

    public int getEquityVerificationParam() {
        return equityVerificationParam;
    }

    public void setEquityVerificationParam(int equityVerificationParam) {
        this.equityVerificationParam = equityVerificationParam;
    }

    public boolean isReportCreating() {
        return isReportCreating;
    }

    public void setReportCreating(boolean reportCreating) {
        isReportCreating = reportCreating;
    }

    public int getServiceDays() {
        return serviceDays;
    }

    public void setServiceDays(int serviceDays) {
        this.serviceDays = serviceDays;
    }




    /**
     * Paging data. Its parcel order is current, hitCount, pages, searchCount, size, total, records, with
     * booleans written as bytes of 1 or 0.
     */
    public static class DhmtcPressureReportPagesBean implements Parcelable {

        /**
         * Primitive counters default to 0 when absent, and records may be null.
         */
        private int current;
        private boolean hitCount;
        private int pages;
        private boolean searchCount;
        private int size;
        private int total;
        private ArrayList<RecordsBean> records;

        /**
         * Reads current, hitCount, pages, searchCount, size, total and records in the same order
         * as writeToParcel.
         */
        protected DhmtcPressureReportPagesBean(Parcel in) {
            current = in.readInt();
            hitCount = in.readByte() != 0;
            pages = in.readInt();
            searchCount = in.readByte() != 0;
            size = in.readInt();
            total = in.readInt();
            // Rebuilds each element through RecordsBean.CREATOR, so it pairs with writeTypedList
            // below.
            records = in.createTypedArrayList(RecordsBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(current);
            dest.writeByte((byte) (hitCount ? 1 : 0));
            dest.writeInt(pages);
            dest.writeByte((byte) (searchCount ? 1 : 0));
            dest.writeInt(size);
            dest.writeInt(total);
            // Writes no class names, only the element data, which is why reading needs
            // RecordsBean.CREATOR.
            dest.writeTypedList(records);
        }

        @Override
        public int describeContents() {
            // 0 signals no file descriptors inside the parcel.
            return 0;
        }

        /**
         * Android uses this static field to rebuild the bean, including as the element of the
         * outer entity's parcel.
         */
        public static final Creator<DhmtcPressureReportPagesBean> CREATOR = new Creator<DhmtcPressureReportPagesBean>() {
            @Override
            public DhmtcPressureReportPagesBean createFromParcel(Parcel in) {
                return new DhmtcPressureReportPagesBean(in);
            }

            @Override
            public DhmtcPressureReportPagesBean[] newArray(int size) {
                return new DhmtcPressureReportPagesBean[size];
            }
        };

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public boolean isHitCount() {
            return hitCount;
        }

        public void setHitCount(boolean hitCount) {
            this.hitCount = hitCount;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public ArrayList<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(ArrayList<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One report row with 25 String fields and two ints, tpReport and verNo. tpReport drives
         * getTitle.
         */
        public static class RecordsBean implements Parcelable {

            private String bod;
            private String cdBdmd;
            private String cdSv;
            private String cdTet;
            private String comTele;
            private String comTeleMd5;
            private String comTeleSect;
            private String content;
            private String dtmCrt;
            private String dtmEdt;
            private String dtmReport;
            private String earePeriod;
            private String idEmp;
            private String idPern;
            private String idPressureReport;
            private String idSvRights;
            private String nmEmp;
            private String nmEmpMd5;
            private String nmEmpSect;
            private String nmPern;
            private String nmPernMd5;
            private String nmPernSect;
            private String nmSex;
            private String sdSex;
            private String sectNo;
            private int tpReport;
            private int verNo;

            /**
             * Reads all Strings in declared field order, then tpReport and verNo. A new field must
             * be added at the same spot here and in writeToParcel.
             */
            protected RecordsBean(Parcel in) {
                bod = in.readString();
                cdBdmd = in.readString();
                cdSv = in.readString();
                cdTet = in.readString();
                comTele = in.readString();
                comTeleMd5 = in.readString();
                comTeleSect = in.readString();
                content = in.readString();
                dtmCrt = in.readString();
                dtmEdt = in.readString();
                dtmReport = in.readString();
                earePeriod = in.readString();
                idEmp = in.readString();
                idPern = in.readString();
                idPressureReport = in.readString();
                idSvRights = in.readString();
                nmEmp = in.readString();
                nmEmpMd5 = in.readString();
                nmEmpSect = in.readString();
                nmPern = in.readString();
                nmPernMd5 = in.readString();
                nmPernSect = in.readString();
                nmSex = in.readString();
                sdSex = in.readString();
                sectNo = in.readString();
                // The two ints come last, after every String, in both reading and writing.
                tpReport = in.readInt();
                verNo = in.readInt();
            }

            /**
             * Mirrors the constructor's order: 25 writeString calls, then tpReport and verNo.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(bod);
                dest.writeString(cdBdmd);
                dest.writeString(cdSv);
                dest.writeString(cdTet);
                dest.writeString(comTele);
                dest.writeString(comTeleMd5);
                dest.writeString(comTeleSect);
                dest.writeString(content);
                dest.writeString(dtmCrt);
                dest.writeString(dtmEdt);
                dest.writeString(dtmReport);
                dest.writeString(earePeriod);
                dest.writeString(idEmp);
                dest.writeString(idPern);
                dest.writeString(idPressureReport);
                dest.writeString(idSvRights);
                dest.writeString(nmEmp);
                dest.writeString(nmEmpMd5);
                dest.writeString(nmEmpSect);
                dest.writeString(nmPern);
                dest.writeString(nmPernMd5);
                dest.writeString(nmPernSect);
                dest.writeString(nmSex);
                dest.writeString(sdSex);
                dest.writeString(sectNo);
                dest.writeInt(tpReport);
                dest.writeInt(verNo);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by createTypedArrayList in the page bean to rebuild each record.
             */
            public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
                @Override
                public RecordsBean createFromParcel(Parcel in) {
                    return new RecordsBean(in);
                }

                @Override
                public RecordsBean[] newArray(int size) {
                    return new RecordsBean[size];
                }
            };

            public String getBod() {
                return bod;
            }

            public void setBod(String bod) {
                this.bod = bod;
            }

            public String getCdBdmd() {
                return cdBdmd;
            }

            public void setCdBdmd(String cdBdmd) {
                this.cdBdmd = cdBdmd;
            }

            public String getCdSv() {
                return cdSv;
            }

            public void setCdSv(String cdSv) {
                this.cdSv = cdSv;
            }

            public String getCdTet() {
                return cdTet;
            }

            public void setCdTet(String cdTet) {
                this.cdTet = cdTet;
            }

            public String getComTele() {
                return comTele;
            }

            public void setComTele(String comTele) {
                this.comTele = comTele;
            }

            public String getComTeleMd5() {
                return comTeleMd5;
            }

            public void setComTeleMd5(String comTeleMd5) {
                this.comTeleMd5 = comTeleMd5;
            }

            public String getComTeleSect() {
                return comTeleSect;
            }

            public void setComTeleSect(String comTeleSect) {
                this.comTeleSect = comTeleSect;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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

            public String getDtmReport() {
                return dtmReport;
            }

            public void setDtmReport(String dtmReport) {
                this.dtmReport = dtmReport;
            }

            public String getEarePeriod() {
                return earePeriod;
            }

            public void setEarePeriod(String earePeriod) {
                this.earePeriod = earePeriod;
            }

            public String getIdEmp() {
                return idEmp;
            }

            public void setIdEmp(String idEmp) {
                this.idEmp = idEmp;
            }

            public String getIdPern() {
                return idPern;
            }

            public void setIdPern(String idPern) {
                this.idPern = idPern;
            }

            public String getIdPressureReport() {
                return idPressureReport;
            }

            public void setIdPressureReport(String idPressureReport) {
                this.idPressureReport = idPressureReport;
            }

            public String getIdSvRights() {
                return idSvRights;
            }

            public void setIdSvRights(String idSvRights) {
                this.idSvRights = idSvRights;
            }



            public String getNmEmp() {
                return nmEmp;
            }

            public void setNmEmp(String nmEmp) {
                this.nmEmp = nmEmp;
            }

            public String getNmEmpMd5() {
                return nmEmpMd5;
            }

            public void setNmEmpMd5(String nmEmpMd5) {
                this.nmEmpMd5 = nmEmpMd5;
            }

            public String getNmEmpSect() {
                return nmEmpSect;
            }

            public void setNmEmpSect(String nmEmpSect) {
                this.nmEmpSect = nmEmpSect;
            }

            public String getNmPern() {
                return nmPern;
            }

            public void setNmPern(String nmPern) {
                this.nmPern = nmPern;
            }

            public String getNmPernMd5() {
                return nmPernMd5;
            }

            public void setNmPernMd5(String nmPernMd5) {
                this.nmPernMd5 = nmPernMd5;
            }

            public String getNmPernSect() {
                return nmPernSect;
            }

            public void setNmPernSect(String nmPernSect) {
                this.nmPernSect = nmPernSect;
            }

            public String getNmSex() {
                return nmSex;
            }

            public void setNmSex(String nmSex) {
                this.nmSex = nmSex;
            }

            public String getSdSex() {
                return sdSex;
            }

            public void setSdSex(String sdSex) {
                this.sdSex = sdSex;
            }

            public String getSectNo() {
                return sectNo;
            }

            public void setSectNo(String sectNo) {
                this.sectNo = sectNo;
            }

            public int getTpReport() {
                return tpReport;
            }

            public void setTpReport(int tpReport) {
                this.tpReport = tpReport;
            }

            /**
             * Maps tpReport to a title. 2 gives the 7-day title and 3 the 30-day title; any other
             * value, such as 0 or 1, falls through to "首诊7天".
             */
            public String getTitle(){
                if (tpReport==2)
                    return "近7天血压报告";
                else if (tpReport==3)
                    return "近30天血压报告";
                return "首诊7天";
            }

            public int getVerNo() {
                return verNo;
            }

            public void setVerNo(int verNo) {
                this.verNo = verNo;
            }


        }
    }


    /**
     * 0 because none of the nested fields hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract for the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the page bean's class name and contents, or a null marker, for readParcelable to
        // consume.
        dest.writeParcelable(dhmtcPressureReportPages, flags);
        dest.writeInt(dhmtcSvsetRights);
        dest.writeInt(equityVerificationParam);
        // True becomes 1 and false 0, read back by readByte() != 0.
        dest.writeByte((byte) (isReportCreating ? 1 : 0));
        dest.writeInt(serviceDays);
    }

    /**
     * Lets Android recreate the entity from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<BloodPressureReportListEntity> CREATOR = new Parcelable.Creator<BloodPressureReportListEntity>() {
        @Override
        public BloodPressureReportListEntity createFromParcel(Parcel in) {
            return new BloodPressureReportListEntity(in);
        }

        @Override
        public BloodPressureReportListEntity[] newArray(int size) {
            return new BloodPressureReportListEntity[size];
        }
    };
}
