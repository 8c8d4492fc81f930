/*
 * Declares no methods of its own; only the inherited IBaseView contract applies.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;

public interface IHistoryPrescribeView extends IBaseView {
}
