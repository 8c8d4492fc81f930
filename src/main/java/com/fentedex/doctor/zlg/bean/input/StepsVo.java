/*
 * Holds a single step entry: a name paired with a URL string.
 */
package com.fentedex.doctor.zlg.bean.input;

public class StepsVo {
    public String name;
    public String url;
}
