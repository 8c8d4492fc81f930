/*
 * Assigns integer ids to binding variable names; DataBinderMapperImpl maps these same numbers back
 * to names.
 */
package com.yj.younger;

public class BR {
  public static final int _all = 0;

  public static final int X = 1;

  public static final int auth = 2;

  public static final int isUnderReview = 3;

  public static final int isViewMode = 4;

  public static final int user = 5;
}
