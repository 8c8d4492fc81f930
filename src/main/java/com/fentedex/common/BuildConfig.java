package com.fentedex.common;

/**
 * Build constants of the common module, matching the app's own BuildConfig (PRO_2 release 3.2.9).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fentedex.doctor.zlg";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "PRO_2";
  public static final int VERSION_CODE = 329;
  public static final String VERSION_NAME = "3.2.9";
}
