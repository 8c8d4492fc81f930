/*
 * Holds a named patient group with its member list, a count and a checked flag for selection. The
 * name is decoded on read, and members can be appended, inserted or located by user id.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.utils.NetUtil;

import java.io.Serializable;
import java.util.List;

public class Group implements Serializable {

    /**
     * A separate field from the member list; addPatient does not change it.
     */
    private int count;
    private String groupname;
    private List<Patient> groupusers;
    private boolean isChecked;
    private int id;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGroupname() {
        return NetUtil.decodeURL(groupname);

    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }


    public List<Patient> getGroupusers() {
        return groupusers;
    }

    public void setGroupusers(List<Patient> groupusers) {
        this.groupusers = groupusers;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * groupusers must be set first. The indexed form below follows List.add(index, e), shifting
     * later members and throwing IndexOutOfBoundsException for an index outside 0..size.
     */
    public void addPatient(Patient p) {
        groupusers.add(p);
    }

    public void addPatient(int index, Patient p) {
        groupusers.add(index, p);
    }

    private static final long serialVersionUID = 4551057630682873820L;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Linear scan that returns the first matching position, or -1 when no member matches or the
     * list is empty.
     */
    public int findPatientPositionByUserid(int user2id) {
        for (int i = 0; i < groupusers.size(); i++) {
            if (user2id == groupusers.get(i).getUser2id())
                return i;
        }
        return -1;
    }
}
