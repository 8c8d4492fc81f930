/*
 * Lists anomaly notifications page by page, with pull-down refresh and pull-up loading.
 * processLogic sets an empty-state view, attaches MessageAdapter to the shared messageInfos list
 * and loads the first page. Each response stores "success.next_url" in nextUrl and parses
 * "success.datas". A pull-down reloads from the first-page URL and replaces the list; a pull-up
 * requests nextUrl and appends to it. The static LoadingLayout flags isUp and isNoMore are set
 * around these gestures to tell the loading footer which state it is in.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.MessageAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.MessageInfo;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MessagesActivity extends BaseAppCompatActivity {
    @BindView(R.id.ptrl_account_record)
    PullToRefreshListView ptrlDocGroup; //!>下拉刷新头
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private List<MessageInfo> messageInfos = new ArrayList<>();
    private MessageAdapter adapter;

    /**
     * URL of the next page, taken from the last successful response, and null before the first
     * load. optString gives an empty string when next_url is absent. onPullUpToRefresh tests
     * nextUrl with StrUtils.isEmpty to decide whether to fetch more.
     */
    private String nextUrl;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_message);
        setShownTitle("异常通知");
        setRightTextVisibility(false);
        umEventId="02011";
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {
        ptrlDocGroup.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                LoadingLayout.isNoMore= false;
                LoadingLayout.isUp = false;
                getDataFromServer(ConstantURLs.MESSAGE, true);//下拉刷新
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Marks the gesture as a pull-up before deciding whether there is more to load.
                LoadingLayout.isUp = true;
                if (StrUtils.isEmpty(nextUrl)) {
                    //没有下一页，隐藏上拉加载更多控件，控件不可见或被移除
                    LoadingLayout.isNoMore = true;
                    // Posts the completion to this thread's message queue instead of calling it
                    // directly, so it runs after this listener callback has returned.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrlDocGroup.onRefreshComplete();
                        }
                    }, 0);
                } else {
                    // Paging is carried entirely by the URL; the request itself sends no
                    // parameters.
                    getDataFromServer(nextUrl, false);
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        // The empty state is an image span followed by the "no notifications" text.
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext,R.mipmap.ic_empty).append("\n\n暂无异常通知"));
        // The list shows tvEmpty whenever the adapter has no rows.
        ptrlDocGroup.setEmptyView(tvEmpty);
        adapter = new MessageAdapter(mContext, messageInfos);
        ptrlDocGroup.setAdapter(adapter);
        getDataFromServer(ConstantURLs.MESSAGE,true);
    }

    private void getDataFromServer(String url,final boolean isFirst){
        HashMap<String,String> params=new HashMap<>();
        new OkHttpUtil(mContext, url, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                if (1==response.optInt("status")){
                    // Updated on every status-1 response, including a refresh, so a pull-down
                    // resets paging to what the first page reports. For example, if the second
                    // page returns no next_url, the next pull-up sets isNoMore and sends no
                    // request.
                    nextUrl= response.optJSONObject("success").optString("next_url");
                    List<MessageInfo> doctors=
                            GsonUtil.getGson().fromJson(response.optJSONObject("success").optString("datas"),
                                    new TypeToken<List<MessageInfo>>() {
                                    }.getType());
                    // A refresh (isFirst true) replaces the list; loading a further page (false)
                    // appends after the existing rows.
                    if (isFirst)
                        messageInfos.clear();
                    messageInfos.addAll(doctors);
                    adapter.notifyDataSetChanged();
                }
                // Stops the indicator whatever the status.
                ptrlDocGroup.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String message) {
                ptrlDocGroup.onRefreshComplete();
            }
        }).post();
    }
}
