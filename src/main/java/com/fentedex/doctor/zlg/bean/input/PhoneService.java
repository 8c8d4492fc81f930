/*
 * Represents one phone-service time slot (weekday, start and end time, price, group id and a
 * count) and makes it Parcelable so it can be passed between components. The time getters shorten
 * an 8-character value to its first five characters, but the fields keep the full text, and
 * writeToParcel writes the raw fields, so the seconds survive a parcel round trip. The price is
 * exposed two ways: as a two-decimal string and as the raw double.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;

public class PhoneService implements Parcelable{

    private int noTime;
    private String weekday;
    private String dtmStart;
    private String dtmEnd;
    private double price;
    private String idSchedulePlanGroup;
    private String totalNum;

    public int getNoTime() {
        return noTime;
    }

    public void setNoTime(int noTime) {
        this.noTime = noTime;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    /**
     * For example, "08:30:00" becomes "08:30". A value of any other length, such as "8:30:00" or
     * "08:30", is returned unchanged, and null is returned as null.
     */
    public String getDtmStart() {
        // drop the seconds part of an 8-character time
        if (dtmStart!=null&&dtmStart.length()==8){
            return dtmStart.substring(0,5);
        }
        return dtmStart;
    }

    public void setDtmStart(String dtmStart) {
        this.dtmStart = dtmStart;
    }

    /**
     * Same rule as getDtmStart: "18:00:00" becomes "18:00", and any other length or null passes
     * through unchanged.
     */
    public String getDtmEnd() {
        // drop the seconds part of an 8-character time
        if (dtmEnd!=null&&dtmEnd.length()==8){
            return dtmEnd.substring(0,5);
        }
        return dtmEnd;
    }

    public void setDtmEnd(String dtmEnd) {
        this.dtmEnd = dtmEnd;
    }

    /**
     * The pattern always gives at least one integer digit and exactly two decimals, so 12.5
     * becomes "12.50" and 0 becomes "0.00". DecimalFormat built from a pattern uses the default
     * locale's decimal separator.
     */
    public String getPrice() {
        DecimalFormat decimalFormat=new DecimalFormat("######0.00");
        return decimalFormat.format(price);
    }
    /**
     * Returns the unformatted double, for code that needs to calculate or compare rather than
     * display.
     */
    public double getPriceInt() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getIdSchedulePlanGroup() {
        return idSchedulePlanGroup;
    }

    public void setIdSchedulePlanGroup(String idSchedulePlanGroup) {
        this.idSchedulePlanGroup = idSchedulePlanGroup;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public PhoneService() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order and types (int, four strings, double, two strings) must match the constructor at
        // 289–295. A mismatch shifts every value read after it.
        dest.writeInt(this.noTime);
        dest.writeString(this.weekday);
        dest.writeString(this.dtmStart);
        dest.writeString(this.dtmEnd);
        dest.writeDouble(this.price);
        dest.writeString(this.idSchedulePlanGroup);
        dest.writeString(this.totalNum);
    }

    /**
     * Protected, so rebuilding from a Parcel goes through CREATOR.
     */
    protected PhoneService(Parcel in) {
        this.noTime = in.readInt();
        this.weekday = in.readString();
        this.dtmStart = in.readString();
        this.dtmEnd = in.readString();
        this.price = in.readDouble();
        this.idSchedulePlanGroup = in.readString();
        this.totalNum = in.readString();
    }

    /**
     * Used by Android to rebuild a PhoneService from a Parcel, and to size arrays of them.
     */
    public static final Creator<PhoneService> CREATOR = new Creator<PhoneService>() {
        @Override
        public PhoneService createFromParcel(Parcel source) {
            return new PhoneService(source);
        }

        @Override
        public PhoneService[] newArray(int size) {
            return new PhoneService[size];
        }
    };
}
