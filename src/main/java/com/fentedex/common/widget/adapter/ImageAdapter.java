/*
 * Loads each image address into its grid cell through GlideUtils. A click opens the big-picture
 * viewer over all the adapter's addresses, starting at the clicked one, but only when the
 * adapter's context is an Activity; otherwise the click does nothing.
 */
package com.fentedex.common.widget.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.R;
import com.fentedex.common.utils.GlideUtils;
import com.luck.utils.PhotoUtils;

import java.util.ArrayList;

/**
 * 图片网格：按地址加载，点击某张图从该张开始查看大图
 */
public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter() {
        super(R.layout.widget_item_image);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.w_img);
        GlideUtils.simpleLoadImageUrl(mContext, item, imageView);
        imageView.setOnClickListener(v -> {
            if (mContext instanceof Activity) {
                // The position is read when the click happens, so it matches the list at that
                // time, and the viewer gets its own copy of the addresses.
                PhotoUtils.showBigPicture((Activity) mContext, new ArrayList<>(getData()), helper.getAdapterPosition(), false);
            }
        });
    }
}
