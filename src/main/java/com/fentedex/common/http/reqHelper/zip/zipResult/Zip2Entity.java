/*
 * Holds the two responses HttpReqZipHelper zips: t1 from the first request and t2 from the second.
 * A failed request's slot holds a response whose header carries its error message.
 */
package com.fentedex.common.http.reqHelper.zip.zipResult;

import com.jzgx.http.bean.ResBean;

/*************
 *类描述：zip2返回的entity
 *<p/>
 *************/

public class Zip2Entity<T1, T2> {
    private ResBean<T1> t1ResBean;
    private ResBean<T2> t2ResBean;

    public ResBean<T1> getT1ResBean() {
        return t1ResBean;
    }

    public void setT1ResBean(ResBean<T1> t1ResBean) {
        this.t1ResBean = t1ResBean;
    }

    public ResBean<T2> getT2ResBean() {
        return t2ResBean;
    }

    public void setT2ResBean(ResBean<T2> t2ResBean) {
        this.t2ResBean = t2ResBean;
    }
}
