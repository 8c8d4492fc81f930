/*
 * Keeps one shared, lazily created list of patient groups for the contact list and finds groups
 * and patients in it. getInstance is synchronized and seeds an empty list, so the finders work
 * before any data is set; setSuccess replaces the whole list. Each finder scans linearly and
 * returns the first match.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *         通讯录单例
 */
public class PatientList {

    private static PatientList instance;

    private PatientList() {
    }

    public static synchronized PatientList getInstance() {
        if (instance == null) {
            instance = new PatientList();
            instance.setSuccess(new ArrayList<Group>());
        }
        return instance;
    }

    private List<Group> success;

    public List<Group> getSuccess() {
        return success;
    }

    public void setSuccess(List<Group> success) {
        this.success = success;
    }

    /**
     * 通过gid查询分组列表的位置*
     */
    public int findGPositionByGid(int gid) {
        // Returns the index of the first group with a matching id; when none matches it returns 0,
        // the same value as a match at the first position.
        for (int i = 0; i < success.size(); i++) {
            if (gid == success.get(i).getId()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 通过groupName 返回分组id**/
    public int findGidByGroupName(String groupName) {
        // Returns -1 when no group name matches; groupName must not be null, since equals is
        // called on it.
        for (int i = 0; i < success.size(); i++) {
            if (groupName.equals(success.get(i).getGroupname())) {
                return success.get(i).getId();
            }
        }
        return -1;
    }
    /**
     * 通过发信人的 user2id 查询该患者*
     */
    public Patient findPatientByUserId(int d) {
        // Walks every group of the singleton and returns the first patient with the given user2id,
        // or null when there is none.
        List<Group> gs = PatientList.getInstance().getSuccess();
        for (Group g : gs) {
            for (Patient p : g.getGroupusers()) {
                if (d == p.getUser2id()) {
                    return p;
                }
            }
        }
        return null;
    }
}
