/*
 * Binds doctor–patient conversation rows from DocPatChatVo items into item_rv_conversation,
 * loading the avatar through GlideUtils and filling the name, sex and age, last message, time and
 * an unread badge.
 */
package com.fentedex.moudle_msg.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.widget.TipView;
import com.fentedex.moudle_msg.R;
import com.fentedex.moudle_msg.model.DocPatChatVo;

public class DocPatChatAdapter extends BaseQuickAdapter<DocPatChatVo, BaseViewHolder> {
    public DocPatChatAdapter(){
        super(R.layout.item_rv_conversation);
    }
    @Override
    protected void convert(BaseViewHolder helper, DocPatChatVo item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        GlideUtils.loadPatHeaderUrl(mContext, item.avator, iv_head);
        helper.setText(R.id.tv_name, item.nmPern);
        helper.setText(R.id.tv_sexAge, item.getPatSexAge());
        helper.setText(R.id.tv_lastMsg,item.getContent());
        helper.setText(R.id.tv_time,item.getTime());
        TipView tipView = helper.getView(R.id.tip_dot);
        // The unread count is handed to TipView as it stands, and any formatting or hiding of the
        // badge is left to TipView.
        tipView.setText(item.unNumber);
    }
}
