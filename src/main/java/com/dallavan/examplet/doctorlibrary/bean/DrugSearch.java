package com.dallavan.examplet.doctorlibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the older version, as the server sends it.
 */
public class DrugSearch implements Serializable {
    private List<ItemsBean> items;
    private int limit;
    private int start;
    private int total;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
