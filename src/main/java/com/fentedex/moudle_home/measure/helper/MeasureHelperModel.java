/*
 * Empty model for the help screen; it adds nothing to BaseModel.
 */
package com.fentedex.moudle_home.measure.helper;

import com.fentedex.common.mvp.BaseModel;

public class MeasureHelperModel extends BaseModel {

}
