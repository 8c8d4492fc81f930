/*
 * View callback through which the scan login presenter shows the returned project name.
 */
package com.fentedex.moudle_home.scanlogin;

import com.fentedex.common.mvp.IBaseView;

public interface IScan2LoginView extends IBaseView {

    //更新提示文字
    void updateTip(String pcName);
}
