/*
 * Fills the inquiry list from taskOngoing. loadData shows a progress dialog before the first
 * fetch. Pull-to-refresh and every TWInquiryEvent fetch again, while load-more does nothing, so no
 * further pages are asked for. Each row shows the patient, the service, the last message and its
 * time, and an unread badge. A tap passes four values to the chat screen.
 */
package com.fentedex.moudle_patient.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.PatInquiryListVo;
import com.fentedex.moudle_patient.event.TWInquiryEvent;
import com.jzgx.router.config.ModuleBundle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Inquiries in progress, each with its last message and unread count; a row opens the chat.
 */
public class ConsultingInquiryFragment extends BaseInquiryFragment {

    @Override
    protected void getOnItemClickListener(BaseQuickAdapter adapter, View view, int position) {
        // The cast matches the item type of the adapter built in getAdapter; a different adapter
        // type would fail here.
        PatInquiryListVo.ConsultingListBean item = (PatInquiryListVo.ConsultingListBean) adapter.getData().get(position);
        ModuleBundle bundle = new ModuleBundle();
        // These keys carry the patient's name, their IM identifier, the order id (idPerform) and
        // the avatar URL to the chat screen.
        bundle.put("chatName", item.nmPern);
        bundle.put("imIdentifier", item.pernIdentifier);
        bundle.put("orderId", item.idPerform);
        bundle.put("patHead", item.avatorUrl);
        PatentIntent.openChatActivity(bundle);
    }

    @Override
    protected void loadMoreListener() {
    }

    @Override
    protected void refreshListener() {
        taskOngoing();
    }

    @Override
    protected BaseQuickAdapter<PatInquiryListVo.ConsultingListBean, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<PatInquiryListVo.ConsultingListBean, BaseViewHolder>(R.layout.gxy_jzgx_item_consulting_inquiry) {
            @Override
            protected void convert(BaseViewHolder helper, PatInquiryListVo.ConsultingListBean item) {
                helper.setText(R.id.tv_name, item.nmPern);
                helper.setText(R.id.tv_msType, item.nmSv);
                // A null lastImMessageVO shows blank content and time instead of throwing.
                helper.setText(R.id.tv_content, item.lastImMessageVO == null ? "" : item.lastImMessageVO.content);
                helper.setText(R.id.tv_time, item.lastImMessageVO == null ? "" : item.lastImMessageVO.getTime());
                helper.setText(R.id.tv_unNumber, String.valueOf(item.unNumber));
                // With BaseViewHolder.setGone, true shows the view and false hides it: an unread
                // count of 3 shows "3", and 0 hides the badge.
                helper.setGone(R.id.tv_unNumber, item.unNumber > 0);
            }
        };
    }

    @Override
    public void loadData() {
        showDialog();
        taskOngoing();
    }

    /** An inquiry was accepted, ended or refused: the list is fetched again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(TWInquiryEvent event) {
        // While the adapter is still null the event is ignored, so no fetch starts before the list
        // exists.
        if (adapter != null) {
            taskOngoing();
        }
    }
}
