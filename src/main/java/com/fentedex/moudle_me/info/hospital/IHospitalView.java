/*
 * Callbacks HospitalPresenter uses for error messages and for ending pull-to-refresh.
 */
package com.fentedex.moudle_me.info.hospital;

import com.fentedex.common.mvp.IBaseView;

/**
 * V层约束
 *
 */
interface IHospitalView extends IBaseView {

    void onSuccess();

    void onFail(String msg);

    void refreshFinished();
}
