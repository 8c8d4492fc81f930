/*
 * Holds a list of inquiries nested one level down, under residentOrder.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the older version, as the server sends it.
 */
public class InquiryList implements Serializable {
    /**
     * Reaching the rows takes getResidentOrder().getRows(). Either step can yield null if that
     * level was never set, so check both.
     */
    private ResidentOrderBean residentOrder;

    public ResidentOrderBean getResidentOrder() {
        return residentOrder;
    }

    public void setResidentOrder(ResidentOrderBean residentOrder) {
        this.residentOrder = residentOrder;
    }

    public static class ResidentOrderBean implements Serializable {
        private List<Inquiry> rows;

        public List<Inquiry> getRows() {
            return rows;
        }

        public void setRows(List<Inquiry> rows) {
            this.rows = rows;
        }
    }
}
