package com.fentedex.prescribe.entity;

import java.util.List;

/**
 * One page of the medicine search.
 */
public class SearchMedicVo {
    private List<MedicRecordsVo> records;

    public List<MedicRecordsVo> getRecords() {
        return records;
    }
}
