package com.fentedex.prescribe.entity;

import java.util.List;

/**
 * One page of the disease dictionary search.
 */
public class SearchDiagnoseVo {
    private List<DiagnoseRecordsVo> records;

    public List<DiagnoseRecordsVo> getRecords() {
        return records;
    }
}
