package com.fentedex.doctor.zlg;

/**
 * Build settings of the older version.
 */
public final class BuildConfig {
    /** The Tencent IM/TRTC application id; 0 until one is configured. */
    public static final int TENCENT_IM_ID = 0;
}
