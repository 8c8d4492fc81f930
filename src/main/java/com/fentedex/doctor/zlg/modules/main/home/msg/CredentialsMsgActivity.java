/*
 * Shows a paged list of system messages that loads more by pulling down or up. getDataFromServer
 * posts a fixed filter of message types and either replaces or extends messageInfos, which the
 * adapter reads directly. The server's next_url, kept in nextUrl, drives pull-up paging until it
 * comes back empty. Tapping an item of type 33 or 27 opens the matching list screen.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.MessageInfo;
import com.fentedex.doctor.zlg.modules.main.home.recipe.RecipeExtendListActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CredentialsMsgActivity extends BaseAppCompatActivity {
    @BindView(R.id.ptrl_account_record)
    PullToRefreshListView ptrlDocGroup;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Empty or null means no further page; pull-up then only ends the refresh.
     */
    private String nextUrl;
    /**
     * Shared with the adapter, so it is changed in place and never reassigned.
     */
    private List<MessageInfo> messageInfos = new ArrayList<>();
    private CommonAdapter<MessageInfo> adapter;



    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_credentials_msg);
        setShownTitle("系统消息");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        ptrlDocGroup.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // These LoadingLayout flags are static, so they are set before each request to
                // match the pull direction.
                LoadingLayout.isNoMore = false;
                LoadingLayout.isUp = false;
                getDataFromServer(ConstantURLs.GET_MESSAGE_BY_TYPE, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                LoadingLayout.isUp = true;
                if (StrUtils.isEmpty(nextUrl)) {
                    LoadingLayout.isNoMore = true;
                    // onRefreshComplete is posted instead of called at once, so it runs after the
                    // current refresh callback returns.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrlDocGroup.onRefreshComplete();
                        }
                    }, 0);
                } else {
                    getDataFromServer(nextUrl, false);
                }
            }
        });

        ptrlDocGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from the pull-to-refresh list include its header row, so the data
                // index is one less.
                MessageInfo messageInfo = messageInfos.get(position - 1);
                int type = messageInfo.getType();
                // Only types 33 and 27 open a screen; taps on other types do nothing.
                switch (type){
                    case 33:
                        startActivity(new Intent(mContext, RecipeExtendListActivity.class));
                        break;
                    case 27:
                        startActivity(new Intent(mContext, PhoneOrderListActivity.class));
                        break;
                }
            }
        });

    }

    @Override
    protected void processLogic() {
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                .append("\n\n暂无系统消息"));
        ptrlDocGroup.setEmptyView(tvEmpty);

        adapter = new CommonAdapter<MessageInfo>(mContext, messageInfos, R.layout.item_credentials_msg) {
            @Override
            public void convert(ViewHolder helper, MessageInfo item) {
                helper.setText(R.id.tv_time, item.getNoticeTime());
                helper.setText(R.id.tv_type_name, item.getTitle());
                String content = item.getContent();
                TextView tvContent = (TextView) helper.getView(R.id.tv_content);
                // Message content is treated as HTML, so tags in it are rendered as formatting.
                tvContent.setText(Html.fromHtml(content));
            }
        };
        ptrlDocGroup.setAdapter(adapter);

        getDataFromServer(ConstantURLs.GET_MESSAGE_BY_TYPE, true);
    }

    /**
     * isFirstCall true replaces the list with the response; false appends it as the next page.
     */
    private void getDataFromServer(String url, boolean isFirstCall) {

        Map<String, String> params = new HashMap<>();
        //message type
        params.put("type", "25,26,27,28,30,31,32,33,34,35,36,9999,999999");

        new OkHttpUtil(mContext, url, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject obj) {
                // Any status other than 1 leaves the list and nextUrl unchanged but still ends the
                // refresh below.
                if(1 == obj.optInt("status")){
                    nextUrl = obj.optJSONObject("success").optString("next_url");
                    List<MessageInfo> datas = GsonUtil.getGson().fromJson(obj.optJSONObject("success").optString("datas")
                            , new TypeToken<List<MessageInfo>>() {
                            }.getType());
                    if (isFirstCall) {
                        messageInfos.clear();
                    }
                    messageInfos.addAll(datas);
                    // The adapter holds the same list, so this notify is enough to show added or
                    // cleared items.
                    adapter.notifyDataSetChanged();
                }
                ptrlDocGroup.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String errMsg) {
                DisplayUtil.showToast(R.string.net_error);
                ptrlDocGroup.onRefreshComplete();
            }
        }).post();
    }
}
