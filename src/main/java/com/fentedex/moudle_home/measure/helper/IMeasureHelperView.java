/*
 * Marker view contract for the measurement help screen; it declares nothing beyond IBaseView.
 */
package com.fentedex.moudle_home.measure.helper;

import com.fentedex.common.mvp.IBaseView;

public interface IMeasureHelperView extends IBaseView {
}
