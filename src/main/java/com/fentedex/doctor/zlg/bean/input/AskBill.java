/*
 * Groups one order's data into four parts: patient details, doctor details, the order header and a
 * list of goods lines, each held in a static nested bean. The beans only hold values. Apart from
 * plain accessors, the money getters turn nullable Double fields into two-decimal strings, and
 * GoodsInfoBean maps its type code to a display label. Nothing ties the nested objects together
 * beyond the fields that hold them, so matching each GoodsInfoBean.idOrder to
 * OrderInfoBean.idOrder is up to whoever fills them.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.text.DecimalFormat;
import java.util.List;

public class AskBill {
    private UserInfoBean userInfo;
    private DoctorInfosBean doctorInfos;
    private OrderInfoBean orderInfo;
    /**
     * Starts null until setGoodsInfo is called. The setter stores the list reference as given, so
     * later changes to the caller's list show up here.
     */
    private List<GoodsInfoBean> goodsInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public DoctorInfosBean getDoctorInfos() {
        return doctorInfos;
    }

    public void setDoctorInfos(DoctorInfosBean doctorInfos) {
        this.doctorInfos = doctorInfos;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public List<GoodsInfoBean> getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(List<GoodsInfoBean> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    /**
     * Patient details. idPatient is a primitive long and age an int, so unset values read as 0,
     * while the String fields read as null.
     */
    public static class UserInfoBean {

        private long idPatient;
        private String nmPatient;
        private String cdSex;
        private int age;
        private String comTele;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getCdSex() {
            return cdSex;
        }

        public void setCdSex(String cdSex) {
            this.cdSex = cdSex;
        }

        public String getComTele() {
            return comTele;
        }

        public void setComTele(String comTele) {
            this.comTele = comTele;
        }

        public long getIdPatient() {
            return idPatient;
        }

        public void setIdPatient(long idPatient) {
            this.idPatient = idPatient;
        }

        public String getNmPatient() {
            return nmPatient;
        }

        public void setNmPatient(String nmPatient) {
            this.nmPatient = nmPatient;
        }
    }

    /**
     * Doctor details held entirely as Strings, including idAccont and imgDoctor, so every field
     * reads null until it is set.
     */
    public static class DoctorInfosBean {
        private String nmDept;
        private String nmDoctor;
        private String nmDeptSecond;
        private String nmOrg;
        private String nmTitle;
        private String idAccont;
        private String imgDoctor;

        public String getNmDept() {
            return nmDept;
        }

        public void setNmDept(String nmDept) {
            this.nmDept = nmDept;
        }

        public String getNmDoctor() {
            return nmDoctor;
        }

        public void setNmDoctor(String nmDoctor) {
            this.nmDoctor = nmDoctor;
        }

        public String getNmDeptSecond() {
            return nmDeptSecond;
        }

        public void setNmDeptSecond(String nmDeptSecond) {
            this.nmDeptSecond = nmDeptSecond;
        }

        public String getNmOrg() {
            return nmOrg;
        }

        public void setNmOrg(String nmOrg) {
            this.nmOrg = nmOrg;
        }

        public String getNmTitle() {
            return nmTitle;
        }

        public void setNmTitle(String nmTitle) {
            this.nmTitle = nmTitle;
        }

        public String getIdAccont() {
            return idAccont;
        }

        public void setIdAccont(String idAccont) {
            this.idAccont = idAccont;
        }

        public String getImgDoctor() {
            return imgDoctor;
        }

        public void setImgDoctor(String imgDoctor) {
            this.imgDoctor = imgDoctor;
        }
    }

    /**
     * Order header. The two money fields are nullable Double, and their getters return formatted
     * text rather than the number. This class declares no setters for those two fields.
     */
    public static class OrderInfoBean {

        private String idOrder;
        private String idUsr;
        private String noOrder;
        private String cdTypePay;
        private String orStatus;
        /**
         * The time fields dtmOr, dtmCrt and dtmEdt are primitive longs, so an unset value reads as
         * 0 rather than null.
         */
        private long dtmOr;
        private Double orDiscountPrice;
        private int orDiscountRate;
        private Double totalFee;
        private String fgDis;
        private String fgDel;
        private String idUsrCrt;
        private long dtmCrt;
        /**
         * idUsrEdt and verNo are typed Object, so a stored value comes back uncast and callers
         * must check its runtime type before using it.
         */
        private Object idUsrEdt;
        private long dtmEdt;
        private Object verNo;

        public String getIdOrder() {
            return idOrder;
        }

        public void setIdOrder(String idOrder) {
            this.idOrder = idOrder;
        }

        public String getIdUsr() {
            return idUsr;
        }

        public void setIdUsr(String idUsr) {
            this.idUsr = idUsr;
        }

        public String getNoOrder() {
            return noOrder;
        }

        public void setNoOrder(String noOrder) {
            this.noOrder = noOrder;
        }

        public String getCdTypePay() {
            return cdTypePay;
        }

        public void setCdTypePay(String cdTypePay) {
            this.cdTypePay = cdTypePay;
        }

        public String getOrStatus() {
            return orStatus;
        }

        public void setOrStatus(String orStatus) {
            this.orStatus = orStatus;
        }

        public int getOrDiscountRate() {
            return orDiscountRate;
        }

        public void setOrDiscountRate(int orDiscountRate) {
            this.orDiscountRate = orDiscountRate;
        }

        public long getDtmOr() {
            return dtmOr;
        }

        public void setDtmOr(long dtmOr) {
            this.dtmOr = dtmOr;
        }

        /**
         * Formats with the pattern ######0.00, which gives at least one integer digit, exactly two
         * decimals and no grouping. A null price gives "0.00", 12.5 gives "12.50" and 0.3 gives
         * "0.30". Extra digits are rounded with DecimalFormat's default half-even mode. Symbols
         * come from the default locale, so the decimal separator can differ from a dot.
         */
        public String getOrDiscountPrice() {
            // A new formatter is built on each call, so DecimalFormat's mutable state is never
            // shared between callers.
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            return orDiscountPrice == null ? "0.00" : decimalFormat.format(orDiscountPrice);
        }

        /**
         * Same formatting and null handling as getOrDiscountPrice. For example, 1234567.891 gives
         * "1234567.89" because the pattern has no grouping separator.
         */
        public String getTotalFee() {
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            return totalFee == null ? "0.00" : decimalFormat.format(totalFee);
        }

        public String getFgDis() {
            return fgDis;
        }

        public void setFgDis(String fgDis) {
            this.fgDis = fgDis;
        }

        public String getFgDel() {
            return fgDel;
        }

        public void setFgDel(String fgDel) {
            this.fgDel = fgDel;
        }

        public String getIdUsrCrt() {
            return idUsrCrt;
        }

        public void setIdUsrCrt(String idUsrCrt) {
            this.idUsrCrt = idUsrCrt;
        }

        public long getDtmCrt() {
            return dtmCrt;
        }

        public void setDtmCrt(long dtmCrt) {
            this.dtmCrt = dtmCrt;
        }

        public Object getIdUsrEdt() {
            return idUsrEdt;
        }

        public void setIdUsrEdt(Object idUsrEdt) {
            this.idUsrEdt = idUsrEdt;
        }

        public long getDtmEdt() {
            return dtmEdt;
        }

        public void setDtmEdt(long dtmEdt) {
            this.dtmEdt = dtmEdt;
        }

        public Object getVerNo() {
            return verNo;
        }

        public void setVerNo(Object verNo) {
            this.verNo = verNo;
        }
    }

    /**
     * One goods line of an order, tied to its header only by the idOrder string. noGoods is an
     * int, and the two prices are nullable Double values exposed as text.
     */
    public static class GoodsInfoBean {

        private String idOrderGoods;
        private String idOrder;
        private String cdTypeGoods;
        private int noGoods;
        private String cdUint;
        private Double uintPrice;
        private Double totalPrice;
        private String fgEvaluated;
        private String descOrderGoods;
        private String fgDis;
        private String fgDel;
        private String idUsrCrt;
        private long dtmCrt;
        /**
         * As in OrderInfoBean, these Object-typed fields return whatever was stored, uncast.
         */
        private Object idUsrEdt;
        private long dtmEdt;
        private Object verNo;

        public String getIdOrderGoods() {
            return idOrderGoods;
        }

        public void setIdOrderGoods(String idOrderGoods) {
            this.idOrderGoods = idOrderGoods;
        }

        public String getIdOrder() {
            return idOrder;
        }

        public void setIdOrder(String idOrder) {
            this.idOrder = idOrder;
        }

        public String getCdTypeGoods() {
            return cdTypeGoods;
        }

        /**
         * Maps cdTypeGoods to a fixed label: "1" and "2" each return their own text, and any other
         * code returns an empty string. A switch on a String calls hashCode on it, so a null
         * cdTypeGoods throws NullPointerException instead of reaching default.
         */
        public String getOrderType() {

            switch (cdTypeGoods) {
                case "1":
                    return "图文咨询";
                case "2":
                    return "电话咨询";
                default:
                    return "";
            }

        }

        public void setCdTypeGoods(String cdTypeGoods) {
            this.cdTypeGoods = cdTypeGoods;
        }

        public int getNoGoods() {
            return noGoods;
        }

        public void setNoGoods(int noGoods) {
            this.noGoods = noGoods;
        }

        public String getCdUint() {
            return cdUint;
        }

        public void setCdUint(String cdUint) {
            this.cdUint = cdUint;
        }

        /**
         * Returns text while setUintPrice takes a Double, so the getter and setter types differ. A
         * null price gives "0.00" and 8 gives "8.00", with the same pattern and locale rules as
         * the other price getters.
         */
        public String getUintPrice() {
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            return uintPrice == null ? "0.00" : decimalFormat.format(uintPrice);
        }

        public void setUintPrice(Double uintPrice) {
            this.uintPrice = uintPrice;
        }

        /**
         * Formats the stored total as it is. The total is not computed from uintPrice and noGoods,
         * so keeping them consistent is the caller's job.
         */
        public String getTotalPrice() {
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            return totalPrice == null ? "0.00" : decimalFormat.format(totalPrice);
        }

        public void setTotalPrice(Double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getFgEvaluated() {
            return fgEvaluated;
        }

        public void setFgEvaluated(String fgEvaluated) {
            this.fgEvaluated = fgEvaluated;
        }

        public String getDescOrderGoods() {
            return descOrderGoods;
        }

        public void setDescOrderGoods(String descOrderGoods) {
            this.descOrderGoods = descOrderGoods;
        }

        public String getFgDis() {
            return fgDis;
        }

        public void setFgDis(String fgDis) {
            this.fgDis = fgDis;
        }

        public String getFgDel() {
            return fgDel;
        }

        public void setFgDel(String fgDel) {
            this.fgDel = fgDel;
        }

        public String getIdUsrCrt() {
            return idUsrCrt;
        }

        public void setIdUsrCrt(String idUsrCrt) {
            this.idUsrCrt = idUsrCrt;
        }

        public long getDtmCrt() {
            return dtmCrt;
        }

        public void setDtmCrt(long dtmCrt) {
            this.dtmCrt = dtmCrt;
        }

        public Object getIdUsrEdt() {
            return idUsrEdt;
        }

        public void setIdUsrEdt(Object idUsrEdt) {
            this.idUsrEdt = idUsrEdt;
        }

        public long getDtmEdt() {
            return dtmEdt;
        }

        public void setDtmEdt(long dtmEdt) {
            this.dtmEdt = dtmEdt;
        }

        public Object getVerNo() {
            return verNo;
        }

        public void setVerNo(Object verNo) {
            this.verNo = verNo;
        }
    }
}
