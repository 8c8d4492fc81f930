/*
 * Marker view contract for the recommendation list screen; it adds nothing to IBaseView.
 */
package com.fentedex.moudle_home.recommend;

import com.fentedex.common.mvp.IBaseView;

interface ILoveRecommendView extends IBaseView {
}
