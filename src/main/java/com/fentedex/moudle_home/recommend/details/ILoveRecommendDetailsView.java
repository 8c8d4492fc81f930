/*
 * Callbacks the service package details presenter uses to hand the activity the fetched entity and
 * its JSON string.
 */
package com.fentedex.moudle_home.recommend.details;

import com.fentedex.common.mvp.IBaseView;
import com.fentedex.moudle_home.entity.LoveRecommendDetailsEntity;

interface ILoveRecommendDetailsView extends IBaseView {
    void updateDetailsBean(LoveRecommendDetailsEntity detailsBean);
    void loadLoveRecommendDetailsResult(String result);
}
