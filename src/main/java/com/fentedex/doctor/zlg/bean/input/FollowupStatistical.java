/*
 * Represents one patient row in a follow-up statistics list that sorts by a head letter. The name
 * is stored raw and passed through NetUtil.decodeURL on read. setHeadLetter() derives the sort
 * letter from that decoded name with PinYinUtils, and it must run before sorting, because
 * compareTo reads only headLetter, which otherwise stays at the char default of zero.
 */
package com.fentedex.doctor.zlg.bean.input;

import androidx.annotation.NonNull;

import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.PinYinUtils;
import com.fentedex.doctor.zlg.utils.StrUtils;

public class FollowupStatistical implements Comparable {
    private String cellphone;
    private String followup;
    private String avator;
    private String realname;
    private String user2id;
    private String age;
    private String uuid;
    private String gender;
    private String create_time;//创建时间

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Sort key for compareTo; the value '#' is placed after every other letter.
     */
    private char headLetter;
    private boolean isLetter;

    public boolean isLetter() {
        return isLetter;
    }

    public void setLetter(boolean letter) {
        isLetter = letter;
    }

    public char getHeadLetter() {
        return headLetter;
    }

    public void setHeadLetter() {
        this.headLetter = PinYinUtils.getHeadChar(NetUtil.decodeURL(realname));
    }

    public void setHeadLetter(char headLetter) {
        this.headLetter = headLetter;
    }


    public String getFollowup() {
        return followup;
    }

    public void setFollowup(String followup) {
        this.followup = followup;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }


    /**
     * An empty age reads as "0", so a display never shows a blank or null age.
     */
    public String getAge() {
        if (StrUtils.isEmpty(age))
            return "0";

        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Empty gender maps to 0; any other text must parse as an int, or Integer.parseInt throws
     * NumberFormatException.
     */
    public int getGender() {
        if (StrUtils.isEmpty(gender))
            return 0;
        return Integer.parseInt(gender);
    }

    /**
     * Stores the int as its decimal string, e.g. 2 becomes "2", so getGender returns the same
     * value.
     */
    public void setGender(int gender) {
        this.gender = gender + "";
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUser2id() {
        return user2id;
    }

    public void setUser2id(String user2id) {
        this.user2id = user2id;
    }


    public String getRealname() {
        return NetUtil.decodeURL(realname);
    }


    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAvator() {
        return avator;
    }


    public void setAvator(String avator) {
        this.avator = avator;
    }

    /**
     * Orders ascending by headLetter with '#' last: 'A' against 'B' gives -1, 'Z' against '#'
     * gives -1, and '#' against '#' gives 0. Because the raw Comparable accepts any Object, other
     * argument types throw ClassCastException.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        if (!(o instanceof FollowupStatistical)) {
            throw new ClassCastException();
        }
        FollowupStatistical patient = (FollowupStatistical) o;
        if (getHeadLetter() == '#') {
            if (patient.getHeadLetter() == '#') return 0;
            return 1;
        }
        if (patient.getHeadLetter() == '#')
            return -1;

        if (patient.getHeadLetter() > getHeadLetter())
            return -1;
        if (patient.getHeadLetter() == getHeadLetter())
            return 0;
        return 1;
    }



}
