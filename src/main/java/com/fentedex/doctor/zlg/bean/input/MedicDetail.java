/*
 * Describes one medical contact with IDs, name, avatar, age, gender, info text and group names.
 * realName, info and each GroupName's name are stored as received and run through
 * NetUtil.decodeURL in their getters, while the other fields come back unchanged. avator and
 * yltBasicsId can only be read here.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.utils.NetUtil;

import java.util.List;

/**
 *
 * @description 工作台和通讯录主界面ROOT
 *
 */

public class MedicDetail {
    private int user2Id;
    private String uuid;

    private String yltBasicsId;// 医路访id
    private String realName;
    private String avator;
    private int age;
    private int gender;
    private String info;
    private List<GroupName> group;
    private String rongKey;// 融云Key

    /**
     * Returned as stored, with no decoding, unlike realName and info.
     */
    public String getAvator() {
        return avator;
    }

    public String getYltBasicsId() {
        return yltBasicsId;
    }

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

    public String getInfo() {
        return NetUtil.decodeURL(info);
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<GroupName> getGroup() {
        return group;
    }

    public void setGroup(List<GroupName> group) {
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

    /**
     * Name of one group the contact belongs to, decoded on read like the outer class's text
     * fields.
     */
    public static class GroupName {
        private String groupName;

        public String getGroupName() {
            return NetUtil.decodeURL(groupName);
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }

}
