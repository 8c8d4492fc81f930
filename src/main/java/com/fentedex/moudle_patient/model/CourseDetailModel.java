/*
 * Empty model that only satisfies IBaseModel and makes no requests.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;

public class CourseDetailModel implements IBaseModel {

}
