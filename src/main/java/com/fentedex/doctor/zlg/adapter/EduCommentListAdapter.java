/*
 * Binds EduComment items into comment rows through CommonAdapter, showing a rounded avatar, the
 * name, the content and only the part of the creation time before the first space.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.EduComment;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class EduCommentListAdapter extends CommonAdapter<EduComment> {
    private DisplayImageOptions options;
    public EduCommentListAdapter(Context context, List<EduComment> datas) {
        super(context, datas, R.layout.activity_comment_list_item);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();
    }

    @Override
    public void convert(ViewHolder holder, EduComment item) {
        // The default head is set first so a recycled row without an avatar does not keep the
        // previous row's picture.
        holder.setImageView(R.id.iv_head, R.drawable.ic_doc_default);
        if (!StrUtils.isEmpty(item.getAvator())) {
            holder.setImageView(R.id.iv_head, item.getAvator(), options);
        }
        String time = "";
        // For a value like "A B" the text becomes "A"; a value with no space leaves the time
        // blank.
        if (item.getCreate_time().contains(" ")) {
            String pTime = item.getCreate_time();
            time = pTime.split(" ")[0];
        }
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, time);

    }
}
