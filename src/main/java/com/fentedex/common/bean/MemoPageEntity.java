package com.fentedex.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of memo groups: the page count and the groups on this page, each with its memos.
 */
public class MemoPageEntity {

    private int pages;
    private List<MemoEntity> records;

    public int getPages() {
        return pages;
    }

    /**
     * The memos of every group on the page, in order, as one list. Never null.
     */
    public List<MemoEntity.DcomMemoVOSBean> toDcomMemoVOSBeansList() {
        List<MemoEntity.DcomMemoVOSBean> list = new ArrayList<>();
        if (records != null) {
            for (MemoEntity entity : records) {
                if (entity.getDcomMemoVOS() != null) {
                    list.addAll(entity.getDcomMemoVOS());
                }
            }
        }
        return list;
    }
}
