package com.fentedex.common.mvp;

/**
 * Description : MVP模式中的Presenter
 */
public interface IBasePresenter {

}
