/*
 * Carries one prescription record (patient, medical record, diagnosis list, prescription groups
 * and their drugs) as a tree of Android Parcelable beans so it can be passed between components.
 * Every class writes its fields in writeToParcel and reads them back, in exactly the same order
 * and with matching Parcel methods, in its protected Parcel constructor; its static CREATOR is how
 * Parcel rebuilds it. RecipeInfoBean holds a PatientBean and PrescripListBean items, and each
 * PrescripListBean holds a PrescripInfoBean, a MemberInfoBean and a list of DrugListBean. A few
 * getters derive display text, such as a masked phone, "name sex age" labels, an area string and a
 * quantity without a trailing ".0".
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dallavan.examplet.doctorlibrary.bean.DiagnosisQuery;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.List;

/**
 * Top-level bean; its nested objects and lists are written and read through their own CREATORs, so
 * a change to any nested class's field order must be made in both its writeToParcel and its Parcel
 * constructor, or every later field of the outer object will be read from the wrong position.
 */
public class RecipeInfoBean implements Parcelable {
    private PatientBean patient;//患者信息
    private MedRec.RecInfoBean recInfo;//病历记录
    private List<PrescripListBean> prescripList;//处方信息
    private List<DiagnosisQuery.DieListBean> dieList;//诊断列表
    /**
     * Has a getter but no setter here; inside this class it is only assigned by the Parcel
     * constructor, so a bean built with the no-arg constructor returns null from getPres.
     */
    private List<String> pres;
    private String idPhrmed;//处方ID
    private String id;//处方ID
    /**
     * Stored as a raw int rather than a boolean; it is written last in writeToParcel and read last
     * in the Parcel constructor.
     */
    private int isDieCanEdit;//诊断是否可以编辑 0 可编辑

    /**
     * True only for the value 0, so any non-zero code means not editable; since an int field
     * defaults to 0, a bean made with the no-arg constructor reports editable.
     */
    public boolean isDieCanEdit() {
        return isDieCanEdit == 0;
    }

    public List<String> getPres() {
        return pres;
    }

    /**
     * This getter/setter pair exposes the dieList field under a different name; the list is
     * returned and stored by reference, not copied, so edits by the caller change this bean.
     */
    public List<DiagnosisQuery.DieListBean> getDiaList() {
        return dieList;
    }

    public void setDiaList(List<DiagnosisQuery.DieListBean> dieList) {
        this.dieList = dieList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdPhrmed() {
        return idPhrmed;
    }

    public void setIdPhrmed(String idPhrmed) {
        this.idPhrmed = idPhrmed;
    }

    public PatientBean getPatient() {
        return patient;
    }

    public void setPatient(PatientBean patient) {
        this.patient = patient;
    }

    public MedRec.RecInfoBean getRecInfo() {
        return recInfo;
    }

    public void setRecInfo(MedRec.RecInfoBean recInfo) {
        this.recInfo = recInfo;
    }

    public List<PrescripListBean> getPrescripList() {
        return prescripList;
    }

    public void setPrescripList(List<PrescripListBean> prescripList) {
        this.prescripList = prescripList;
    }

    /**
     * Patient data shown with the prescription; besides plain accessors it builds display strings
     * (masked phone, sex text, name/sex/age label, area) from the raw fields.
     */
    public static class PatientBean implements Parcelable {
        private String addrProv;//省
        private String idPatient;//患者id
        private String nmPatient;//姓名
        private String cdSex;//性别编号
        private String addrCity;//市
        private String phone;//患者手机号
        private String medicalDesc;//患者病症描述
        private List<String> picurl;//患者病症图片
        private int age;//年龄
        private String allergen;//过敏原
        private String liver;//肝功能
        private String fertility;//是否哺乳期/妊娠期
        private String renal;//肾功能
        private String idCert;//用药人身份证


        /**
         * Reads in the same order writeToParcel writes: seven strings, the picurl string list, the
         * int age, then five strings; createStringArrayList pairs with writeStringList, and moving
         * any read breaks every field after it.
         */
        protected PatientBean(Parcel in) {
            addrProv = in.readString();
            idPatient = in.readString();
            nmPatient = in.readString();
            cdSex = in.readString();
            addrCity = in.readString();
            phone = in.readString();
            medicalDesc = in.readString();
            picurl = in.createStringArrayList();
            age = in.readInt();
            allergen = in.readString();
            liver = in.readString();
            fertility = in.readString();
            renal = in.readString();
            idCert = in.readString();
        }


        /**
         * Read-only here: medicalDesc, phone and picurl have getters but no setters, so outside
         * the Parcel constructor they stay null unless set by other means.
         */
        public String getMedicalDesc() {
            return medicalDesc;
        }

        /**
         * Masks the middle of the number when it has at least 11 characters: keeps characters 0 to
         * 2, inserts four asterisks, then keeps characters 7 to 10, so "12345678901" becomes
         * "123****8901"; any characters after index 10 are dropped, shorter values are returned
         * unchanged, and phone must be non-null because length() is called directly.
         */
        public String getPhone() {
            if (phone.length() >= 11)
                return phone.substring(0, 3) + "****" + phone.substring(7, 11);
            else
                return phone;
        }

        /**
         * Chooses among four layouts depending on whether a sex label exists and whether age is
         * non-zero; age 0 is treated as unknown and left out. Example: name "X", cdSex "2", age 30
         * gives "X 女 30岁"; cdSex null and age 30 gives "X 30岁"; no sex and age 0 gives just "X".
         */
        public String getBaseInfo() {
            String sexStr = getSexStr();
            if (StrUtils.isEmpty(sexStr) && age == 0)
                return nmPatient;
            else if (StrUtils.isEmpty(sexStr))
                return nmPatient + " " + age + "岁";
            else if (age == 0)
                return nmPatient + " " + getSexStr();
            else
                return nmPatient + " " + getSexStr() + " " + age + "岁";
        }

        /**
         * Maps the sex code: "1" gives 男, "2" gives 女, anything else gives an empty string;
         * calling equals on the literal means a null cdSex also yields "" instead of throwing.
         */
        public String getSexStr() {
            if ("1".equals(cdSex))
                return "男";
            else if ("2".equals(cdSex))
                return "女";

            return "";
        }

        /**
         * Same four-way choice as getBaseInfo without the name, so with no sex and age 0 it
         * returns an empty string; e.g. cdSex "1", age 0 gives "男".
         */
        public String getSexAge() {
            String sexStr = getSexStr();
            if (StrUtils.isEmpty(sexStr) && age == 0)
                return "";
            else if (StrUtils.isEmpty(sexStr))
                return age + "岁";
            else if (age == 0)
                return getSexStr();
            else
                return getSexStr() + " " + age + "岁";
        }

        /**
         * TextUtils.equals treats two nulls as equal, so identical province and city (or both
         * null) return addrProv alone; otherwise they are joined without a separator, e.g. "A" and
         * "B" give "AB", and Java concatenation renders a null part as the text "null".
         */
        public String getArea() {
            if (TextUtils.equals(addrProv, addrCity))
                return addrProv;
            else
                return addrProv + addrCity;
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

        public String getAddrCity() {
            return addrCity;
        }

        public void setAddrCity(String addrCity) {
            this.addrCity = addrCity;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        /**
         * No-arg constructor for building a patient in code through the setters; every field
         * starts null, with age 0.
         */
        public PatientBean() {

        }

        public String getAllergen() {
            return allergen;
        }

        public void setAllergen(String allergen) {
            this.allergen = allergen;
        }

        public String getLiver() {
            return liver;
        }

        public void setLiver(String liver) {
            this.liver = liver;
        }

        public String getFertility() {
            return fertility;
        }

        public void setFertility(String fertility) {
            this.fertility = fertility;
        }

        public String getRenal() {
            return renal;
        }

        public void setRenal(String renal) {
            this.renal = renal;
        }

        public String getIdCert() {
            return idCert;
        }

        public void setIdCert(String idCert) {
            this.idCert = idCert;
        }

        public List<String> getPicurl() {
            return picurl;
        }

        /**
         * Returns 0 because none of the fields holds a file descriptor or similar special object.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order defines the parcel layout read back by the Parcel constructor above; phone,
         * medicalDesc and picurl are included even though they have no setters, so they survive a
         * round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(addrProv);
            dest.writeString(idPatient);
            dest.writeString(nmPatient);
            dest.writeString(cdSex);
            dest.writeString(addrCity);
            dest.writeString(phone);
            dest.writeString(medicalDesc);
            dest.writeStringList(picurl);
            dest.writeInt(age);
            dest.writeString(allergen);
            dest.writeString(liver);
            dest.writeString(fertility);
            dest.writeString(renal);
            dest.writeString(idCert);
        }

        /**
         * Used by Parcel.readParcelable in RecipeInfoBean's Parcel constructor to rebuild the
         * patient; newArray only allocates an empty array of the requested size.
         */
        public static final Creator<PatientBean> CREATOR = new Creator<PatientBean>() {
            @Override
            public PatientBean createFromParcel(Parcel in) {
                return new PatientBean(in);
            }

            @Override
            public PatientBean[] newArray(int size) {
                return new PatientBean[size];
            }
        };
    }

    /**
     * One prescription group: its header (PrescripInfoBean), the person the medicine is for
     * (MemberInfoBean) and the list of drugs.
     */
    public static class PrescripListBean implements Parcelable {

        private PrescripInfoBean prescripInfo;//处方信息
        private MemberInfoBean memberInfo;//用药人信息
        private List<DrugListBean> drugList;//处方药品列表

        public PrescripInfoBean getPrescripInfo() {
            return prescripInfo;
        }

        public void setPrescripInfo(PrescripInfoBean prescripInfo) {
            this.prescripInfo = prescripInfo;
        }

        public MemberInfoBean getMemberInfo() {
            return memberInfo;
        }

        public void setMemberInfo(MemberInfoBean memberInfo) {
            this.memberInfo = memberInfo;
        }

        public List<DrugListBean> getDrugList() {
            return drugList;
        }

        public void setDrugList(List<DrugListBean> drugList) {
            this.drugList = drugList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the concrete class name before the content, which is why the
            // constructor passes a class loader to readParcelable; writeTypedList writes only each
            // item's content, so it must be read with the matching CREATOR; a null list is written
            // as -1 and comes back as null.
            dest.writeParcelable(this.prescripInfo, flags);
            dest.writeParcelable(this.memberInfo, flags);
            dest.writeTypedList(this.drugList);
        }

        public PrescripListBean() {
        }

        protected PrescripListBean(Parcel in) {
            // The class loaders let Parcel resolve the nested class names stored by
            // writeParcelable; reading order is prescripInfo, memberInfo, drugList, matching
            // writeToParcel.
            this.prescripInfo = in.readParcelable(PrescripInfoBean.class.getClassLoader());
            this.memberInfo = in.readParcelable(MemberInfoBean.class.getClassLoader());
            this.drugList = in.createTypedArrayList(DrugListBean.CREATOR);
        }

        public static final Creator<PrescripListBean> CREATOR = new Creator<PrescripListBean>() {
            @Override
            public PrescripListBean createFromParcel(Parcel source) {
                return new PrescripListBean(source);
            }

            @Override
            public PrescripListBean[] newArray(int size) {
                return new PrescripListBean[size];
            }
        };

        /**
         * Data about the person the medicine is for; unlike PatientBean, age is kept as a String
         * and no derived display getters exist.
         */
        public static class MemberInfoBean implements Parcelable {

            private String idNo;//用药人身份证
            private String birthday;//用药人出生日期
            private String sex;//用药人性别
            private String memberName;//用药人用药人姓名
            private String age;//用药人年龄
            private String mobile;//用药人手机号
            private String memberCode;//用药人用药人主键

            public String getIdNo() {
                return idNo;
            }

            public void setIdNo(String idNo) {
                this.idNo = idNo;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getMemberCode() {
                return memberCode;
            }

            public void setMemberCode(String memberCode) {
                this.memberCode = memberCode;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Seven strings, written in declaration order; the Parcel constructor below reads them
             * in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.idNo);
                dest.writeString(this.birthday);
                dest.writeString(this.sex);
                dest.writeString(this.memberName);
                dest.writeString(this.age);
                dest.writeString(this.mobile);
                dest.writeString(this.memberCode);
            }

            public MemberInfoBean() {
            }

            /**
             * Each readString consumes the next string slot, so this order must stay identical to
             * writeToParcel.
             */
            protected MemberInfoBean(Parcel in) {
                this.idNo = in.readString();
                this.birthday = in.readString();
                this.sex = in.readString();
                this.memberName = in.readString();
                this.age = in.readString();
                this.mobile = in.readString();
                this.memberCode = in.readString();
            }

            public static final Creator<MemberInfoBean> CREATOR = new Creator<MemberInfoBean>() {
                @Override
                public MemberInfoBean createFromParcel(Parcel source) {
                    return new MemberInfoBean(source);
                }

                @Override
                public MemberInfoBean[] newArray(int size) {
                    return new MemberInfoBean[size];
                }
            };
        }

        /**
         * Prescription header with prescribing details and two review groups (safety and
         * suitability), each having an int flag plus a conclusion string and a reason string.
         */
        public static class PrescripInfoBean implements Parcelable {

            private String desOrdExChkNotpass;//未通过结论--用药安全性分组:未通过结论
            private String diagnostic;//诊断
            private String audiUserTj;//审方人
            /**
             * Codes per the field comment: 0 means passed, 1 not passed; the int default of 0
             * therefore reads as passed when nothing was set.
             */
            private int fgOrdExChkTjNotpass;//标识--用药适宜性分组:0-通过1-未通过
            private int fgOrdExChkNotpass;//标识--用药安全性分组:0-通过1-未通过
            private String doctorCode;//医生code
            private String symptomDesc;//主诉状态描述
            private String desOrdExChkNotpassRes;//未通过原因--用药安全性分组:未通过原因
            private String desOrdExChkTjNotpassRes;//未通过原因--用药适宜性分组:未通过原因
            private String medicDeptCode;//科室CODE
            private String visitDate;//就诊日期
            private String desOrdExChkTjNotpass;//未通过结论--用药适宜性分组:未通过结论
            private int validDays;//有效天数
            private String prescripDate;//开具日期
            private String hisPrescripCode;//his处方编号
            private String validEndDate;//有效期
            private String hospitalName;//诊所名称
            private String hospitalCode;//诊所code
            private String doctorName;//开据处方医生
            private String medicDeptName;//科室
            private String complaint;//主诉

            /**
             * fgOrdExChkNotpass, desOrdExChkNotpassRes and desOrdExChkNotpass have getters but no
             * setters, so in this class only the Parcel constructor assigns them.
             */
            public int getFgOrdExChkNotpass() {
                return fgOrdExChkNotpass;
            }

            public String getDesOrdExChkNotpassRes() {
                return desOrdExChkNotpassRes;
            }

            public String getDiagnostic() {
                return diagnostic;
            }

            public void setDiagnostic(String diagnostic) {
                this.diagnostic = diagnostic;
            }

            public String getAudiUserTj() {
                return audiUserTj;
            }

            public void setAudiUserTj(String audiUserTj) {
                this.audiUserTj = audiUserTj;
            }

            public int getFgOrdExChkTjNotpass() {
                return fgOrdExChkTjNotpass;
            }

            public void setFgOrdExChkTjNotpass(int fgOrdExChkTjNotpass) {
                this.fgOrdExChkTjNotpass = fgOrdExChkTjNotpass;
            }

            public String getDoctorCode() {
                return doctorCode;
            }

            public void setDoctorCode(String doctorCode) {
                this.doctorCode = doctorCode;
            }

            public String getSymptomDesc() {
                return symptomDesc;
            }

            public void setSymptomDesc(String symptomDesc) {
                this.symptomDesc = symptomDesc;
            }

            public String getDesOrdExChkTjNotpassRes() {
                return desOrdExChkTjNotpassRes;
            }

            public void setDesOrdExChkTjNotpassRes(String desOrdExChkTjNotpassRes) {
                this.desOrdExChkTjNotpassRes = desOrdExChkTjNotpassRes;
            }

            public String getMedicDeptCode() {
                return medicDeptCode;
            }

            public void setMedicDeptCode(String medicDeptCode) {
                this.medicDeptCode = medicDeptCode;
            }

            public String getVisitDate() {
                return visitDate;
            }

            public void setVisitDate(String visitDate) {
                this.visitDate = visitDate;
            }

            public String getDesOrdExChkTjNotpass() {
                return desOrdExChkTjNotpass;
            }

            public void setDesOrdExChkTjNotpass(String desOrdExChkTjNotpass) {
                this.desOrdExChkTjNotpass = desOrdExChkTjNotpass;
            }

            public int getValidDays() {
                return validDays;
            }

            public void setValidDays(int validDays) {
                this.validDays = validDays;
            }

            public String getPrescripDate() {
                return prescripDate;
            }

            public void setPrescripDate(String prescripDate) {
                this.prescripDate = prescripDate;
            }

            public String getHisPrescripCode() {
                return hisPrescripCode;
            }

            public void setHisPrescripCode(String hisPrescripCode) {
                this.hisPrescripCode = hisPrescripCode;
            }

            public String getValidEndDate() {
                return validEndDate;
            }

            public void setValidEndDate(String validEndDate) {
                this.validEndDate = validEndDate;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public void setHospitalName(String hospitalName) {
                this.hospitalName = hospitalName;
            }

            public String getHospitalCode() {
                return hospitalCode;
            }

            public void setHospitalCode(String hospitalCode) {
                this.hospitalCode = hospitalCode;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public String getMedicDeptName() {
                return medicDeptName;
            }

            public void setMedicDeptName(String medicDeptName) {
                this.medicDeptName = medicDeptName;
            }

            public String getComplaint() {
                return complaint;
            }

            public void setComplaint(String complaint) {
                this.complaint = complaint;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Mixes strings and ints in declaration order; the three ints sit at positions 4, 5
             * and 13, and the Parcel constructor must read readInt exactly at those positions or
             * all later strings shift.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.desOrdExChkNotpass);
                dest.writeString(this.diagnostic);
                dest.writeString(this.audiUserTj);
                dest.writeInt(this.fgOrdExChkTjNotpass);
                dest.writeInt(this.fgOrdExChkNotpass);
                dest.writeString(this.doctorCode);
                dest.writeString(this.symptomDesc);
                dest.writeString(this.desOrdExChkNotpassRes);
                dest.writeString(this.desOrdExChkTjNotpassRes);
                dest.writeString(this.medicDeptCode);
                dest.writeString(this.visitDate);
                dest.writeString(this.desOrdExChkTjNotpass);
                dest.writeInt(this.validDays);
                dest.writeString(this.prescripDate);
                dest.writeString(this.hisPrescripCode);
                dest.writeString(this.validEndDate);
                dest.writeString(this.hospitalName);
                dest.writeString(this.hospitalCode);
                dest.writeString(this.doctorName);
                dest.writeString(this.medicDeptName);
                dest.writeString(this.complaint);
            }

            public PrescripInfoBean() {
            }

            /**
             * Mirrors writeToParcel one-for-one: strings with readString and the two flags plus
             * validDays with readInt, in the same sequence.
             */
            protected PrescripInfoBean(Parcel in) {
                this.desOrdExChkNotpass = in.readString();
                this.diagnostic = in.readString();
                this.audiUserTj = in.readString();
                this.fgOrdExChkTjNotpass = in.readInt();
                this.fgOrdExChkNotpass = in.readInt();
                this.doctorCode = in.readString();
                this.symptomDesc = in.readString();
                this.desOrdExChkNotpassRes = in.readString();
                this.desOrdExChkTjNotpassRes = in.readString();
                this.medicDeptCode = in.readString();
                this.visitDate = in.readString();
                this.desOrdExChkTjNotpass = in.readString();
                this.validDays = in.readInt();
                this.prescripDate = in.readString();
                this.hisPrescripCode = in.readString();
                this.validEndDate = in.readString();
                this.hospitalName = in.readString();
                this.hospitalCode = in.readString();
                this.doctorName = in.readString();
                this.medicDeptName = in.readString();
                this.complaint = in.readString();
            }

            public String getDesOrdExChkNotpass() {
                return desOrdExChkNotpass;
            }


            /**
             * Used by PrescripListBean's readParcelable, together with the class loader, to
             * recreate the header.
             */
            public static final Parcelable.Creator<PrescripInfoBean> CREATOR = new Parcelable.Creator<PrescripInfoBean>() {
                @Override
                public PrescripInfoBean createFromParcel(Parcel source) {
                    return new PrescripInfoBean(source);
                }

                @Override
                public PrescripInfoBean[] newArray(int size) {
                    return new PrescripInfoBean[size];
                }
            };
        }

        /**
         * One drug line in a prescription; it has only getters, so within this class its fields
         * are filled solely by the Parcel constructor, and a no-arg instance keeps nulls and 0.0
         * values.
         */
        public static class DrugListBean implements Parcelable {
            private String ylStandradCode;//药品通用码
            private String productGName;//药品名称
            private String dosageFormName;//剂型
            private String unit;//单位
            private String model;//规格
            private String frequency;//频次
            private String dosage;//用量
            private String num;//处方数量
            private String idPd;//是否可用：任意一个ID为空则药品不可用
            private String quanPkgunit;//最小包装数量
            private String naUnitSrvMed;//包装单位
            private String idFreqcaMedord;//频次ID
            private String idUsgeMedord;//用法ID
            private String cnDaysMedord;//每次基本服用日数
            private String note;//备注
            private double cnFactorBasMed;//用量基本单位因子
            private double cnFactorBasSale;//销售基本单位因子
            private double quanUnitSrvMed;//基本单位数量
            private double quanUnitSrvMedMax;//最大包装数量

            /**
             * The four double fields are the only numeric ones; quantities such as num and
             * quanPkgunit are kept as strings.
             */
            public double getQuanUnitSrvMed() {
                return quanUnitSrvMed;
            }

            public double getQuanUnitSrvMedMax() {
                return quanUnitSrvMedMax;
            }

            public double getCnFactorBasMed() {
                return cnFactorBasMed;
            }

            public double getCnFactorBasSale() {
                return cnFactorBasSale;
            }

            public String getYlStandradCode() {
                return ylStandradCode;
            }

            public String getProductGName() {
                return productGName;
            }

            public String getDosageFormName() {
                return dosageFormName;
            }

            public String getUnit() {
                return unit;
            }

            public String getModel() {
                return model;
            }

            public String getFrequency() {
                return frequency;
            }

            public String getDosage() {
                return dosage;
            }

            public String getNum() {
                return num;
            }

            /**
             * Strips a trailing ".0" so a whole quantity shows as an integer: "2.0" becomes "2",
             * while "2.5" and "10.00" are returned unchanged; null or empty num is returned as is.
             */
            public String getNumInt() {
                if (!TextUtils.isEmpty(num) && num.endsWith(".0"))
                    return num.substring(0, num.length() - 2);
                return num;
            }

            public String getIdPd() {
                return idPd;
            }

            public String getQuanPkgunit() {
                return quanPkgunit;
            }

            public String getNaUnitSrvMed() {
                return naUnitSrvMed;
            }

            public String getIdFreqcaMedord() {
                return idFreqcaMedord;
            }

            public String getIdUsgeMedord() {
                return idUsgeMedord;
            }

            public String getCnDaysMedord() {
                return cnDaysMedord;
            }

            public String getNote() {
                return note;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * All fifteen strings are written first, then the four doubles; the Parcel constructor
             * reads in this same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.ylStandradCode);
                dest.writeString(this.productGName);
                dest.writeString(this.dosageFormName);
                dest.writeString(this.unit);
                dest.writeString(this.model);
                dest.writeString(this.frequency);
                dest.writeString(this.dosage);
                dest.writeString(this.num);
                dest.writeString(this.idPd);
                dest.writeString(this.quanPkgunit);
                dest.writeString(this.naUnitSrvMed);
                dest.writeString(this.idFreqcaMedord);
                dest.writeString(this.idUsgeMedord);
                dest.writeString(this.cnDaysMedord);
                dest.writeString(this.note);
                dest.writeDouble(this.cnFactorBasMed);
                dest.writeDouble(this.cnFactorBasSale);
                dest.writeDouble(this.quanUnitSrvMed);
                dest.writeDouble(this.quanUnitSrvMedMax);
            }

            public DrugListBean() {
            }

            /**
             * readString and readDouble must line up with the write calls above; reading a double
             * where a string was written would misread every remaining field.
             */
            protected DrugListBean(Parcel in) {
                this.ylStandradCode = in.readString();
                this.productGName = in.readString();
                this.dosageFormName = in.readString();
                this.unit = in.readString();
                this.model = in.readString();
                this.frequency = in.readString();
                this.dosage = in.readString();
                this.num = in.readString();
                this.idPd = in.readString();
                this.quanPkgunit = in.readString();
                this.naUnitSrvMed = in.readString();
                this.idFreqcaMedord = in.readString();
                this.idUsgeMedord = in.readString();
                this.cnDaysMedord = in.readString();
                this.note = in.readString();
                this.cnFactorBasMed = in.readDouble();
                this.cnFactorBasSale = in.readDouble();
                this.quanUnitSrvMed = in.readDouble();
                this.quanUnitSrvMedMax = in.readDouble();
            }

            /**
             * Passed to createTypedArrayList in PrescripListBean to rebuild each drug of the list
             * in turn.
             */
            public static final Creator<DrugListBean> CREATOR = new Creator<DrugListBean>() {
                @Override
                public DrugListBean createFromParcel(Parcel source) {
                    return new DrugListBean(source);
                }

                @Override
                public DrugListBean[] newArray(int size) {
                    return new DrugListBean[size];
                }
            };
        }
    }

    /**
     * Returns 0 since no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is idPhrmed, id, patient, recInfo, dieList, prescripList, pres, isDieCanEdit,
     * which differs from the field declaration order; the Parcel constructor follows this write
     * order, so new fields must be added to both methods at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idPhrmed);
        dest.writeString(this.id);
        dest.writeParcelable(this.patient, flags);
        dest.writeParcelable(this.recInfo, flags);
        dest.writeTypedList(this.dieList);
        dest.writeTypedList(this.prescripList);
        dest.writeStringList(this.pres);
        dest.writeInt(this.isDieCanEdit);
    }

    public RecipeInfoBean() {
    }

    /**
     * Rebuilds the whole tree: nested beans come back through readParcelable with their class
     * loaders, lists through the CREATOR of their item type, and the string list through
     * createStringArrayList; any list written as null comes back null.
     */
    protected RecipeInfoBean(Parcel in) {
        this.idPhrmed = in.readString();
        this.id = in.readString();
        this.patient = in.readParcelable(PatientBean.class.getClassLoader());
        this.recInfo = in.readParcelable(MedRec.RecInfoBean.class.getClassLoader());
        this.dieList = in.createTypedArrayList(DiagnosisQuery.DieListBean.CREATOR);
        this.prescripList = in.createTypedArrayList(PrescripListBean.CREATOR);
        this.pres = in.createStringArrayList();
        this.isDieCanEdit = in.readInt();
    }

    /**
     * Entry point Parcel uses, for example when reading this bean from an Intent extra, to call
     * the Parcel constructor; newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<RecipeInfoBean> CREATOR = new Parcelable.Creator<RecipeInfoBean>() {
        @Override
        public RecipeInfoBean createFromParcel(Parcel source) {
            return new RecipeInfoBean(source);
        }

        @Override
        public RecipeInfoBean[] newArray(int size) {
            return new RecipeInfoBean[size];
        }
    };
}
