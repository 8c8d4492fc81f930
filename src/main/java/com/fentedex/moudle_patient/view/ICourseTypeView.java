/*
 * Adds no methods to IBaseView; it only gives the course type screen its own view type.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;

public interface ICourseTypeView extends IBaseView {
}
