/*
 * Marker view contract for the city screen; it adds nothing to IBaseView.
 */
package com.fentedex.moudle_me.info.hospital.provinceCity.city;

import com.fentedex.common.mvp.IBaseView;

interface ICityView extends IBaseView {
}
