/*
 * Holds one order entry with patient details, cost and timestamps. The getters for name, state,
 * asktype and info pass the stored string through NetUtil.decodeURL, while the other strings come
 * back as stored. Age is kept as a string and converted in both directions.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;

public class OrderTaking {

    private int id;//指令ID
    private String create_time;//指令创建时间
    private String name;//姓名
    private String state;//状态
    private int gender;// 1男 2女
    private String age;//年龄
    private String cost;//费用
    private String asktype;//类型
    private String cellphone;//手机号
    private String info;//内容
    private String avator;//头像
    private String pay_time;//支付时间
    private String rongkey;//融云ID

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

    /**
     * Runs the decode on every read; setName stores the value exactly as given.
     */
    public String getName() {
        return NetUtil.decodeURL(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return NetUtil.decodeURL(state);
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getGender() {
        return gender;
    }
    /**
     * Any gender other than 2, including 0 when unset, is shown as 男.
     */
    public String getSex() {
        return gender==2?"女":"男";
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Returns 0 when age is empty by StrUtils.isEmpty; otherwise Integer.parseInt runs, so "12"
     * gives 12 and a non-numeric string throws NumberFormatException.
     */
    public int getAge() {
        return !StrUtils.isEmpty(age)?Integer.parseInt(age):0;
    }

    public void setAge(int age) {
        // Stores the int as its decimal text, for example 35 becomes "35", so getAge reads it back
        // unchanged.
        this.age = age+"";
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

    public String getAsktype() {
        return NetUtil.decodeURL(asktype);
    }

    public void setAsktype(String asktype) {
        this.asktype = asktype;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getInfo() {
        return NetUtil.decodeURL(info);
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getRongkey() {
        return rongkey;
    }

    public void setRongkey(String rongkey) {
        this.rongkey = rongkey;
    }
}
