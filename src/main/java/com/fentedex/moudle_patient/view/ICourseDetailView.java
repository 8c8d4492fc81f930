/*
 * View contract over IBaseView with one callback that passes a CourseVo to lay out the course
 * detail.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;
import com.fentedex.moudle_patient.bean.CourseVo;

public interface ICourseDetailView extends IBaseView {

    void uploadLayout(CourseVo courseVo);
}
