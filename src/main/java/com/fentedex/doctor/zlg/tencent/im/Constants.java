package com.fentedex.doctor.zlg.tencent.im;

import com.fentedex.doctor.zlg.BuildConfig;

/**
 * Settings of the main IM account.
 */
public class Constants {
    /** The Tencent IM application of the older version. */
    public static final int SDKAPPID = BuildConfig.TENCENT_IM_ID;
}
