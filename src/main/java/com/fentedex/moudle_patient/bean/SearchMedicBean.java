/*
 * Wraps a single list of RecordsBean records, read only through its getter.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

public class SearchMedicBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }
}
