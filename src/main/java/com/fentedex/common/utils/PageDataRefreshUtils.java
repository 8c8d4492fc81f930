package com.fentedex.common.utils;

/**
 * 类名: 页面数据刷新工具类
 */
public class PageDataRefreshUtils {
    /**
     * 患者列表页面是否需要刷新数据
     */
    public static boolean isLoadPatientListFragment = false;

}
