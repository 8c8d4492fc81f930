/*
 * Binds promotional images with a gray placeholder and error color. Each image is center-cropped
 * with 5-pixel rounded corners and loaded from the item's icon URL.
 */
package com.fentedex.moudle_home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.moudle_home.R;
import com.fentedex.moudle_home.entity.HomeConfigDetailEntity;

public class HomeHotChoiceAdapter extends BaseQuickAdapter<HomeConfigDetailEntity.Ad.AdBean, BaseViewHolder> {
    public HomeHotChoiceAdapter() {
        super(R.layout.item_recy_home_hot_choice_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeConfigDetailEntity.Ad.AdBean item) {
        ImageView hotChoiceImage = helper.getView(R.id.image);
        // CenterCrop is listed before RoundedCorners so the corners are cut from the
        // already-cropped image.
        RequestOptions options = GlideUtils.getOptions(R.color.GXY_JZGX_COLOR_GRAY_EEEEEE, R.color.GXY_JZGX_COLOR_GRAY_EEEEEE)
                .transform(new CenterCrop(), new RoundedCorners(5));
        GlideUtils.loadImageUrl(mContext, item.getIcon(), hotChoiceImage, options);
    }
}
