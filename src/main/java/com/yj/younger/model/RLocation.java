/*
 * Wraps a city name for location use, built either from a default or from a chosen RCity.
 */
package com.yj.younger.model;

import android.text.TextUtils;

import com.ralvomex.xlibs.model.BaseModel;

public class RLocation extends BaseModel {
    public String city;

    /**
     * A new instance has no city, so the result carries 杭州. A trailing 市 is stripped.
     */
    public static RLocation convert() {
        RLocation r = new RLocation();

        if (TextUtils.isEmpty(r.city)) {
            r.city = "杭州";
        }

        if (!TextUtils.isEmpty(r.city) && r.city.endsWith("市")) {
            r.city = r.city.substring(0, r.city.length() - 1);
        }

        return r;
    }

    public static RLocation convert(RCity rCity) {
        RLocation r = new RLocation();
        r.city = rCity.name;
        return r;
    }
}
