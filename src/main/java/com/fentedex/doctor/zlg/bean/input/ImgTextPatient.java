/*
 * Model of a consultation patient's details, with a nested ExtraBean for form data and MedicBean
 * entries for drug lines. Several text fields (name, state, asktype and medicName) are stored as
 * received and URL-decoded by NetUtil.decodeURL on every read, while their setters store text
 * unchanged. Gender is kept as an int here and turned into a label by getGender. ExtraBean instead
 * keeps gender as a string and falls back to it only when sex is empty. ExtraBean's birthday
 * accepts either of two JSON keys through Gson's SerializedName alternate.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.google.gson.annotations.SerializedName;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文问诊——咨询单 >患者详情 对象
 */

public class ImgTextPatient {

    /**
     * id : 1076
     * state : 进行中
     * gender : 1
     * age : 15
     * cost : 22.20
     * asktype : 首次咨询
     * pay_time : 0
     * avator : http://www.baidu.com
     * extra : {"high":"220","low":"0"}
     */

    private int id;
    private String create_time;
    private String state;
    private String pay_time;

    private String name;  // URL 编码
    private int gender; // 0 未知
    private String age;
    private String cost;
    private String asktype; // 类型；首次咨询等
    private String avator;
    private ExtraBean extra;
    private String rongkey;
    /**
     * The getter returns the stored list itself, which may be null, unlike ExtraBean.getMedic,
     * which never returns null.
     */
    private List<MedicalRecordImage> photoArray;
    private String url; // 图文问诊患者用户的详情

    private String cellphone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    /**
     * Decodes on each call rather than once, so the field keeps its received form; setName stores
     * its argument unchanged, and reading it back runs it through decoding.
     */
    public String getName() {
        return NetUtil.decodeURL(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same decode-on-read as getName; setState stores its argument unchanged.
     */
    public String getState() {
        return NetUtil.decodeURL(state);
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns a label string, although setGender takes the int code. Only 0 (unknown label) and 1
     * (male label) are checked, so every other value, including 2 or a negative number, gives the
     * female label. An int field defaults to 0, so a gender that was never set reads as the
     * unknown label.
     */
    public String getGender() {
        if (gender == 0) {
            return "未知";
        } else if (gender == 1) {
            return "男";
        } else {
            return "女";
        }
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    /**
     * Same decode-on-read as getName.
     */
    public String getAsktype() {
        return NetUtil.decodeURL(asktype);
    }

    public void setAsktype(String asktype) {
        this.asktype = asktype;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public String getRongkey() {
        return rongkey;
    }

    public void setRongkey(String rongkey) {
        this.rongkey = rongkey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<MedicalRecordImage> getPhotoArray() {
        return photoArray;
    }

    public void setPhotoArray(List<MedicalRecordImage> photoArray) {
        this.photoArray = photoArray;
    }

    /**
     * Extra form data for the patient; every field is a string, and medic holds the drug lines.
     */
    public static class ExtraBean {
        /**
         * high : 220
         * low : 0
         */

        private String name;
        private String sex;
        private String gender;
        /**
         * Gson fills this from a "birthday" key or, if only that one is present, a "birthdate"
         * key; when serializing, Gson writes it under "birthday".
         */
        @SerializedName(value = "birthday", alternate = "birthdate")
        private String birthday;
        private String cellphone;
        private String high;
        private String low;
        private String descs;
        private String mimg;
        private String relationval;
        private String docid;
        private String askSetFee;

        private List<MedicBean> medic;  // 医生后台填写图文问诊的订单

        public String getDescs() {
            return descs;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        public String getMimg() {
            return mimg;
        }

        public void setMimg(String mimg) {
            this.mimg = mimg;
        }

        public String getRelationval() {
            return relationval;
        }

        public void setRelationval(String relationval) {
            this.relationval = relationval;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * An explicit sex wins when StrUtils.isEmpty reports it non-empty. Otherwise the string
         * gender code decides: "1" gives the male label, "2" the female one, and anything else,
         * including null, gives an empty string. For example, an empty sex with gender "2" returns
         * the female label.
         */
        public String getSex() {
            if(!StrUtils.isEmpty(sex)){
                return sex;
            }
            if("1".equals(gender)){
                return "男";
            }
            if("2".equals(gender)){
                return "女";
            }
            return "";
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public String getHigh() {
            return high;
        }

        public void setHigh(String high) {
            this.high = high;
        }

        public String getLow() {
            return low;
        }

        public void setLow(String low) {
            this.low = low;
        }

        public String getDocid() {
            return docid;
        }

        public void setDocid(String docid) {
            this.docid = docid;
        }

        public String getAskSetFee() {
            return askSetFee;
        }

        public void setAskSetFee(String askSetFee) {
            this.askSetFee = askSetFee;
        }

        /**
         * Creates and stores an empty list when none is set, so callers never get null, and items
         * added to the returned list stay in the bean. After setMedic(null), the next call builds
         * a fresh empty list.
         */
        public List<MedicBean> getMedic() {
            if (medic == null) medic = new ArrayList<>();
            return medic;
        }

        public void setMedic(List<MedicBean> medic) {
            this.medic = medic;
        }

        /**
         * One drug line; only medicName is URL-decoded on read, while the dosage fields are
         * returned as stored.
         */
        public static class MedicBean {
            /**
             * medicName : 阿莫西林胶囊
             * howDayLong : 5
             * howLong : 每日4次
             * medicUnit : 0.25g*24
             */

            private String medicName;  // 阿莫西林胶囊
            private String howDayLong;  // 5天
            private String howLong;  // 每日4次
            private String medicUnit;  // 0.25g*24
            private String rTime;

            public String getMedicName() {
                return NetUtil.decodeURL(medicName);
            }

            public void setMedicName(String medicName) {
                this.medicName = medicName;
            }

            public String getHowDayLong() {
                return howDayLong;
            }

            public void setHowDayLong(String howDayLong) {
                this.howDayLong = howDayLong;
            }

            public String getHowLong() {
                return howLong;
            }

            public void setHowLong(String howLong) {
                this.howLong = howLong;
            }

            public String getMedicUnit() {
                return medicUnit;
            }

            public void setMedicUnit(String medicUnit) {
                this.medicUnit = medicUnit;
            }

            public String getRTime() {
                return rTime;
            }

            public void setRTime(String rTime) {
                this.rTime = rTime;
            }
        }
    }
}
