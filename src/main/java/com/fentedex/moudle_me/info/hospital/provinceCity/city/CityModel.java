/*
 * Empty model type for the city screen, used only as CityPresenter's model type argument.
 */
package com.fentedex.moudle_me.info.hospital.provinceCity.city;

import com.fentedex.common.mvp.IBaseModel;

class CityModel implements IBaseModel {
}
