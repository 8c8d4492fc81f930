package com.fentedex.moudle_home.home;

import com.fentedex.common.mvp.IBaseView;

/**
 * Contract the home presenter uses to push header, statistics and unread-count data into the home
 * screen.
 */
interface IHomeView extends IBaseView {
    void setVipVisible(boolean isVisible);

    void setDoctorName(String name);

    void setDoctorTitle(String text);

    void setHeadUrl(String headUrl);

    /**
     * The counts come in the order year, week, month, then sum. Callers must keep this order
     * because all four are plain strings.
     */
    void setStatisticsBar(String yearCount, String weekCount,
                          String monthCount, String sumCount);

    void setUnReadAllCount(int count);

    void completeUserInfoDialogDismiss();

    /**
     * 任务总数统计
     *
     * @param total     总数
     * @param riseValue 上升值
     * @param lossValue 下降值
     * @param key       当日key
     */
    void updateStaticInfo(int total, double riseValue, double lossValue, int key);

    /**
     * 更新进度条数据
     *
     * @param total          总数
     * @param currentAllCount 当前已完成
     * @param returnVisitAllCount 回访总数
     */
    void updateScrollBar(int total, int currentAllCount, int returnVisitAllCount);
}
