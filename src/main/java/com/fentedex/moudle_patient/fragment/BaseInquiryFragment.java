/*
 * Base for the consultation-list fragments. It builds a refreshable list whose adapter, item
 * clicks, refresh and load-more actions come from the subclass. It offers three loaders that
 * subclasses call from those hooks: the waiting list, the ongoing list merged with local unread
 * counts, and the paged ended list. A tap on an item's accept button runs a face check, then the
 * reception request, then the IM login check that opens the chat. It also posts events on
 * EventBus: a count event after the waiting list loads and an accept event after reception.
 */
package com.fentedex.moudle_patient.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.bean.UnreadMessagesVo;
import com.fentedex.common.db.UnreadMessagesManage;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.TcImUtils;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.AcceptsVo;
import com.fentedex.moudle_patient.bean.InqioryEndVo;
import com.fentedex.moudle_patient.bean.PatInquiryListVo;
import com.fentedex.moudle_patient.event.PatConsultNumEvent;
import com.fentedex.moudle_patient.event.TWInquiryEvent;
import com.fentedex.tencentface.TencentFaceUtils;
import com.jzgx.router.config.ModuleBundle;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     des  : 跟踪、等待、交流页面
 * </pre>
 */
public abstract class BaseInquiryFragment extends LazyLoadFragment {

    private RecyclerView rv_record;
    private SmartRefreshLayout refreshLayout;

    /**
     * Raw type, filled once by getAdapter() in initView. setListener and every loader use it, so
     * getAdapter must not return null.
     */
    protected BaseQuickAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_fragment_base_inquiry;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        refreshLayout = findViewById(R.id.refreshLayout);
        rv_record = findViewById(R.id.rv_record);
        rv_record.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Comes before setListener in the fragment's setup, so the listeners attach to this same
        // adapter.
        adapter = getAdapter();
        refreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        int errIconId = ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_empty_consult : R.drawable.gxy_jzgx_ic_empty;
        adapter.setEmptyView(getEmptyView("暂无患者咨询", errIconId));
        rv_record.setAdapter(adapter);
    }

    @Override
    public void setListener() {

        // Fast repeated taps are dropped before the click reaches the subclass.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (OneClickUtils.isFastClick()) return;
            getOnItemClickListener(adapter, view, position);
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (OneClickUtils.isFastClick()) return;
            int viewId = view.getId();
            // Only the accept button is handled here. Any other child view the subclass registers
            // gets no action.
            if (viewId == R.id.iv_accepts) {
                //接诊
                TencentFaceUtils.getInstance().startOpenFace(this, getChildFragmentManager(), mContext, getIdEmp(), new TencentFaceUtils.OnOpenFaceSDKListener() {
                    @Override
                    public void onOpenSuccess() {
                        // The row is read only after the face check succeeds, at the position
                        // captured at tap time. The adapter data must hold UnConsultingListBean
                        // items, or the cast fails.
                        PatInquiryListVo.UnConsultingListBean item = (PatInquiryListVo.UnConsultingListBean) adapter.getData().get(position);
                        taskAccepts(item.nmPern, item.idPerform, position);
                    }

                    @Override
                    public void onOpenFailed(String code, String msg) {
                        showToast(msg);
                    }
                });
            }
        });

        // Refresh resets the shared page number before the subclass reloads, so paged loaders such
        // as taskEnd start again from page 1.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            refreshListener();
        });

        adapter.setOnLoadMoreListener(() -> {
            loadMoreListener();
        }, rv_record);
    }

    protected abstract BaseQuickAdapter getAdapter();

    protected abstract void getOnItemClickListener(BaseQuickAdapter adapter, View view, int position);

    protected abstract void refreshListener();

    protected abstract void loadMoreListener();

    /**
     * 等待、进行中列表
     */
    protected void taskWaitAndOngoing() {

        // The map stays empty, so the request carries no parameters.
        ArrayMap<String, String> params = new ArrayMap<>();

        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().inquiryListWaitOngoing(params), new HttpReqCallback<PatInquiryListVo>() {
            @Override
            public void onSuccess(PatInquiryListVo bean) {
                dismissDialog();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (bean != null) {
                    // The count event is posted for any non-null body, before the list is updated.
                    EventBus.getDefault().post(new PatConsultNumEvent(bean.queryInquiryCurrent, bean.queryInquirySum, bean.queryPatientS, bean.getUnNumber()));
                }
                if (bean != null) {
                    List<PatInquiryListVo.UnConsultingListBean> list = bean.unConsultingList;
                    adapter.setNewData(list);
                }
                // The whole list arrives in one response, so load-more is ended after every
                // success, even for a null body.
                adapter.loadMoreEnd(true);
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetWorkError) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                // On failure the rows stay as they were, and load-more is marked complete rather
                // than failed.
                adapter.loadMoreComplete();
                dismissDialog();
            }
        });
    }

    /**
     * 跟踪
     */
    protected void taskOngoing() {

        // The empty string is the only argument given to the ongoing-list request.
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().inquiryListOngoing(""), new HttpReqCallback<List<PatInquiryListVo.ConsultingListBean>>() {
                    @Override
                    public void onSuccess(List<PatInquiryListVo.ConsultingListBean> list) {
                        dismissDialog();
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }

                        //合并本地未读消息数
                        List<UnreadMessagesVo> chatList = UnreadMessagesManage.getInstance(mContext).getOderChatList();

                        if (!EmptyUtils.isEmpty(list)) {
                            if (!EmptyUtils.isEmpty(chatList)) {
                                for (PatInquiryListVo.ConsultingListBean itemCon : list) {
                                    for (UnreadMessagesVo itemChat : chatList) {
                                        // Matching is by IM identifier. For example, a row with
                                        // pernIdentifier "u1" and a chat entry with otherUserId
                                        // "u1" and unNumber 3 ends with unNumber 3. With several
                                        // matches the last one wins, and rows with no match keep
                                        // the server's value.
                                        if (itemCon.pernIdentifier.equals(itemChat.otherUserId)) {
                                            itemCon.unNumber = itemChat.unNumber;
                                        }
                                    }
                                }
                            }
                            // The iterator's remove drops rows whose sdMsType is "B09" while
                            // looping, which a for-each loop over the list could not do without a
                            // ConcurrentModificationException.
                            Iterator<PatInquiryListVo.ConsultingListBean> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                PatInquiryListVo.ConsultingListBean next = iterator.next();
                                if ("B09".equals(next.sdMsType)) {
                                    iterator.remove();
                                }
                            }

                            adapter.setNewData(list);
                            adapter.loadMoreEnd(true);
                        } else {
                            // A null or empty response is set as is and also ends load-more.
                            adapter.setNewData(list);
                            adapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean isNetWorkError) {

                        dismissDialog();
                        adapter.loadMoreFail();
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                    }
                }

        );
    }

    /**
     * 已结束
     */
    protected void taskEnd() {

        // Unlike the other requests, the values here are Integer objects, sent under "current" and
        // "size".
        Map<String, Object> params = new ArrayMap<>();
        params.put("current", currentPage);
        params.put("size", pageSize);

        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().inquiryListEnd(params), new HttpReqCallback<InqioryEndVo>() {
                    @Override
                    public void onSuccess(InqioryEndVo bean) {
                        dismissDialog();
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        // A null body or empty records ends paging. On page 1 the rows are
                        // cleared, otherwise the rows already shown are kept.
                        if (bean == null || EmptyUtils.isEmpty(bean.records)) {
                            // A null body or empty records stops paging. Rows are cleared only on
                            // page 1; on later pages the rows already shown stay.
                            if (currentPage == 1) {
                                adapter.setNewData(null);
                            }
                            adapter.loadMoreEnd();
                        } else {
                            if (currentPage == 1) {
                                adapter.setNewData(bean.records);
                            } else {
                                adapter.addData(bean.records);
                            }

                            // Paging ends by the server total, not by page size. With total 25 and
                            // pageSize 10, pages 1 and 2 give 20 rows, so load-more stays open;
                            // page 3 brings 25 and ends it. currentPage still goes up after each
                            // non-empty page.
                            if (adapter.getData().size() < bean.total) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                            currentPage++;
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean isNetWorkError) {

                        dismissDialog();
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        adapter.loadMoreFail();
                    }
                }

        );
    }

    /**
     * 接诊
     */
    private void taskAccepts(String nmPern, String idPerform, int clickPosition) {
        // Only idPerform is sent. nmPern is kept for the chat screen.
        Map<String, String> params = new ArrayMap<>();
        params.put("idPerform", idPerform);
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().clinicalReception(params), new HttpReqCallback<AcceptsVo>() {
            @Override
            public void onSuccess(AcceptsVo bean) {
                // The chat opens only if the IM login check succeeds. It gets the name from the
                // row, imIdentifier from the reception response, and idPerform as orderId.
                TcImUtils.checkLoginState(getActivity(), new TcImUtils.OnLoginListener() {
                    @Override
                    public void onSuccess() {
                        ModuleBundle bundle = new ModuleBundle();
                        bundle.put("chatName", nmPern);
                        bundle.put("imIdentifier", bean.pernIdentifier);
                        bundle.put("orderId", idPerform);
                        PatentIntent.openChatActivity(bundle);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        showToast(R.string.gxy_jzgx_ca_setim_login_error);
                    }
                });

                // Posted right after the login check starts, so listeners hear about the accept
                // whether or not the chat opens.
                TWInquiryEvent event = new TWInquiryEvent();
                event.idPerform = idPerform;
                event.isWho = "accepts";
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetWorkError) {
                // On failure only a fixed toast is shown; no event is posted and the list is left
                // unchanged.
                showToast("接诊失败");
            }
        });
    }


    @Override
    protected boolean eventBusEnable() {
        return true;
    }
}
