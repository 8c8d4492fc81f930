package com.fentedex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A region node that forms a tree through child. It is Parcelable so a whole subtree can go into a
 * Bundle, and writing it recurses into every child.
 */
public class RegionEntity implements Parcelable {



    private String code;
    private String level;
    private String name;
    private boolean isSelected;
    private ArrayList<RegionEntity> child;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public ArrayList<RegionEntity> getChild() {
        return child;
    }

    public void setChild(ArrayList<RegionEntity> child) {
        this.child = child;
    }

    public static Creator<RegionEntity> getCREATOR() {
        return CREATOR;
    }

    /**
     * The read order must match writeToParcel exactly: code, level, name, the selected byte, then
     * the children. Reordering either side shifts every later field.
     */
    protected RegionEntity(Parcel in) {
        code = in.readString();
        level = in.readString();
        name = in.readString();
        // The boolean travels as a single byte, 1 or 0. Any nonzero byte reads back as true.
        isSelected = in.readByte() != 0;
        // A null child list is written as null and comes back as null, not as an empty list.
        child = in.createTypedArrayList(RegionEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(level);
        parcel.writeString(name);
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeTypedList(child);
    }

    public static final Creator<RegionEntity> CREATOR = new Creator<RegionEntity>() {
        @Override
        public RegionEntity createFromParcel(Parcel in) {
            return new RegionEntity(in);
        }

        @Override
        public RegionEntity[] newArray(int size) {
            return new RegionEntity[size];
        }
    };


}
