package com.fentedex.moudle_msg.model;

import java.util.List;

/**
 * Paged wrapper. Counts and flags are kept as strings, so callers must parse them before doing
 * arithmetic.
 */
public class UselessPackageVo {

    /**
     * records : []
     * total : 0
     * pages : 1
     * optimizeCountSql : 0
     * size : 10
     * current : 1
     * hitCount : false
     * countId :
     * maxLimit :
     * searchCount : true
     * orders : []
     */

    public String total;
    public String pages;
    public String optimizeCountSql;
    public String size;
    public String current;
    public String hitCount;
    public String countId;
    public String maxLimit;
    public String searchCount;
    /**
     * The page's messages. The sample above shows an empty list when there are no results.
     */
    public List<AloneMsgVo> records;
    public List<OrdersBean> orders;

    public static class OrdersBean {
        /**
         * column :
         * asc : true
         */

        public String column;
        public boolean asc;
    }
}
