/*
 * Declares no methods beyond those inherited from IBaseView.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;

public interface IWriteQuickView extends IBaseView {
}
