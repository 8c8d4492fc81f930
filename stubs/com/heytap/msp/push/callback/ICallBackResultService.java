// Stand-in for the OPPO Heytap push SDK (com.heytap.msp.push): results the push service reports to the app.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    /** responseCode 0 means registered, with registerID as the push token. */
    void onRegister(int responseCode, String registerID);
}
