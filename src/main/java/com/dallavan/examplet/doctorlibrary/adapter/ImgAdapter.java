/*
 * Loads each string item into the row's ImageView through Glide, sharing one set of request
 * options across all rows.
 */
package com.dallavan.examplet.doctorlibrary.adapter;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.dallavan.examplet.doctorlibrary.R;
import com.dallavan.examplet.doctorlibrary.base.BaseCompatAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 查看处方图片列表
 */

public class ImgAdapter extends BaseCompatAdapter<String, BaseViewHolder> {
    public ImgAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public ImgAdapter(@Nullable List<String> data) {
        super(data);
    }

    /**
     * Only this constructor sets the grey placeholder and error drawable; the other two leave
     * options at Glide's defaults.
     */
    public ImgAdapter(int layoutResId) {
        super(layoutResId);
        options.placeholder(R.drawable.btn_bg_grey);
        options.error(R.drawable.btn_bg_grey);
    }
    /**
     * Field initializers run before the constructor body, so options already exists when the int
     * constructor configures it.
     */
    RequestOptions options = new RequestOptions();
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView view=helper.getView(R.id.iv_img);
        // into(view) replaces any load still pending on a recycled row.
        Glide.with(mContext).load(item).apply(options).into(view);
    }
}
