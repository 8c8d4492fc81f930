/*
 * Holds the four responses HttpReqZipHelper zips, where slot tN comes from the N-th request
 * argument. A failed request's slot holds a response whose header carries the error message.
 */
package com.fentedex.common.http.reqHelper.zip.zipResult;

import com.jzgx.http.bean.ResBean;

/*************
 *类描述：zip4返回的entity
 *<p/>
 *************/

public class Zip4Entity<T1, T2, T3, T4> {
    /**
     * The zip function sets this before the entity is emitted, and it calls all four setters for
     * every entity. Since RxJava never hands zip a null item, no slot is left null on that path.
     */
    private ResBean<T1> t1ResBean;
    private ResBean<T2> t2ResBean;
    private ResBean<T3> t3ResBean;
    private ResBean<T4> t4ResBean;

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

    public ResBean<T3> getT3ResBean() {
        return t3ResBean;
    }

    public void setT3ResBean(ResBean<T3> t3ResBean) {
        this.t3ResBean = t3ResBean;
    }

    public ResBean<T4> getT4ResBean() {
        return t4ResBean;
    }

    public void setT4ResBean(ResBean<T4> t4ResBean) {
        this.t4ResBean = t4ResBean;
    }
}
