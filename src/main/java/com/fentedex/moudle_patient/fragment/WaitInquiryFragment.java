/*
 * Shows the list of inquiries still waiting to be handled, with list handling from
 * BaseInquiryFragment. The first load, pull-down refresh and any TWInquiryEvent from the event bus
 * all reload through taskWaitAndOngoing, while pull-up load-more does nothing. Tapping a row opens
 * the inquiry details with a bundle that carries the row's idPerform. Each row's accept icon is
 * registered as a child click target.
 */
package com.fentedex.moudle_patient.fragment;

import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.PatInquiryListVo;
import com.fentedex.moudle_patient.event.TWInquiryEvent;
import com.jzgx.router.config.ModuleBundle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitInquiryFragment extends BaseInquiryFragment {

    @Override
    protected void getOnItemClickListener(BaseQuickAdapter adapter, View view, int position) {
        // Reports a click event under a fixed id before navigating.
        AppUtils.mobclickAgent("hmtc_ysapp_160041");
        // Rows are read back from the adapter's data and cast to the bean type that getAdapter
        // binds.
        PatInquiryListVo.UnConsultingListBean item = (PatInquiryListVo.UnConsultingListBean) adapter.getData().get(position);
        ModuleBundle intent = new ModuleBundle();
        intent.put("isShowStates", true);
        intent.put("isWho", "tw");
        // The details screen receives the row's idPerform under the key idMedService, along with
        // the show-states flag and the tw marker.
        intent.put("idMedService", item.idPerform);
        PatentIntent.openInquiryDetailsActivity(intent);
    }

    @Override
    protected void loadMoreListener() {

    }

    @Override
    protected void refreshListener() {
        taskWaitAndOngoing();
    }

    @Override
    protected BaseQuickAdapter<PatInquiryListVo.UnConsultingListBean, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<PatInquiryListVo.UnConsultingListBean, BaseViewHolder>(R.layout.gxy_jzgx_item_wait_and_end_inquiry) {
            @Override
            protected void convert(BaseViewHolder helper, PatInquiryListVo.UnConsultingListBean item) {
                // Every bind hides the end label and shows the accept icon, so a recycled row
                // always shows the waiting state.
                helper.setGone(R.id.tv_end, false);
                helper.setVisible(R.id.iv_accepts, true);
                TextView tvMsType = helper.getView(R.id.tv_msType);
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvSexAge = helper.getView(R.id.tv_sexAge);
                TextView tvDisease = helper.getView(R.id.tv_disease);
                TextView tvTime = helper.getView(R.id.tv_time);
                LinearLayout ll2 = helper.getView(R.id.ll_2);
                tvName.setText(item.nmPern);
                tvSexAge.setText(item.getSexAndAge());
                tvDisease.setText(EmptyUtils.nullAs(item.nmDiagMaj, "未知"));
                // The diagnosis row is hidden when the main diagnosis is empty.
                ll2.setVisibility(EmptyUtils.isEmpty(item.nmDiagMaj) ? View.GONE : View.VISIBLE);
                tvTime.setText(item.getDtmMedService());
                tvMsType.setText(item.nmSv);

                // The pair's first value becomes the inquiry icon and its second the header
                // background, both cast to Integer resource ids. A null pair leaves both
                // unchanged.
                Pair pair = item.getPair();
                if (pair != null) {
                    helper.setBackgroundRes(R.id.ll_topBg, (Integer) pair.second);
                    helper.setImageResource(R.id.iv_inquiry, (Integer) pair.first);
                }
                // Registers iv_accepts so that taps on it go to the adapter's child click
                // handling.
                helper.addOnClickListener(R.id.iv_accepts);
            }
        };
    }

    @Override
    public void loadData() {
        // Shows the loading dialog before the first fetch.
        showDialog();
        taskWaitAndOngoing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(TWInquiryEvent event) {
        // Skips the reload until the adapter has been built, so an event that arrives before the
        // list exists is ignored.
        if (adapter != null){
            taskWaitAndOngoing();
        }
    }

    @Override
    protected boolean eventBusEnable() {
        // Opts this fragment into the event bus so that onReceiveEvent can run on the main thread.
        return true;
    }
}
