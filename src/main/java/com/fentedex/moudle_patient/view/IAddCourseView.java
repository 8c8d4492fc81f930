/*
 * View contract over IBaseView for adding a course: it receives a date, course type text and a
 * CourseVo to lay out, plus a public refresh that takes no argument.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;
import com.fentedex.moudle_patient.bean.CourseVo;

public interface IAddCourseView extends IBaseView {

    void updateDate(String date);

    void updatePublic();

    void updateCourseType(String courseTypeVo);

    void uploadLayout(CourseVo courseVo);
}
