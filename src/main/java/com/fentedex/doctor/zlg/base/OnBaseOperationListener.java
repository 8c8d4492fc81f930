/*
 * Callback that hands a listener any number of untyped arguments.
 */
package com.fentedex.doctor.zlg.base;

public interface OnBaseOperationListener {
    void onBaseOperationListener(Object... args);
}
