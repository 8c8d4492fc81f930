/*
 * Callback telling a listener that a fragment's visibility changed, with a refresh flag.
 */
package com.fentedex.doctor.zlg.base;

public interface OnFragmentVisibilityChangedListener {
    void onFragmentVisibilityChanged(boolean refresh);
}
