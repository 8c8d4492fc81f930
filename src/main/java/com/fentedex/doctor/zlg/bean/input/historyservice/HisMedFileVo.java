/*
 * Holds one attached file: an int type code and its path.
 */
package com.fentedex.doctor.zlg.bean.input.historyservice;

public class HisMedFileVo {
    /**
     * 图片1，视频2
     */
    public int type;
    public String path;
}
