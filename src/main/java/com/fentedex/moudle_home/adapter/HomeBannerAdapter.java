/*
 * Binds banner images into cards sized from a width fixed at construction. Each card's height is
 * 0.3125 of that width, and the image is loaded from the item's URL with no placeholder.
 */
package com.fentedex.moudle_home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.moudle_home.R;
import com.fentedex.moudle_home.entity.HomeConfigDetailEntity;

public class HomeBannerAdapter extends BaseQuickAdapter<HomeConfigDetailEntity.Banner.BannerBean, BaseViewHolder> {
    /**
     * Pixel width applied to every card; it cannot be changed after construction.
     */
    private int bannerWidth;

    public HomeBannerAdapter(int bannerWidth) {
        super(R.layout.item_home_banner);
        this.bannerWidth = bannerWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeConfigDetailEntity.Banner.BannerBean item) {
        // The card's existing layout params are modified in place, so the new size applies when
        // the view is next laid out.
        CardView cardView = helper.getView(R.id.cardView);
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        //实际宽度
        layoutParams.width = bannerWidth;
        //实际高度5:16
        layoutParams.height = (int) (bannerWidth * 0.3125F);
        //轮播图
        ImageView bannerImage = helper.getView(R.id.image);
        // Example: a bannerWidth of 1000 gives a height of 312, since 312.5 is truncated by the
        // int cast.
        GlideUtils.simpleLoadImageUrl(mContext, item.getImg(), bannerImage);
    }
}
