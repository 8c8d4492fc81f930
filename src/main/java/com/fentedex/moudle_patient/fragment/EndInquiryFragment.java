/*
 * Fills the finished-inquiry list from taskEnd and pages through it with the base class's
 * currentPage. loadData shows a progress dialog first. Refresh and load-more both call taskEnd. A
 * TWInquiryEvent resets the page to 1 before fetching again. A tap opens the inquiry details in
 * read-only form.
 */
package com.fentedex.moudle_patient.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.PatInquiryListVo;
import com.fentedex.moudle_patient.event.TWInquiryEvent;
import com.jzgx.router.config.ModuleBundle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Finished inquiries, page by page; a row opens the inquiry's details without the chat button.
 */
public class EndInquiryFragment extends BaseInquiryFragment {

    @Override
    protected void getOnItemClickListener(BaseQuickAdapter adapter, View view, int position) {
        // The cast matches the item type of the adapter built in getAdapter.
        PatInquiryListVo.UnConsultingListBean item = (PatInquiryListVo.UnConsultingListBean) adapter.getData().get(position);
        ModuleBundle intent = new ModuleBundle();
        // isWho "tw" and showBtn "0" pick the details view without the chat button; the details
        // screen receives the item's idPerform under the key idMedService.
        intent.put("isWho", "tw");
        intent.put("showBtn", "0");
        intent.put("idMedService", item.idPerform);
        PatentIntent.openInquiryDetailsActivity(intent);
    }

    @Override
    protected void loadMoreListener() {
        taskEnd();
    }

    @Override
    protected void refreshListener() {
        taskEnd();
    }

    @Override
    protected BaseQuickAdapter<PatInquiryListVo.UnConsultingListBean, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<PatInquiryListVo.UnConsultingListBean, BaseViewHolder>(R.layout.gxy_jzgx_item_wait_and_end_inquiry) {
            @Override
            protected void convert(BaseViewHolder helper, PatInquiryListVo.UnConsultingListBean item) {
                // setGone with true makes tv_end visible; setVisible(false) leaves iv_accepts
                // invisible while still keeping its space.
                helper.setGone(R.id.tv_end, true);
                helper.setVisible(R.id.iv_accepts, false);
                helper.setText(R.id.tv_name, item.nmPern);
                helper.setText(R.id.tv_sexAge, item.getSexAndAge());
                // nullAs puts the fixed fallback text in place of a null diagnosis name.
                helper.setText(R.id.tv_disease, EmptyUtils.nullAs(item.nmDiagMaj, "未知"));
                LinearLayout ll2 = helper.getView(R.id.ll_2);
                // The diagnosis row is hidden whenever nmDiagMaj is empty, whatever text was set
                // above.
                ll2.setVisibility(EmptyUtils.isEmpty(item.nmDiagMaj) ? View.GONE : View.VISIBLE);
                helper.setText(R.id.tv_time, item.getDtmMedService());
                helper.setText(R.id.tv_msType, item.nmSv);
            }
        };
    }

    @Override
    public void loadData() {
        showDialog();
        taskEnd();
    }

    /** An inquiry was accepted, ended or refused: the list is fetched again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(TWInquiryEvent event) {
        if (adapter != null) {
            // Back to page 1, so the new fetch starts from the first page rather than from the
            // page that load-more had reached.
            currentPage = 1;
            taskEnd();
        }
    }
}
