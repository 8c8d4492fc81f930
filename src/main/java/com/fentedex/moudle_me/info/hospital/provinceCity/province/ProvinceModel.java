/*
 * Supplies the top-level region list from RegionUtils.getProvinceCityList. Each entry's getChild
 * list holds the cities that ProvincePresenter passes to the city screen.
 */
package com.fentedex.moudle_me.info.hospital.provinceCity.province;

import android.content.Context;

import com.fentedex.common.bean.RegionEntity;
import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.common.utils.RegionUtils;

import java.util.List;

class ProvinceModel implements IBaseModel {
    public List<RegionEntity> getProvinceData(Context context) {
        return RegionUtils.getProvinceCityList(context);
    }
}
