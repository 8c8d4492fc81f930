package com.next.uceh;

import android.support.annotation.Nullable;

public interface UCECallback {
    void throwable(@Nullable Throwable throwable);

    void exceptionInfo(@Nullable ExceptionInfoBean exceptionInfoBean);
}
