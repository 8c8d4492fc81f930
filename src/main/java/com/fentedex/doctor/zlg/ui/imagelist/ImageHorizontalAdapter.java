/*
 * Binds a medical-record picture to a row of the item_image_horizontal layout by passing its path
 * and the display options to the row holder's setImageView, through the shared CommonAdapter base.
 */
package com.fentedex.doctor.zlg.ui.imagelist;

import android.content.Context;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.MedicalRecordImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * A strip of record pictures.
 */
public class ImageHorizontalAdapter extends CommonAdapter<MedicalRecordImage> {
    /**
     * One options object serves all rows: a failed or empty path shows the default picture, and
     * loaded images are cached in memory.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnFail(R.mipmap.ic_image_default).showImageForEmptyUri(R.mipmap.ic_image_default)
            .cacheInMemory(true).build();

    public ImageHorizontalAdapter(Context context, List<MedicalRecordImage> data) {
        super(context, data, R.layout.item_image_horizontal);
    }

    @Override
    public void convert(ViewHolder holder, MedicalRecordImage item) {
        holder.setImageView(R.id.iv_image, item.getPath(), options);
    }
}
