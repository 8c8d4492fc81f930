/*
 * Shows a list of image URLs, each loaded into the single image view of the pic list item layout.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 详情界面，图片列表适配器
 */
public class PicListAdapter extends CommonAdapter<String>{

    /**
     * Keeps bitmaps in the memory cache, ignores EXIF orientation and decodes as RGB_565, which
     * uses two bytes per pixel instead of four.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(false)
            .cacheInMemory(true)
            .considerExifParams(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public PicListAdapter(Context context, List<String> linkList) {
        super(context, linkList, R.layout.activity_edu_detail_pic_list_item);
    }

    @Override
    public void convert(ViewHolder helper, String item) {
        // Sets the local placeholder first; because resetViewBeforeLoading is false, the
        // placeholder stays visible until the URL image arrives.
        helper.setImageView(R.id.iv_pic_item,R.mipmap.ic_edu_pic_list_item);
        helper.setImageView(R.id.iv_pic_item, item, options);
    }
}
