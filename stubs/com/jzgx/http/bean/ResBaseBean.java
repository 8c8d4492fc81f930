// Stand-in for the maker's com.jzgx.http library: the response envelope {code, msg} shared by every API reply.
package com.jzgx.http.bean;

public class ResBaseBean {

    /** The one code the server uses for success; HttpReqHelper treats all others as failures. */
    public static final String SUCCESS_CODE = "0000000000";

    private String code;
    private String msg;

    public boolean isSuccess() {
        return SUCCESS_CODE.equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /** Fills code and msg from an error header (used for locally made failure replies). */
    public void setHeader(HeaderBean header) {
        this.code = header.getErrcode();
        this.msg = header.getErrmsg();
    }

    public static class HeaderBean {
        private String errcode;
        private String errmsg;

        public String getErrcode() {
            return errcode;
        }

        public void setErrcode(String errcode) {
            this.errcode = errcode;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public void setErrmsg(String errmsg) {
            this.errmsg = errmsg;
        }
    }
}
