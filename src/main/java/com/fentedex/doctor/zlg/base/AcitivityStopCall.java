/*
 * Defines a single no-argument callback; BaseAppCompatActivity.releaseAllHttp runs each registered
 * one and then clears the list.
 */
package com.fentedex.doctor.zlg.base;

public interface AcitivityStopCall {
    void onStop();
}
