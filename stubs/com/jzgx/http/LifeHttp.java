// Stand-in for the maker's com.jzgx.http library: keeps the app, base URL, header values and keys that RetrofitClient uses.
package com.jzgx.http;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class LifeHttp {

    private static final LifeHttp INSTANCE = new LifeHttp();

    private Application app;
    private String baseUrl;
    private String cacheName;
    private String device;
    private String token;
    private String tenantCode;
    // Keys are kept for callers that set them; requests go out as plain JSON, unencrypted.
    private String securityKey, cryptKey, ivString;
    private String defaultSecurityKey, defaultCryptKey, defaultIvString;
    private final List<Interceptor> loggingInterceptors = new ArrayList<>();

    public static LifeHttp getInstance() {
        return INSTANCE;
    }

    public LifeHttp init(Application app) {
        this.app = app;
        return this;
    }

    public Application getApp() {
        return app;
    }

    public LifeHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public LifeHttp setCacheName(String cacheName) {
        this.cacheName = cacheName;
        return this;
    }

    public LifeHttp setDevice(String device) {
        this.device = device;
        return this;
    }

    public String getDevice() {
        return device;
    }

    public LifeHttp setToken(String token) {
        this.token = token;
        return this;
    }

    public String getToken() {
        return token;
    }

    public LifeHttp setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
        return this;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public LifeHttp setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
        return this;
    }

    public LifeHttp setCryptKey(String cryptKey) {
        this.cryptKey = cryptKey;
        return this;
    }

    public LifeHttp setIvString(String ivString) {
        this.ivString = ivString;
        return this;
    }

    public LifeHttp setDefaultSecurityKey(String key) {
        this.defaultSecurityKey = key;
        return this;
    }

    public LifeHttp setDefaultCryptKey(String key) {
        this.defaultCryptKey = key;
        return this;
    }

    public LifeHttp setDefaultIvString(String iv) {
        this.defaultIvString = iv;
        return this;
    }

    public LifeHttp addLoggingInterceptor(Interceptor interceptor) {
        loggingInterceptors.add(interceptor);
        return this;
    }

    public List<Interceptor> getLoggingInterceptors() {
        return loggingInterceptors;
    }
}
