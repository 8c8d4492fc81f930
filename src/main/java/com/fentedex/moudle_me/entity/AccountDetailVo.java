/*
 * Wraps one page of account detail entries as its records list.
 */
package com.fentedex.moudle_me.entity;

import java.util.List;

/**
 * 账户明细分页
 */
public class AccountDetailVo {
    private List<RecordsVo> records;

    public List<RecordsVo> getRecords() {
        return records;
    }
}
