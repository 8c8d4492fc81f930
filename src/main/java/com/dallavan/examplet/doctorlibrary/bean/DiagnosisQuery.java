/*
 * A Parcelable payload that pairs one PatientBean with a list of DieListBean rows, so the pair can
 * travel in an Intent or Bundle. Each class writes its fields to a Parcel and rebuilds them in a
 * constructor that reads in the same order. A static CREATOR hands that constructor to the
 * framework. DieListBean can also be built from a DiagnosisSearch.ItemsBean. PatientBean adds
 * display helpers that map cdSex to a character and join province and city.
 */
package com.dallavan.examplet.doctorlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiagnosisQuery implements Parcelable {
    /**
     * Written with writeParcelable, so a null patient comes back as null after the round trip.
     */
    private PatientBean patient;
    /**
     * Written with writeTypedList, so a null list reads back as null through createTypedArrayList
     * rather than as an empty list.
     */
    private List<DieListBean> dieList;

    public PatientBean getPatient() {
        return patient;
    }

    public void setPatient(PatientBean patient) {
        this.patient = patient;
    }

    public List<DieListBean> getDieList() {
        return dieList;
    }

    public void setDieList(List<DieListBean> dieList) {
        this.dieList = dieList;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads patient first and then the list; this write order must stay
        // the same.
        dest.writeParcelable(this.patient, flags);
        dest.writeTypedList(this.dieList);
    }

    public DiagnosisQuery() {
    }

    protected DiagnosisQuery(Parcel in) {
        // PatientBean's class loader lets readParcelable find its CREATOR.
        this.patient = in.readParcelable(PatientBean.class.getClassLoader());
        this.dieList = in.createTypedArrayList(DieListBean.CREATOR);
    }

    public static final Parcelable.Creator<DiagnosisQuery> CREATOR = new Parcelable.Creator<DiagnosisQuery>() {
        @Override
        public DiagnosisQuery createFromParcel(Parcel source) {
            return new DiagnosisQuery(source);
        }

        @Override
        public DiagnosisQuery[] newArray(int size) {
            return new DiagnosisQuery[size];
        }
    };

    /**
     * One dieList entry. Its string fields default to "", and because Gson builds it through the
     * no-arg constructor, keys missing from the JSON keep that default instead of becoming null.
     */
    public static class DieListBean implements Parcelable {
        /**
         * cd :
         * des :
         * fgDiemaj : 0
         * idDie :
         * na :
         * sdDieopertp :
         * sn : 0
         */

        private String cd = "";
        private String des = "";
        /**
         * An int, so a missing key reads as 0, the same value the search-bean constructor sets.
         */
        private int fgDiemaj;
        private String idDie = "";
        /**
         * Gson reads either the "na" key or the "naDie" key into this field, and always writes it
         * back as "na".
         */
        @SerializedName(value = "na", alternate = "naDie")
        private String na = "";
        private String sdDieopertp = "";
        private int sn;

        public DieListBean() {
        }

        /**
         * Reads exactly in writeToParcel's order: cd, des, fgDiemaj, idDie, na, sdDieopertp, sn. A
         * field added to one method must be added to the other at the same position, or later
         * values shift into the wrong fields.
         */
        public DieListBean(Parcel in) {
            this.cd = in.readString();
            this.des = in.readString();
            this.fgDiemaj = in.readInt();
            this.idDie = in.readString();
            this.na = in.readString();
            this.sdDieopertp = in.readString();
            this.sn = in.readInt();
        }

        /**
         * Turns a search hit into a row. It copies cd, idDie and na, sets fgDiemaj to 0 and
         * sdDieopertp to "0", and leaves des at "" and sn at 0 from the field defaults. Values
         * copied from the hit can be null, because ItemsBean fields have no defaults.
         */
        public DieListBean(DiagnosisSearch.ItemsBean searchBean) {
            this.cd = searchBean.getCd();
            this.fgDiemaj = 0;
            this.idDie = searchBean.getIdDie();
            this.na = searchBean.getNa();
            this.sdDieopertp = "0";
        }

        public String getCd() {
            return cd;
        }

        public void setCd(String cd) {
            this.cd = cd;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public int getFgDiemaj() {
            return fgDiemaj;
        }

        public void setFgDiemaj(int fgDiemaj) {
            this.fgDiemaj = fgDiemaj;
        }

        public String getIdDie() {
            return idDie;
        }

        public void setIdDie(String idDie) {
            this.idDie = idDie;
        }

        public String getNa() {
            return na;
        }

        public void setNa(String na) {
            this.na = na;
        }

        public String getSdDieopertp() {
            return sdDieopertp;
        }

        public void setSdDieopertp(String sdDieopertp) {
            this.sdDieopertp = sdDieopertp;
        }

        public int getSn() {
            return sn;
        }

        public void setSn(int sn) {
            this.sn = sn;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Mirror of the Parcel constructor, with ints and strings in the same slots.
            dest.writeString(this.cd);
            dest.writeString(this.des);
            dest.writeInt(this.fgDiemaj);
            dest.writeString(this.idDie);
            dest.writeString(this.na);
            dest.writeString(this.sdDieopertp);
            dest.writeInt(this.sn);
        }


        /**
         * createTypedArrayList in the outer Parcel constructor uses this to rebuild each row.
         */
        public static final Creator<DieListBean> CREATOR = new Creator<DieListBean>() {
            @Override
            public DieListBean createFromParcel(Parcel in) {
                return new DieListBean(in);
            }

            @Override
            public DieListBean[] newArray(int size) {
                return new DieListBean[size];
            }
        };
    }

    /**
     * Patient header for the query. addrCity, addrProv, drugListStr and docName start as "", while
     * nmPatient, cdSex and idPatient stay null until they are set.
     */
    public static class PatientBean implements Parcelable {
        /**
         * addrCity :
         * nmPatient :
         * cdSex :
         * age : 0
         * addrProv :
         * idPatient :
         */

        private String addrCity = "";
        private String nmPatient;
        private String cdSex;
        private int age;
        private String addrProv = "";
        private String idPatient;
        /**
         * drugListStr and docName are not in the sample above, but they are still written to and
         * read from the Parcel.
         */
        private String drugListStr = "";
        private String docName = "";

        public PatientBean() {
        }

        /**
         * Reads in the same order writeToParcel writes: the three strings, age, then the four
         * remaining strings.
         */
        protected PatientBean(Parcel in) {
            this.addrCity = in.readString();
            this.nmPatient = in.readString();
            this.cdSex = in.readString();
            this.age = in.readInt();
            this.addrProv = in.readString();
            this.idPatient = in.readString();
            this.drugListStr = in.readString();
            this.docName = in.readString();
        }

        public String getDocName() {
            return docName;
        }

        public void setDocName(String docName) {
            this.docName = docName;
        }

        /**
         * "1" gives 男, "2" gives 女, and anything else, null included, gives "". TextUtils.equals
         * handles null without throwing.
         */
        public String getSexStr() {
            if (TextUtils.equals(cdSex, "1"))
                return "男";
            else if (TextUtils.equals(cdSex, "2"))
                return "女";
            else
                return "";
        }

        /**
         * Province comes first, then city, with no separator: for example "A" and "B" give "AB".
         * With both fields left at their defaults the result is "".
         */
        public String getArea() {
            return addrProv + addrCity;
        }

        public String getDrugListStr() {
            return drugListStr;
        }

        public void setDrugListStr(String drugListStr) {
            this.drugListStr = drugListStr;
        }

        public String getAddrCity() {
            return addrCity;
        }

        public void setAddrCity(String addrCity) {
            this.addrCity = addrCity;
        }

        public String getNmPatient() {
            return nmPatient;
        }

        public void setNmPatient(String nmPatient) {
            this.nmPatient = nmPatient;
        }

        public String getCdSex() {
            return cdSex;
        }

        public void setCdSex(String cdSex) {
            this.cdSex = cdSex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getAddrProv() {
            return addrProv;
        }

        public void setAddrProv(String addrProv) {
            this.addrProv = addrProv;
        }

        public String getIdPatient() {
            return idPatient;
        }

        public void setIdPatient(String idPatient) {
            this.idPatient = idPatient;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.addrCity);
            dest.writeString(this.nmPatient);
            dest.writeString(this.cdSex);
            dest.writeInt(this.age);
            dest.writeString(this.addrProv);
            dest.writeString(this.idPatient);
            dest.writeString(this.drugListStr);
            dest.writeString(this.docName);
        }

        /**
         * Found by readParcelable in the outer Parcel constructor through PatientBean's class
         * loader.
         */
        public static final Creator<PatientBean> CREATOR = new Creator<PatientBean>() {
            @Override
            public PatientBean createFromParcel(Parcel source) {
                return new PatientBean(source);
            }

            @Override
            public PatientBean[] newArray(int size) {
                return new PatientBean[size];
            }
        };

    }
}
