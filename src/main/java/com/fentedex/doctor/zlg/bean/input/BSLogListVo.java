/*
 * Holds one page of BSLogRowsVo rows with paging counts, next to the filter and sort fields of its
 * query.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.util.List;

public class BSLogListVo {

    public int pageNumber;

    public int pageSize;

    public int totalPageCount;

    public int total;

    public List<BSLogRowsVo> rows;

    public String idPern;

    public String timeType;

    public String sdScopeIndex;

    public String timeStart;

    public String timeEnd;

    public String sortName;

    public String sortOrder;
}
