// Stand-in for the maker's com.jzgx.http library: the response envelope {code, msg, data} with typed data.
package com.jzgx.http.bean;

public class ResBean<T> extends ResBaseBean {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
