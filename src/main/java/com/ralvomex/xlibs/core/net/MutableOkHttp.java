/*
 * Chains request setup onto one Builder shared by the whole process, held by a lazily created
 * singleton. Each call to post or get reuses that Builder, clears its form and method, sets the
 * URL and method, and returns it. Callers then add a form, result class or tag and finish with
 * request, which hands the Builder's fields to OKHttp.HttpSend. Because the Builder is shared,
 * starting a new chain discards the form of any chain not yet sent.
 */
package com.ralvomex.xlibs.core.net;

import android.content.Context;

public class MutableOkHttp {
    private static MutableOkHttp okHttp3;

    /**
     * 设置访问地址，请求方式为post
     *
     * @param url 请求的url地址
     * @return 共享的Builder
     */
    public static Builder post(String url) {
        Builder builder = getOkHttp3().getBuilder();
        builder.url(url);
        // getBuilder has just cleared the form, so setGet creates an empty FormJson carrying the
        // POST flag.
        builder.setGet(false);
        return builder;
    }


    /**
     * 设置访问地址，请求方式为get
     *
     * @param url 请求的url地址
     * @return 共享的Builder
     */
    public static Builder get(String url) {
        Builder builder = getOkHttp3().getBuilder();
        builder.url(url);
        builder.setGet(true);
        return builder;
    }

    Builder builder;

    /**
     * Only the form and method are reset; url, tag, result class and context keep their previous
     * values until they are overwritten.
     */
    Builder getBuilder() {
        if (getOkHttp3().builder != null) {
            getOkHttp3().builder.clearMethod();
            return getOkHttp3().builder;
        }
        Builder builder = new Builder();
        getOkHttp3().builder = builder;
        return getOkHttp3().builder;
    }

    /**
     * 重新设置访问地址，请求方式为get
     *
     * @param url 请求的url地址
     * @return 共享的Builder
     */
    public Builder getContinue(String url){
        return get(url);
    }


    /**
     * 重新设置访问地址，请求方式为post
     *
     * @param url 请求的url地址
     * @return 共享的Builder
     */
    public Builder postContinue(String url){
        return post(url);
    }

    static MutableOkHttp getOkHttp3() {
        if (okHttp3 == null) {
            okHttp3 = new MutableOkHttp();
        }
        return okHttp3;
    }

    <R> void request(Builder builder, final OnResponse<R> requestCallback) {
        // The request tag passed on is always 0; the Builder's tag field is not used here.
        OKHttp.HttpSend(builder.context, builder.formJson, builder.url, 0, builder.parserClass, requestCallback);
    }

    /**
     * 示例：
     * <pre>{@code
     *
     *               MutableOkHttp.post("https://api.example/navigation").form("导航类型","2","导航名称","合合合").request(getContext(), new OnResponse<HomeNavigation>() {
     *                 @Override
     *                 public void OnResponse(Call call, int tag, String code, String msg, NetResult<HomeNavigation> data, HomeNavigation resultData) {
     *
     *                 }
     *             }
     *         );
     * }</pre>
     */
    public static class Builder {
        private String url;
        private FormJson formJson;
        private Boolean isGet;
        private Object tag;

        /**
         * Shares the other builder's FormJson rather than copying it, and leaves the result class
         * and context unchanged.
         */
        public void copy(Builder builder) {
            this.url = builder.url;
            this.formJson = builder.formJson;
            this.isGet = builder.isGet;
            this.tag = builder.tag;
        }

        private Class<?> parserClass;

        public Builder result(Class<?> parserClass) {
            this.parserClass = parserClass;
            return this;
        }

        public void url(String url) {
            this.url = url;
        }

        public Builder form(FormJson formJson) {
            this.formJson = formJson;
            // post and get call setGet before returning, so a form set afterwards inherits a GET
            // flag; for POST the form's own flag is left as it is.
            if (Boolean.TRUE.equals(isGet)) {
                formJson.get();
            }
            return this;
        }

        public Builder form(Object... objs) {
            return form(FormJson.join(objs));
        }

        void clearMethod() {
            formJson = null;
            this.isGet = null;
        }

        public Builder setGet(boolean get) {
            this.isGet = get;
            if (formJson == null) {
                form(FormJson.join());
            } else {
                // Writes the flag directly, so switching an existing form from GET back to POST
                // also takes effect.
                formJson.isGetRequest = get;
            }
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Context context;

        /**
         * Returns the singleton so that getContinue or postContinue can start the next chain.
         */
        public <R> MutableOkHttp request(Context context, final OnResponse<R> requestCallback) {
            this.context = context;
            getOkHttp3().request(this, requestCallback);
            return okHttp3;
        }
    }


}
