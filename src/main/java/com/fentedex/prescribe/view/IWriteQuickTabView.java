/*
 * One callback, invoked once a delete has succeeded.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;

public interface IWriteQuickTabView extends IBaseView {
    void onDeleteSuccess();
}
