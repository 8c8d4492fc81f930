/*
 * Binds each GroupIMVo to an item_chat_group_record row through CommonAdapter's convert hook.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.GroupIMVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * The doctor's chat groups: icon, name and member count.
 */
public class ChatGroupRecordAdapter extends CommonAdapter<GroupIMVo> {
    /**
     * Shared by all rows. A failed load or an empty icon URL shows the default doctor picture.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.ic_doc_default).showImageForEmptyUri(R.drawable.ic_doc_default).build();

    public ChatGroupRecordAdapter(Context context, List<GroupIMVo> data) {
        super(context, data, R.layout.item_chat_group_record);
    }

    @Override
    public void convert(ViewHolder holder, GroupIMVo item) {
        // The member count gets 人 appended, so 12 is shown as "12人".
        holder.setImageView(R.id.iv_head, item.getGroupDoctorIconUrl(), options)
                .setText(R.id.tv_name, item.getNmGroupDoctor())
                .setText(R.id.tv_count, item.getGroupMemCount() + "人");
    }
}
