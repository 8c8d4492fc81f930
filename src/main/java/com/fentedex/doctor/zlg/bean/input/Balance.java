/*
 * Holds an account balance, min and max amounts, a bound card and status counts, and lets Android
 * pass the object between components as a Parcelable. Money values are stored as doubles and read
 * back as two-decimal strings, and the password flag is read back as a boolean. CREATOR calls the
 * Parcel constructor, which must read fields in the same order writeToParcel writes them.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;

public class Balance implements Parcelable {

    private double balance;
    private BindBankCard accountCard;
    private String isSetPswDrawa;
    private String desc;
    private int untreatedCount;
    private int dayCount;
    private String balanceDesc;
    private String timesperday;
    private double minamount;
    private double maxamount;

    public int getUntreatedCount() {
        return untreatedCount;
    }

    public int getDayCount() {
        return dayCount;
    }

    public String getBalanceDesc() {
        return balanceDesc;
    }

    public String getTimesperday() {
        return timesperday;
    }

    /**
     * Fields default to 0, so an unset limit reads "0.00" and 50 reads "50.00". The separator
     * follows the default locale.
     */
    public String getMinamount() {
        return new DecimalFormat("######0.00").format(minamount);
    }

    public String getMaxamount() {
        return new DecimalFormat("######0.00").format(maxamount);
    }

    public String getBalance() {
        return new DecimalFormat("######0.00").format(balance);
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public BindBankCard getAccountCard() {
        return accountCard;
    }

    public void setAccountCard(BindBankCard accountCard) {
        this.accountCard = accountCard;
    }

    /**
     * Returns true only when the stored flag is exactly "1". Null, "0" or any other text gives
     * false.
     */
    public boolean getIsSetPswDrawa() {
        return "1".equals(isSetPswDrawa);
    }

    public void setIsSetPswDrawa(String isSetPswDrawa) {
        this.isSetPswDrawa = isSetPswDrawa;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Balance() {
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. Inserting
     * or reordering a write without the matching read shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.balance);
        dest.writeParcelable(this.accountCard, flags);
        dest.writeString(this.isSetPswDrawa);
        dest.writeString(this.desc);
        dest.writeInt(this.untreatedCount);
        dest.writeInt(this.dayCount);
        dest.writeString(this.balanceDesc);
        dest.writeString(this.timesperday);
        dest.writeDouble(this.minamount);
        dest.writeDouble(this.maxamount);
    }

    protected Balance(Parcel in) {
        this.balance = in.readDouble();
        // Reads the card with BindBankCard's class loader so the nested Parcelable can be rebuilt.
        // The field stays null if null was written.
        this.accountCard = in.readParcelable(BindBankCard.class.getClassLoader());
        this.isSetPswDrawa = in.readString();
        this.desc = in.readString();
        this.untreatedCount = in.readInt();
        this.dayCount = in.readInt();
        this.balanceDesc = in.readString();
        this.timesperday = in.readString();
        this.minamount = in.readDouble();
        this.maxamount = in.readDouble();
    }

    /**
     * Android looks up this field by name to rebuild Balance objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Balance> CREATOR = new Parcelable.Creator<Balance>() {
        @Override
        public Balance createFromParcel(Parcel source) {
            return new Balance(source);
        }

        @Override
        public Balance[] newArray(int size) {
            return new Balance[size];
        }
    };
}
