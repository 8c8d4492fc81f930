package com.fentedex.moudle_msg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.AllDotReFreshEvent;
import com.fentedex.common.bean.event.ReceiveNewMessageEvent;
import com.fentedex.common.db.UnreadMessagesManage;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.MsgIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.common.widget.TipView;
import com.fentedex.moudle_msg.R;
import com.fentedex.moudle_msg.api.MsgApiServiceUtils;
import com.fentedex.moudle_msg.model.SysClassifyVo;
import com.jzgx.router.config.ModuleBundle;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseActivity {
    private RecyclerView rv_sys;
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<SysClassifyVo, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AppUtils.mobclickAgent("hmtc_ysapp_26001");
        setPageTitle("消息中心");
        rv_sys = findViewById(R.id.rv_sys);
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerViewUtils.initLinearV(mContext, rv_sys, R.color.GXY_JZGX_COLOR_GRAY_F6F6F6, R.dimen.gxy_jzgx_dip10);
        adapter = new BaseQuickAdapter<SysClassifyVo, BaseViewHolder>(R.layout.item_rv_sys) {
            @Override
            protected void convert(BaseViewHolder helper, SysClassifyVo item) {
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                GlideUtils.simpleLoadImageUrl(mContext, item.icon, ivIcon);
                helper.setText(R.id.tv_title, item.nmMsgBizCa);
                TipView tvDot = helper.getView(R.id.tv_dot);
                tvDot.setVisibility(item.customNum == 0 ? View.GONE : View.VISIBLE);
                tvDot.setText(item.customNum);
            }
        };
        rv_sys.setAdapter(adapter);
        int emptyRes = ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_empty2 : R.drawable.gxy_jzgx_ic_empty;
        adapter.setEmptyView(getEmptyView("暂无消息", emptyRes));
        //设置Header
        refreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));

    }

    @Override
    public void setListener() {
        refreshLayout.setOnRefreshListener(layout -> taskData());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            SysClassifyVo sysClassifyVo = adapter.getData().get(position);
            sysClassifyVo.customNum = 0;
            adapter.notifyItemChanged(position);

            if ("1001".equals(sysClassifyVo.cdMsgBizCa)) {
                AppUtils.mobclickAgent("hmtc_ysapp_26005");
                MsgIntent.openDocPatChatActivity(this, 100);
            } else {
                ModuleBundle moduleBundle = new ModuleBundle();
                moduleBundle.put("cdMsgBizCa", sysClassifyVo.cdMsgBizCa);
                moduleBundle.put("nmMsgBizCa", sysClassifyVo.nmMsgBizCa);
                MsgIntent.openMessageDetailsActivity(moduleBundle);
            }

        });
    }

    @Override
    public void loadData() {
        taskData();
    }

    private void taskData() {
        HashMap<String, String> req = new HashMap<>();
        HttpReqHelper.reqHttpResBean(this, MsgApiServiceUtils.createService().getSysClassifyList(req), new HttpReqCallback<List<SysClassifyVo>>() {
            @Override
            public void onSuccess(List<SysClassifyVo> list) {
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }

                if (!EmptyUtils.isEmpty(list) && "1001".equals(list.get(0).cdMsgBizCa)) {
                    list.get(0).customNum = UnreadMessagesManage.getInstance(mContext).getLongChatAllUnNumber();
                }

                adapter.setNewData(list);
                taskCount();
            }

            @Override
            public void onFailure(String code, String message, boolean isNetError) {
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }
        });


    }

    private void taskCount() {
        HttpReqHelper.reqHttpResBean(this, MsgApiServiceUtils.createService().getMsgCount(), new HttpReqCallback<Map<String, Integer>>() {
            @Override
            public void onSuccess(Map<String, Integer> integerMap) {
                if (integerMap != null) {
                    for (SysClassifyVo sysClassifyVo : adapter.getData()) {
                        if (integerMap.containsKey(sysClassifyVo.cdMsgBizCa)) {
                            Integer integer = integerMap.get(sysClassifyVo.cdMsgBizCa);
                            sysClassifyVo.customNum = integer == null ? 0 : integer;
                        }
                    }

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String code, String message, boolean isNetError) {

            }
        });
    }

    private void refreshChatNumber() {
        if (adapter != null && adapter.getData().size() > 0) {
            adapter.getData().get(0).customNum = UnreadMessagesManage.getInstance(mContext).getLongChatAllUnNumber();
            adapter.notifyItemChanged(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelChatNum(ReceiveNewMessageEvent event) {
        refreshChatNumber();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(AllDotReFreshEvent refreshEvent) {
        if (adapter != null && adapter.getData().size() > 0) {
            adapter.getData().get(0).customNum = UnreadMessagesManage.getInstance(mContext).getLongChatAllUnNumber();
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            refreshChatNumber();
        }
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }
}
