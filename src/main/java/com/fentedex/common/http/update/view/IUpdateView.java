/*
 * View callback for update checks: updateTip receives the presenter's show flag and the new
 * version name.
 */
package com.fentedex.common.http.update.view;

import com.fentedex.common.mvp.IBaseView;

public interface IUpdateView extends IBaseView {

    void updateTip(boolean errorTip, String newVersion);
}
