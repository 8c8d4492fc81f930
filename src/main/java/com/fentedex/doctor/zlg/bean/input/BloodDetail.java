/*
 * Describes one member of a hypertension contact list: avatar, name, age, gender, intro, tag list,
 * messaging ids, a flag for whether health data exists, and yltBasicsId. realName and info, like
 * the name in the nested GroupName, are stored as received and passed through NetUtil.decodeURL on
 * every read. The other fields are returned exactly as stored.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.utils.NetUtil;

import java.util.List;

/**
 * 高血压的  成员信息 朋友信息 详情
 */

public class BloodDetail {

    private String avator;    //	String	成员头像
    private String realName;//真实姓名
    private int age;
    private int gender;//性别
    private String info;//简介

    private List<Label> group;


    private String rongKey;
    private int user2Id;//融云id
    private String uuid;//用户uuid


    private String healthData;//0  没有生化信息  1  有

    private String yltBasicsId;//游离态id

    /**
     * Returns the stored value without decodeURL, unlike realName and info, and this class has no
     * matching setter.
     */
    public String getAvator() {
        return avator;
    }

    /**
     * There is no setter for yltBasicsId in this class, only this getter.
     */
    public String getYltBasicsId() {
        return yltBasicsId;
    }

    /**
     * Decodes on each call and never caches, so setRealName followed by getRealName returns the
     * decoded form of what was set, not the same string.
     */
    public String getRealName() {
        return NetUtil.decodeURL(realName);
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Same decode-on-read rule as getRealName; setInfo stores the raw text.
     */
    public String getInfo() {
        return NetUtil.decodeURL(info);
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<Label> getGroup() {
        return group;
    }

    public void setGroup(List<Label> group) {
        this.group = group;
    }

    public String getRongKey() {
        return rongKey;
    }

    public void setRongKey(String rongKey) {
        this.rongKey = rongKey;
    }

    public int getUser2Id() {
        return user2Id;
    }

    public void setUser2Id(int user2Id) {
        this.user2Id = user2Id;
    }


    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getHealthData() {
        return healthData;
    }

    public void setHealthData(String healthData) {
        this.healthData = healthData;
    }

    /**
     * A nested holder for one tag name; its getter applies the same URL decoding as realName.
     */
    public static class GroupName {
        private String groupName;//标签名

        public String getGroupName() {
            return NetUtil.decodeURL(groupName);
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }
}
