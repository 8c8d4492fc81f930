/*
 * Contract for wheel picker items: getWheelText supplies each item's displayed label.
 */
package com.fentedex.common.widget.wheel;

/**
 * 滚轮选择器数据项接口
 */
public interface IWheel {
    String getWheelText();
}
