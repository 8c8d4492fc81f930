/*
 * Keeps storage credentials and domain data, builds full paths from the domain, and reports
 * whether the credentials are near expiry.
 */
package com.fentedex.common.bean;

import com.fentedex.common.utils.EmptyUtils;

import java.util.List;

public class BarrelVo {
    public String domain;
    public Long expire;//桶外凭证有效期/秒
    public String token;
    public String type;//桶类型
    public List<String> url;
    public Long createTime;

    /**
     * Returns "" when EmptyUtils finds domain empty; otherwise it joins them, e.g. domain "a" and
     * path "b.png" give "a/b.png".
     */
    public String getDomain(String path) {
        if (EmptyUtils.isEmpty(domain))
            return "";
        else
            return new StringBuffer(domain).append("/").append(path).toString();
    }

    /**
     * createTime is in milliseconds and expire is in seconds. Example: createTime 1000000, expire
     * 60 gives 1060000; with now 1056000 the gap is 4000 < 5000, so true.
     */
    public boolean isOverdue(Long now) {
        if (createTime == null)
            return true;
        Long expiredTime = createTime + expire * 1000;
        return expiredTime - now < 5000;
    }
}
