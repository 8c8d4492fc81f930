/*
 * Callback contract with two methods, each given a possibly null Throwable or ExceptionInfoBean.
 */
package com.next.uceh;

import androidx.annotation.Nullable;

public interface UCECallback {
    void throwable(@Nullable Throwable throwable);

    void exceptionInfo(@Nullable ExceptionInfoBean exceptionInfoBean);
}
