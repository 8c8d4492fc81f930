/*
 * View contract for the province screen: the presenter hands it a fully built adapter to display.
 */
package com.fentedex.moudle_me.info.hospital.provinceCity.province;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.mvp.IBaseView;

interface IProvinceView extends IBaseView {
    void setProvinceData(BaseQuickAdapter provinceAdapter);
}
