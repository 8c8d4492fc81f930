/*
 * Callbacks the hospital search presenter uses to report a search's outcome back to its screen.
 */
package com.fentedex.moudle_me.info.hospital.search;

import com.fentedex.common.mvp.IBaseView;

interface ISearchHospitalView extends IBaseView {

    void onSuccess();

    void onFail(String msg);

    void onError(String msg);
}
