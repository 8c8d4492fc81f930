/*
 * Process-wide entry point that hands cloud requests to whichever CloudNetRequest was installed
 * with init. It also keeps a shared table from request id to the waiting NetCall, so that
 * implementation's callbacks can find the right caller.
 */
package com.fentedex.doctor.zlg.cloudroom.net;

import android.content.Context;

import com.dallavan.examplet.doctorlibrary.net.NetCall;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class CloudNetClient {

    private static class SingletonHolder {
        /**
         * Created on the first get() call, when the holder class is loaded.
         */
        private static final CloudNetClient INSTANCE = new CloudNetClient();
    }

    private CloudNetClient() {
    }

    public static CloudNetClient get() {
        return CloudNetClient.SingletonHolder.INSTANCE;
    }

    private CloudNetRequest mNetRequest = null;

    public void init(CloudNetRequest mNetRequest) {
        this.mNetRequest = mNetRequest;
    }

    public void getNetData(Context ctx, CloudNetApi api, NetCall call) {
        getNetData(ctx, api, new HashMap<String, Object>(), call);
    }

    public void getNetData(Context ctx, CloudNetApi api, Map<String, Object> reqParams, NetCall call) {
        // Before init, the caller still receives onBefore, onFailure and onAfter in that order, so
        // any loading state it opened is closed again.
        if (mNetRequest == null) {
            call.onBefore();
            call.onFailure("not init or request is null");
            call.onAfter();
        } else {
            mNetRequest.request(ctx, api, reqParams, call);
        }
    }

    private Map<Integer, NetCall> callMap = new Hashtable<>();

    public Map<Integer, NetCall> getCallMap() {
        return callMap;
    }
}
