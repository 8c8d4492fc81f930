package com.dallavan.examplet.doctorlibrary.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * The library's way to the network: requests go to the NetRequest the app hands to init, and the
 * calls in flight are kept by request id.
 */
public class NetClient {
    private static final NetClient INSTANCE = new NetClient();
    private NetRequest mNetRequest;
    private final Map<Integer, NetCall> callMap = new Hashtable<>();

    private NetClient() {
    }

    public static NetClient get() {
        return INSTANCE;
    }

    public void init(NetRequest netRequest) {
        this.mNetRequest = netRequest;
    }

    public void getNetData(Context ctx, NetApi api, NetCall call) {
        getNetData(ctx, api, new HashMap<String, Object>(), call);
    }

    /** Without a NetRequest the call fails at once, still in the before, failure, after order. */
    public void getNetData(Context ctx, NetApi api, Map<String, Object> reqParams, NetCall call) {
        if (mNetRequest == null) {
            call.onBefore();
            call.onFailure("not init or request is null");
            call.onAfter();
        } else {
            mNetRequest.request(ctx, api, reqParams, call);
        }
    }

    public Map<Integer, NetCall> getCallMap() {
        return callMap;
    }
}
