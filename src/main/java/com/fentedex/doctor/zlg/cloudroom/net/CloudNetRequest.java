/*
 * Contract for carrying out one CloudNetApi operation with its parameter map and reporting the
 * outcome through the given NetCall.
 */
package com.fentedex.doctor.zlg.cloudroom.net;

import android.content.Context;

import com.dallavan.examplet.doctorlibrary.net.NetCall;

import java.util.Map;

public interface CloudNetRequest {

    void request(Context ctx, CloudNetApi api, Map<String, Object> reqParams, NetCall call);
}
