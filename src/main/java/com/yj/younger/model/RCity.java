/*
 * A row of a city list: either a letter header row or a city with code, names, pinyin and
 * children. Identity rests on the code alone.
 */
package com.yj.younger.model;

import android.text.TextUtils;

import com.ralvomex.xlibs.model.BaseModel;

import java.util.ArrayList;
import java.util.Objects;

public class RCity extends BaseModel {
    public String head;
    public String title;
    public String code;
    public String name;
    public boolean isSelected;
    public ArrayList<RCity> child;
    public String pinyin;
    public String pinyinFull;
    public String level;

    public int age;

    /**
     * Only head is set, so isHead() is true and code stays null. Any two header rows therefore
     * compare equal.
     */
    public static RCity head(String head) {
        RCity rCity = new RCity();
        rCity.head = head;
        return rCity;
    }


    /**
     * 去掉编码末尾的 "00"
     */

    public String getSimpleCode() {
        // Drops one trailing "00" only: "330100" gives "3301" and "330000" gives "3300". Null or
        // empty codes come back unchanged.
        if (!TextUtils.isEmpty(code) && code.endsWith("00")) {
            return code.substring(0, code.length() - 2);
        } else {
            return code;
        }
    }


    /**
     * 去掉名称末尾的 "市"
     */

    public String getCity() {
        if (!TextUtils.isEmpty(name) && name.endsWith("市")) {
            return name.substring(0, name.length() - 1);
        } else {
            return name;
        }
    }


    /**
     * Equality and hashCode use code only, so entries with the same code but different names or
     * selection state count as equal in sets and lists.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RCity rCity = (RCity) o;
        return Objects.equals(code, rCity.code);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code);
    }

    /**
     * The name match is case-sensitive, while the full-pinyin match ignores case, so "hang" finds
     * a pinyinFull of "Hangzhou".
     */
    public boolean find(String keyword) {
        if (this.name.contains(keyword)) {
            return true;
        }

        if (this.pinyinFull != null && this.pinyinFull.toUpperCase().contains(keyword.toUpperCase())) {
            return true;
        }

        return false;
    }

    public String getLetters() {
        return pinyin;
    }

    public boolean isHead() {
        return !TextUtils.isEmpty(head);
    }
}
