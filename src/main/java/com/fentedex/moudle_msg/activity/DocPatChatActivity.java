package com.fentedex.moudle_msg.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.UnreadMessagesVo;
import com.fentedex.common.bean.event.ReceiveNewMessageEvent;
import com.fentedex.common.bean.event.ReceiveNewMessageNotSaveEvent;
import com.fentedex.common.bean.event.SendRefreshEvent;
import com.fentedex.common.db.UnreadMessagesManage;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.TcImUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.moudle_msg.R;
import com.fentedex.moudle_msg.adapter.DocPatChatAdapter;
import com.fentedex.moudle_msg.api.MsgApiServiceUtils;
import com.fentedex.moudle_msg.model.DocPatChatVo;
import com.jzgx.router.config.ModuleBundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocPatChatActivity extends BaseActivity {
    private RecyclerView rv_chat;
    private DocPatChatAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_pat_chat;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("医患互动");
        AppUtils.mobclickAgent("hmtc_ysapp_27001");
        rv_chat = findViewById(R.id.rv_chat);
        adapter = new DocPatChatAdapter();
        RecyclerViewUtils.initLinearV(mContext, rv_chat, R.color.GXY_JZGX_COLOR_GRAY_F9F9F9, R.dimen.gxy_jzgx_dip10);
        int emptyRes = ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_empty_msg : R.drawable.gxy_jzgx_ic_empty;
        adapter.setEmptyView(getEmptyView("暂无消息", emptyRes));
        rv_chat.setAdapter(adapter);


    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AppUtils.mobclickAgent("hmtc_ysapp_27002");
            DocPatChatVo docPatChatVo = (DocPatChatVo) adapter.getData().get(position);

            TcImUtils.checkLoginState(DocPatChatActivity.this, new TcImUtils.OnLoginListener() {
                @Override
                public void onSuccess() {

                    ModuleBundle moduleBundle = new ModuleBundle();
                    moduleBundle.put("chatName", docPatChatVo.nmPern);//对方姓名
                    moduleBundle.put("imIdentifier", docPatChatVo.pernIdentifier);//对方的imId
                    moduleBundle.put("orderId", docPatChatVo.idOrder);
                    moduleBundle.put("patHead", docPatChatVo.avator);
                    PatentIntent.openChatActivity(moduleBundle);

                    docPatChatVo.unNumber = 0;
                    DocPatChatActivity.this.adapter.notifyItemChanged(position);
                }

                @Override
                public void onFail(int code, String msg) {
                    showToast(R.string.gxy_jzgx_ca_setim_login_error);
                }
            });
        });
    }

    @Override
    public void loadData() {
        taskData();
    }

    private void taskData() {
        String userIdentifier = SharedPreferenceUtils.getString("imUserIdentifier", "");

        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("current", 1);
        bodyMap.put("size", 100);
        bodyMap.put("identifierName", userIdentifier);

        HttpReqHelper.reqHttpResBean(this, MsgApiServiceUtils.createService().getPatDocList(bodyMap), new HttpReqCallback<List<DocPatChatVo>>() {
            @Override
            public void onSuccess(List<DocPatChatVo> docPatChatVos) {
                if (EmptyUtils.isEmpty(docPatChatVos)) {
                    return;
                }

                List<UnreadMessagesVo> longChatList = UnreadMessagesManage.getInstance(mContext).getLongChatList();
                if (EmptyUtils.isEmpty(longChatList)) {
                    adapter.setNewData(docPatChatVos);
                } else {
                    for (DocPatChatVo docPatChatVo : docPatChatVos) {
                        for (UnreadMessagesVo unreadMessagesVo : longChatList) {
                            if (docPatChatVo.pernIdentifier.equals(unreadMessagesVo.otherUserId)) {
                                docPatChatVo.unNumber = unreadMessagesVo.unNumber;
                            }
                        }
                    }
                    adapter.setNewData(docPatChatVos);
                }
            }

            @Override
            public void onFailure(String code, String message, boolean isNetError) {

            }
        });
    }


    private boolean upListData(UnreadMessagesVo msgBody) {

        List<DocPatChatVo> datas = adapter.getData();
        int index = -1;
        if (msgBody != null) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).pernIdentifier.equals(msgBody.otherUserId)) {
                    datas.get(i).isLocal = true;
                    datas.get(i).content = msgBody.lastMsg;
                    datas.get(i).time = msgBody.lastTime;
                    datas.get(i).unNumber = UnreadMessagesManage.getInstance(mContext).getOnlyPeopleChatUnNumber(msgBody.otherUserId);
                    index = i;
                }
            }

            if (index != -1) {
                Collections.swap(datas, index, 0);
                adapter.notifyDataSetChanged();
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelChatNum(ReceiveNewMessageEvent event) {
        if (adapter == null || adapter.getData() == null) {
            return;
        }
        upListData(event.unreadMessagesVo);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendRefreshEvent(SendRefreshEvent event) {
        if (adapter == null || event.unreadMessagesVo == null) {
            return;
        }

        if (EmptyUtils.isEmpty(adapter.getData())) taskData();

        boolean updated = upListData(event.unreadMessagesVo);
        if (!updated) {
            taskData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelChatNum(ReceiveNewMessageNotSaveEvent event) {
        if (adapter == null || adapter.getData() == null) {
            return;
        }
        upListData(event.unreadMessagesVo);
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }
}
