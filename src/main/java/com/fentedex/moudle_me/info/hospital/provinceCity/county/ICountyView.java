package com.fentedex.moudle_me.info.hospital.provinceCity.county;

import com.fentedex.common.mvp.IBaseView;

/**
 * Adds nothing to IBaseView. The presenter pushes no data back to this page.
 */
interface ICountyView extends IBaseView {
}
