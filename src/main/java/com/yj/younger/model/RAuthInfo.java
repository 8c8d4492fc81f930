/*
 * Holds a validity start and end as long values and joins their yyyy.MM.dd forms with a hyphen.
 */
package com.yj.younger.model;

import com.ralvomex.xlibs.utils.DateFormatUtils;

public class RAuthInfo {
    public long validBgn;
    public long validEnd;
    public String nmSex;

    public String getDate() {
        return DateFormatUtils.formatDate(validBgn, "yyyy.MM.dd")+"-"+ DateFormatUtils.formatDate(validEnd, "yyyy.MM.dd");
    }
}
