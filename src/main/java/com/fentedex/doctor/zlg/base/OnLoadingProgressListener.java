/*
 * Callbacks for the start and finish of a loading phase and of a dialog loading phase.
 */
package com.fentedex.doctor.zlg.base;

/**
 * 自定义接口
 */
public interface OnLoadingProgressListener {
    void onLoadingStartListener();
    void onDialogLoadingFinish();
    void onDialogLoadingStart();
    void onLoadingFinishListener();
}
