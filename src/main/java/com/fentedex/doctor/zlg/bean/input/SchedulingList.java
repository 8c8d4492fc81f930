/*
 * Wraps a doctor's id and name together with that doctor's Scheduling slots, copying the given
 * slots into its own list and normalising each slot's selection flag to "0" or "1".
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.interfaces.OutputBean;

import java.util.ArrayList;
import java.util.List;

public class SchedulingList implements OutputBean {
    private String idDoc;//	是	zlg0000000000001	医生工号
    private String nmDoc;//	是	医生名称
    private List<Scheduling> recordList = new ArrayList<>();

    /**
     * A null or empty list leaves recordList empty, and every element must be non-null. The
     * Scheduling objects themselves are added, not copied, so the rewritten flag is also visible
     * to the caller. Example: a slot whose fgDel is "x" reads as unselected and is rewritten to
     * "1".
     */
    public SchedulingList(String nmDoc, String idDoc, List<Scheduling> list) {
        this.nmDoc = nmDoc;
        this.idDoc = idDoc;
        if (list != null && list.size() > 0) {
            for (Scheduling scheduling : list) {
                if (scheduling.isSelect()) {
                    scheduling.setFgDel("0");
                    recordList.add(scheduling);
                } else {
                    scheduling.setFgDel("1");
                    recordList.add(scheduling);
                }
            }
        }
    }

    public String getIdDoc() {
        return idDoc;
    }

    public void setIdDoc(String idDoc) {
        this.idDoc = idDoc;
    }

    public String getNmDoc() {
        return nmDoc;
    }

    public void setNmDoc(String nmDoc) {
        this.nmDoc = nmDoc;
    }

    public List<Scheduling> getRecordList() {
        // Returns the live list, so changes made through it alter this object.
        return recordList;
    }

    public void setRecordList(List<Scheduling> recordList) {
        this.recordList = recordList;
    }

    @Override
    public String toString() {
        return "{" +
                "idDoc='" + idDoc + '\'' +
                ", nmDoc='" + nmDoc + '\'' +
                ", recordList=" + recordList +
                '}';
    }
}
