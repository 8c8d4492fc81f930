package com.dallavan.examplet.doctorlibrary.net;

import android.content.Context;

import java.util.Map;

/**
 * Carries out a NetApi request for the library; the app hands one to NetClient.init.
 */
public interface NetRequest {

    void request(Context ctx, NetApi api, Map<String, Object> reqParams, NetCall call);
}
