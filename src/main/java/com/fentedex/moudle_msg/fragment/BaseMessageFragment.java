/*
 * Shows one category's messages as a paged, pull-to-refresh list. The category code arrives in the
 * "cdMsgBizCa" argument. loadData, pull-to-refresh and load-more all go through taskData, which
 * requests page currentPage and either replaces or appends the adapter data. A successful
 * non-empty page triggers taskRead while isRead is false. Taps on jumpable items are forwarded to
 * the host, which must implement MessageFragmentItemListener. Subclasses may supply their own row
 * adapter through getAdapter.
 */
package com.fentedex.moudle_msg.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.CustomLoadMoreView;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.moudle_msg.R;
import com.fentedex.moudle_msg.api.MsgApiServiceUtils;
import com.fentedex.moudle_msg.model.AloneMsgVo;
import com.fentedex.moudle_msg.model.UselessPackageVo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseMessageFragment extends LazyLoadFragment {

    private RecyclerView rv_msg;
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<AloneMsgVo, BaseViewHolder> adapter;
    /**
     * Checked before each taskRead call in onSuccess.
     */
    private boolean isRead = false;
    protected String cdMsgBizCa;
    /**
     * Set from the host in onAttach and read by the item click listener.
     */
    private MessageFragmentItemListener messageFragmentItemListener;

 /**
  * Throws for any host that does not implement the listener, before the superclass attach runs.
  */
 @Override   public void onAttach(Context context) {
        if (!(context instanceof MessageFragmentItemListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement ABC_Listener");
        } else {
            messageFragmentItemListener = (MessageFragmentItemListener) context;
        }
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only below API 23 does this overload repeat the interface check that the Context
        // overload performs.
        if (Build.VERSION.SDK_INT < 23) {
            if (!(activity instanceof MessageFragmentItemListener)) {
                throw new RuntimeException(activity.toString()
                        + " must implement ABC_Listener");
            } else {
                messageFragmentItemListener = (MessageFragmentItemListener) activity;
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_base;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The host must set an arguments bundle, as MessageDetailsActivity does, or getArguments
        // returns null here.
        cdMsgBizCa = getArguments().getString("cdMsgBizCa");
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        rv_msg = (RecyclerView) findViewById(R.id.rv_msg);
        RecyclerViewUtils.initLinearV(mContext, rv_msg, R.color.GXY_JZGX_COLOR_GRAY_F9F9F9, R.dimen.gxy_jzgx_dip10);
        adapter = new BaseQuickAdapter<AloneMsgVo, BaseViewHolder>(R.layout.item_rv_base_message) {

            @Override
            protected void convert(BaseViewHolder helper, AloneMsgVo item) {
                View vDot = helper.getView(R.id.v_dot);//小红点
                TextView tvType = helper.getView(R.id.tv_type);//消息类型
                TextView tvTime = helper.getView(R.id.tv_time);//时间
                TextView tvContent = helper.getView(R.id.tv_content);//内容
                LinearLayout llDetails = helper.getView(R.id.ll_details);//查看详情

                tvType.setText(item.msgTitle);
                // If parsing fails, the time view is cleared.
                try {
                    // getDtmCrt declares ParseException, so formatting the creation time can fail
                    // per row.
                    tvTime.setText(item.getDtmCrt());
                } catch (ParseException e) {
                    e.printStackTrace();
                    tvTime.setText("");
                }
                tvContent.setText(item.msgContent);
                // Unread messages show the dot, and read ones hide it.
                vDot.setVisibility(item.isFgRead() ? View.GONE : View.VISIBLE);
                // The details link is visible exactly for items whose taps the click listener
                // forwards to the host.
                llDetails.setVisibility(item.isJump() ? View.VISIBLE : View.GONE);
            }
        };
        // A non-null subclass adapter replaces the default before the load-more view, empty view,
        // RecyclerView and listeners are attached, so all of those apply to whichever adapter
        // wins.
        if (getAdapter() != null) {
            adapter = getAdapter();
        }
        adapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(adapter, mContext));
        adapter.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        // The empty-list picture depends on the net-lessee project setting.
        int icEmpty = ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_empty2 : R.drawable.gxy_jzgx_ic_empty;
        adapter.setEmptyView(getEmptyView("暂无消息", icEmpty));
        rv_msg.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        adapter.setOnLoadMoreListener(() -> {
            // currentPage and pageSize come from LazyLoadFragment. The page advances before the
            // request, and onFailure steps it back.
            currentPage++;
            taskData();
        }, rv_msg);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AloneMsgVo aloneMsgVo = this.adapter.getData().get(position);
            // Items with isJump false are ignored, and so are all taps when no host listener was
            // attached.
            if (aloneMsgVo.isJump() && messageFragmentItemListener != null) {
                messageFragmentItemListener.onItemClickListener(adapter, view, position);
            }
        });
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Restarting at page 1 makes onSuccess replace the list instead of appending to it.
            currentPage = 1;
            taskData();
        });
    }

    @Override
    public void loadData() {
        taskData();
    }

    protected void taskData() {
        Map<String, Object> map = new HashMap<>();
        // The query always asks for duplicates to be kept, via distinctUnRead false.
        map.put("cdMsgBizCa", cdMsgBizCa);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        map.put("distinctUnRead", false);//是否去重
        HttpReqHelper.reqHttpResBean(this, MsgApiServiceUtils.createService().getAloneMsgList(map), new HttpReqCallback<UselessPackageVo>() {
            @Override
            public void onSuccess(UselessPackageVo data) {
                // The refresh header is closed on both success and failure so it does not keep
                // spinning.
                if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh();
                // A null body leaves both the list and the load-more state unchanged.
                if (data == null) return;
                List<AloneMsgVo> list = data.records;
                // An empty page ends loading. On page one the list is cleared to show the empty view.
                if (EmptyUtils.isEmpty(list)) {
                    if (currentPage == 1) adapter.setNewData(list);
                    adapter.loadMoreEnd();
                    return;
                }
                if (currentPage == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }

                // With pageSize 10, a page of 7 ends loading, while a page of 10 completes this
                // load and allows the next page.
                if (list.size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }

                if (!isRead) taskRead();
            }

            @Override
            public void onFailure(String errCode, String errMsg, boolean isNetError) {
                if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh();
                // If loading page 3 fails, currentPage drops back to 2, so a retry asks for page 3
                // again. Page 1 is never decremented.
                if (currentPage > 1) currentPage--;
                adapter.loadMoreFail();
            }
        });
    }

    /*将该分类下的消息改为已读*/
    protected void taskRead() {
        // Sends only the category code. Both callbacks ignore the result, so the list is
        // unaffected by success or failure.
        Map<String, Object> map = new HashMap<>();
        map.put("cdMsgBizCa", cdMsgBizCa);
        HttpReqHelper.reqHttpResBean(this, MsgApiServiceUtils.createService().getReadMessage(map), new HttpReqCallback<Object>() {

            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(String errCode, String errMsg, boolean isNetError) {

            }
        });
    }

    /**
     * Returns null, so the anonymous adapter built in initView is used unless a subclass overrides
     * this.
     */
    protected BaseQuickAdapter<AloneMsgVo, BaseViewHolder> getAdapter() {
        return null;
    }

    /**
     * 由宿主Activity实现，接收列表项点击
     */
    public interface MessageFragmentItemListener {
        /**
         * Receives the fragment's adapter, so the host can fetch the tapped item by position.
         */
        void onItemClickListener(BaseQuickAdapter adapter, View view, int position);
    }
}
