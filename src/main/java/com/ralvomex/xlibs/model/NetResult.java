/*
 * Holds the outcome of an interface request through plain accessors. It carries a status code, a
 * message and raw data text, plus a typed result, an untyped list, extras, a tag and a has-next
 * flag. Success is judged by isOK, which compares code with a fixed string literal.
 */
package com.ralvomex.xlibs.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 接口请求结果的约定
 *
 * @param <ResultData> 自定义返回数据范型约定
 */
public class NetResult<ResultData> {

    public static final String OK = "000001";
    public static final String DATAERROR = "501";
    public static final String NETERROR = "500";
    public static final String PARAMSERROR = "-1";

    private String code;

    private String msg,data;

    /**
     * Tells callers whether more pages follow; it is only set from outside and never computed
     * here.
     */
    private boolean mHasNext;
    /**
     * 额外信息包
     */
    private HashMap<Object, Object> mExtras;
    /**
     * 自定义标签
     */
    private Object mTag;
    /**
     * 泛型自定义对象
     */
    private ResultData mResultData;
    /**
     * Untyped list kept beside mResultData, so callers must cast its elements themselves.
     */
    private ArrayList<?> mResultList;

    public String errcode,errmsg;

    public NetResult header;
    public int total;

    public boolean isOK() {
        // A null code gives false, since TextUtils.equals treats null as unequal to a non-null
        // string.
        return TextUtils.equals(code, "0000000000");
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isHasNext() {
        return mHasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.mHasNext = hasNext;
    }

    public HashMap<Object, Object> getExtras() {
        return mExtras;
    }

    public void setExtras(HashMap<Object, Object> extras) {
        this.mExtras = extras;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        this.mTag = tag;
    }

    public ResultData getResultData() {
        return mResultData;
    }

    public void setResultData(ResultData resultData) {
        this.mResultData = resultData;
    }

    public ArrayList<?> getResultList() {
        return mResultList;
    }

    public void setResultList(ArrayList<?> resultList) {
        this.mResultList = resultList;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
