/*
 * Empty model type for the county screen; it declares nothing beyond BaseModel.
 */
package com.fentedex.moudle_me.info.hospital.provinceCity.county;

import com.fentedex.common.mvp.BaseModel;

class CountyModel extends BaseModel {

}
