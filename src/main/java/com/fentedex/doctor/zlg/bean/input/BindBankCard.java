/*
 * Holds one bound bank card record for a doctor account and carries it between Android components
 * as a Parcelable. Besides plain getters and setters, it derives two display forms of the card
 * number: a masked one and the last four digits. writeToParcel and the Parcel constructor handle
 * the same fifteen fields in the same fixed order, with the two timestamps as longs and the rest
 * as strings. CREATOR lets the platform rebuild instances from a Parcel.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentedex.doctor.zlg.utils.StrUtils;

/**
*description： 绑定银行卡  信息
*/
public class BindBankCard implements Parcelable{
    //银行账号编码	    idAccountCard
    private String idAccountCard;
    //医生编码	        idDoctorAccount
    private String idDoctorAccount;
    //银行卡号	        noCard
    private String noCard;
    //银行名称	             nmBank
    private String nmBank;
    //银行编码	        cdBank
    private String cdBank;
    //开户行	        addrBank
    private String addrBank;
    //姓名	            nmAccount
    private String nmAccount;
    //描述	            descCard
    private String descCard;
    //是否为默认账号 0:否 1:是    fgDis
    private String fgDis;
    //删除标记    fgDel
    private String fgDel;
    //创建者	    idUsrCrt
    private String idUsrCrt;
    //创建时间	dtmCrt
    private long dtmCrt;
    //编辑者	    idUsrEdt
    private String idUsrEdt;
    //编辑时间	dtmEdt
    private long dtmEdt;

    /**
     * verNo has no inline description; it is stored, parceled and restored like the other string
     * fields.
     */
    private String verNo;

    public String getIdAccountCard() {
        return idAccountCard;
    }

    public void setIdAccountCard(String idAccountCard) {
        this.idAccountCard = idAccountCard;
    }

    public String getIdDoctorAccount() {
        return idDoctorAccount;
    }

    public void setIdDoctorAccount(String idDoctorAccount) {
        this.idDoctorAccount = idDoctorAccount;
    }

    public String getNoCard() {
        return noCard;
    }

    /**
     * Returns noCard unchanged when StrUtils.isEmpty reports it empty or when it has fewer than 4
     * characters. Otherwise it prefixes the last four characters with a fixed run of 18 asterisks,
     * whatever the card's length. For example, "6222020012345678" becomes 18 asterisks followed by
     * "5678".
     */
    public String getMaskNoCard() {
        if (StrUtils.isEmpty(noCard) || noCard.length() < 4)
            return noCard;
        return  "******************" + noCard.substring(noCard.length() - 4, noCard.length());
    }

    /**
     * Uses the same length test as getMaskNoCard, but a missing or short number gives "" here
     * instead of the raw value, so the result is either exactly four characters or empty.
     */
    public String getTailNoCard() {
        if (!StrUtils.isEmpty(noCard) && noCard.length() >= 4) {
            return noCard.substring(noCard.length() - 4, noCard.length());
        }
        return "";
    }

    public void setNoCard(String noCard) {
        this.noCard = noCard;
    }

    public String getNmBank() {
        return nmBank;
    }

    public void setNmBank(String nmBank) {
        this.nmBank = nmBank;
    }

    public String getCdBank() {
        return cdBank;
    }

    public void setCdBank(String cdBank) {
        this.cdBank = cdBank;
    }

    public String getAddrBank() {
        return addrBank;
    }

    public void setAddrBank(String addrBank) {
        this.addrBank = addrBank;
    }

    public String getNmAccount() {
        return nmAccount;
    }

    public void setNmAccount(String nmAccount) {
        this.nmAccount = nmAccount;
    }

    public String getDescCard() {
        return descCard;
    }

    public void setDescCard(String descCard) {
        this.descCard = descCard;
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

    public String getIdUsrEdt() {
        return idUsrEdt;
    }

    public void setIdUsrEdt(String idUsrEdt) {
        this.idUsrEdt = idUsrEdt;
    }

    public long getDtmEdt() {
        return dtmEdt;
    }

    public void setDtmEdt(long dtmEdt) {
        this.dtmEdt = dtmEdt;
    }

    public String getVerNo() {
        return verNo;
    }

    public void setVerNo(String verNo) {
        this.verNo = verNo;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idAccountCard);
        dest.writeString(this.idDoctorAccount);
        dest.writeString(this.noCard);
        dest.writeString(this.nmBank);
        dest.writeString(this.cdBank);
        dest.writeString(this.addrBank);
        dest.writeString(this.nmAccount);
        dest.writeString(this.descCard);
        dest.writeString(this.fgDis);
        dest.writeString(this.fgDel);
        dest.writeString(this.idUsrCrt);
        dest.writeLong(this.dtmCrt);
        dest.writeString(this.idUsrEdt);
        dest.writeLong(this.dtmEdt);
        dest.writeString(this.verNo);
    }

    public BindBankCard() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, including the readLong calls at the two
     * timestamp positions.
     */
    protected BindBankCard(Parcel in) {
        this.idAccountCard = in.readString();
        this.idDoctorAccount = in.readString();
        this.noCard = in.readString();
        this.nmBank = in.readString();
        this.cdBank = in.readString();
        this.addrBank = in.readString();
        this.nmAccount = in.readString();
        this.descCard = in.readString();
        this.fgDis = in.readString();
        this.fgDel = in.readString();
        this.idUsrCrt = in.readString();
        this.dtmCrt = in.readLong();
        this.idUsrEdt = in.readString();
        this.dtmEdt = in.readLong();
        this.verNo = in.readString();
    }

    /**
     * Parcelable lookup needs a public static CREATOR field; it delegates to the Parcel
     * constructor and allocates typed arrays for bulk reads.
     */
    public static final Creator<BindBankCard> CREATOR = new Creator<BindBankCard>() {
        @Override
        public BindBankCard createFromParcel(Parcel source) {
            return new BindBankCard(source);
        }

        @Override
        public BindBankCard[] newArray(int size) {
            return new BindBankCard[size];
        }
    };
}
