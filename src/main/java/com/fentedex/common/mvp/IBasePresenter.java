package com.fentedex.common.mvp;

/**
 * Description : MVP模式中的Presenter
 */
public interface IBasePresenter {

    /**
     * Called by the screen when it is destroyed, so the presenter drops its view and model.
     */
    void onDetachedView();
}
