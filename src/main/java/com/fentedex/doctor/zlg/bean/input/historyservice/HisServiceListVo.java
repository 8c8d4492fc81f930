/*
 * Holds one past-service list entry and formats its costs, type text, patient name and creation
 * date for display. It can be passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must write and read the same fields in the same order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.fentedex.doctor.zlg.bean.input.historyservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentedex.doctor.zlg.utils.NetUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HisServiceListVo implements Parcelable {
    /**
     * create_time :
     * asktype :
     * name :
     * low : 0
     * high : 0
     * id :
     * state :
     * info :
     * cost : 0.01
     * cellphone :
     * finish_time : 0
     * monthcost : 0.01
     */
    public String id;
    public String create_time;
    public String asktype;
    public String name;
    public String state;
    public String info;
    public String high;
    public String low;
    public double cost;
    public double monthcost;
    public String cellphone;
    public String finish_time;
    /**
     * Formats with at least one integer digit and exactly two decimals, so 0.01 gives "0.01" and
     * 12.5 gives "12.50"; a new formatter is built on each call.
     */
    public String getCost(){
        DecimalFormat df = new DecimalFormat("##0.00");
       return df.format(cost);
    }
    public String getMonthcost(){
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(monthcost);
    }

    public String getAskTypeText(){
        // Null or empty asktype yields ""; any other value is URL-decoded through NetUtil.
        return asktype == null||asktype.isEmpty()?"": NetUtil.decodeURL(asktype);
    }

    public String getAsk(){
        switch (asktype) {
            case"1":
                break;
        }
        return  "";
    }
    public String getName(){
        // The result always starts with the 患者： label, which is left bare when name is null or
        // empty.
        return name==null||name.isEmpty()?"患者：":"患者："+NetUtil.decodeURL(name);
    }
    public String getCreate_time() {
        if (create_time == null) {
            return null;
        }
        // The input must match yyyy-MM-dd HH:mm:ss, and only the year-month-day part is kept. A
        // parse failure is logged and yields null, the same result as a null field.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(create_time);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    public HisServiceListVo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.create_time);
        dest.writeString(this.asktype);
        dest.writeString(this.name);
        dest.writeString(this.state);
        dest.writeString(this.info);
        // cost is written after info and before cellphone, not in declaration order. The Parcel
        // constructor reads in exactly this sequence, so any added field must go at the same
        // position in both methods.
        dest.writeDouble(this.cost);
        dest.writeString(this.cellphone);
        dest.writeString(this.high);
        dest.writeString(this.low);
        dest.writeString(this.finish_time);
        dest.writeDouble(this.monthcost);
    }

    protected HisServiceListVo(Parcel in) {
        this.id = in.readString();
        this.create_time = in.readString();
        this.asktype = in.readString();
        this.name = in.readString();
        this.state = in.readString();
        this.info = in.readString();
        this.cost = in.readDouble();
        this.cellphone = in.readString();
        this.high = in.readString();
        this.low = in.readString();
        this.finish_time = in.readString();
        this.monthcost = in.readDouble();
    }

    /**
     * Required by Parcelable; newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<HisServiceListVo> CREATOR = new Parcelable.Creator<HisServiceListVo>() {
        @Override
        public HisServiceListVo createFromParcel(Parcel source) {
            return new HisServiceListVo(source);
        }

        @Override
        public HisServiceListVo[] newArray(int size) {
            return new HisServiceListVo[size];
        }
    };
}
