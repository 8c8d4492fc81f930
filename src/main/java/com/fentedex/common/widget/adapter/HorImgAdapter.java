/*
 * Loads each image address in the list into its row's image view through GlideUtils; no clicks are
 * handled here.
 */
package com.fentedex.common.widget.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.R;
import com.fentedex.common.utils.GlideUtils;

/**
 * 横向缩略图列表（快捷回复内容里的图片）：每项一张60dp的方图，按地址加载
 */
public class HorImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HorImgAdapter() {
        super(R.layout.widget_item_hor_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.w_img);
        GlideUtils.simpleLoadImageUrl(mContext, item, imageView);
    }
}
