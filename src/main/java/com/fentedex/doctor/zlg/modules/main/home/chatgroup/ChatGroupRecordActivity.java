/*
 * Shows the doctor groups, reloaded from the server on every resume and whenever a RedPointEvent
 * arrives. getGroupList parses the response and passes the result to refershRCConversationList,
 * which swaps the contents of groupIMVoList in place. Because the swap happens in place, the
 * adapter bound to that list in processLogic sees the change. Both the empty-state create link and
 * the header's right-hand text open AddDocGroupActivity with no extras, so the picker starts with
 * only the logged-in doctor.
 */
package com.fentedex.doctor.zlg.modules.main.home.chatgroup;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.ChatGroupRecordAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.GroupIMVo;
import com.fentedex.doctor.zlg.bean.input.RcUserInfo;
import com.fentedex.doctor.zlg.bean.input.RedPointEvent;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.tencent.imsdk.conversation.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatGroupRecordActivity extends BaseAppCompatActivity {

    private PullToRefreshListView ptrl_chat;
    private List<GroupIMVo> groupIMVoList = new ArrayList<>();
    private List<Conversation> conversationList = new ArrayList<>();
    private ChatGroupRecordAdapter adapter;
    private LinearLayout ll_create_group;
    private LinearLayout ll_empty;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_chat_group_record);
        setShownTitle("医生群");
        tv_right.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.GONE);
        tv_right.setText("+创建群");
    }

    @Override
    protected void findViews() {
        ptrl_chat = (PullToRefreshListView) findViewById(R.id.ptrl_chat);
        ll_create_group = (LinearLayout) findViewById(R.id.ll_create_group);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        ptrl_chat.setEmptyView(ll_empty);
        // Pull gestures are turned off. The list is refreshed only through onResume and the
        // subscribed events.
        ptrl_chat.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected void addListener() {
        ll_create_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddDocGroupActivity.class);
                startActivity(intent);
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddDocGroupActivity.class);
                startActivity(intent);
            }
        });
        ptrl_chat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupIMVo vo = groupIMVoList.get(position - 1);
                DisplayUtil.showToast("进入聊天室失败");
            }
        });
    }

    @Override
    protected void processLogic() {
        adapter = new ChatGroupRecordAdapter(mContext, groupIMVoList);
        ptrl_chat.setAdapter(adapter);
        // The list is still empty when first created, so this call first passes false.
        setRightTextVisibility(groupIMVoList.size() != 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        getGroupList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedPointEvent event) {
        getGroupList();
    }

    /**
     * Clears and refills the same list instance instead of assigning a new one, because the
     * adapter keeps a reference to it. The right-hand text visibility is then updated from the new
     * size.
     */
    private void refershRCConversationList(List<GroupIMVo> list) {
        groupIMVoList.clear();
        groupIMVoList.addAll(list);

        adapter.notifyDataSetChanged();
        setRightTextVisibility(groupIMVoList.size() != 0);
    }

    private void getGroupList() {
        String url = ConstantURLs.GET_DOC_GROUP_LIST;
        Map<String, Object> params = new HashMap<>();
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, url, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) throws JSONException {
                JSONObject jo = result.getJSONObject("header");
                if (jo.getInt("errcode") == 0) {
                    // With errcode 0 the data field is read as text, and anything other than "{}"
                    // is parsed as a JSON array of GroupIMVo. A nonzero errcode leaves the current
                    // list untouched.
                    String data = result.getString("data");
                    // A "{}" body means there are no groups, so the current list is emptied.
                    if ("{}".equals(data)) {
                        refershRCConversationList(new ArrayList<GroupIMVo>());
                        return;
                    }
                    List<GroupIMVo> list = (List<GroupIMVo>) GsonUtil.getGson().fromJson(data, new TypeToken<List<GroupIMVo>>() {
                    }.getType());
                    // Gson returns null for a "null" body, and that case also empties the list.
                    if (list != null) {
                        refershRCConversationList(list);
                    } else {
                        refershRCConversationList(new ArrayList<GroupIMVo>());
                    }
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                // A failed request only shows a toast, and the groups already shown stay in place.
                DisplayUtil.showToast(R.string.net_error);
            }
        });
        okHttpUtil.getCloud();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RcUserInfo userInfo) {
        // A RcUserInfo event only redraws the existing rows, without sending a new request.
        adapter.notifyDataSetChanged();
        setRightTextVisibility(groupIMVoList.size() != 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
