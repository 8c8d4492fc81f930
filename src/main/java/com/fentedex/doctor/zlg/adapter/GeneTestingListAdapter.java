/*
 * Binds gene-testing requests into the order-list row layout: display name, application time and
 * review state, the last two prefixed with labels and styled through SpanUtil.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.Gene;
import com.fentedex.doctor.zlg.utils.SpanUtil;

import java.util.List;

public class GeneTestingListAdapter extends CommonAdapter<Gene> {
    public GeneTestingListAdapter(Context context, List<Gene> datas) {
        super(context, datas, R.layout.frag_order_list_item);
    }

    @Override
    public void convert(ViewHolder vh, Gene gene) {
        // create_time is cut to its first 16 characters; a shorter string makes substring throw
        // StringIndexOutOfBoundsException.
        vh.setText(R.id.tv_one, gene.getShowBigName(mContext))
                .setText(R.id.tv_two, SpanUtil.getTextSpanBuilder(mContext,"申请时间：" + gene.getCreate_time().substring(0,16)))
                .setText(R.id.tv_three,SpanUtil.getTextSpanBuilder(mContext,"审核状态："+gene.getState()));
    }
}
