/*
 * Lists team messages in a pull-to-refresh list, loaded page by page. The first page comes from
 * DOC_TEAM_VERIFY on start and on pull-down, replacing the list. Pull-up follows the next_url
 * saved from the last reply and appends to the list. The static LoadingLayout flags isUp and
 * isNoMore are updated before each load.
 */
package com.fentedex.doctor.zlg.modules.main.home.group;

import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.DocTeamVerifyAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.DocTeamVerfy;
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

/*
* 医生团队消息
*
* */
public class DocTeamVerifyActivity extends BaseAppCompatActivity {
    @BindView(R.id.ptrlv_datas)
    PullToRefreshListView ptrlvDatas;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private List<DocTeamVerfy> docTeamVerfies = new ArrayList<>();
    private DocTeamVerifyAdapter adapter;
    /**
     * URL of the next page, taken from the last successful reply. It is null until then; when it
     * is empty, pull-up makes no request.
     */
    private String nextUrl;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_join_group_notifi);
        setShownTitle("团队消息");
        setRightTextVisibility(false);
    }

    @Override
    protected void addListener() {
        ptrlvDatas.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets both flags and reloads page one with isFirst true, so the reply
                // replaces the list.
                LoadingLayout.isNoMore = false;
                LoadingLayout.isUp = false;
                getDataFromServer(ConstantURLs.DOC_TEAM_VERIFY, false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                LoadingLayout.isUp = true;
                // With no next page, isNoMore is set and the refresh is still ended, after a
                // half-second delay.
                if (StrUtils.isEmpty(nextUrl)) {
                    LoadingLayout.isNoMore = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrlvDatas.onRefreshComplete();
                        }
                    }, 500);
                    return;
                }
                getDataFromServer(nextUrl, false, false);
            }
        });

    }

    @Override
    protected void processLogic() {
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无团队消息"));
        ptrlvDatas.setEmptyView(tvEmpty);
        adapter = new DocTeamVerifyAdapter(mContext, docTeamVerfies);
        ptrlvDatas.setAdapter(adapter);
        // The first load passes isShow true, while the pull-to-refresh loads pass false.
        getDataFromServer(ConstantURLs.DOC_TEAM_VERIFY, true, true);
    }

    private void getDataFromServer(String url, boolean isShow, final boolean isFirst) {
        Map<String, String> params = new HashMap<>();
        new OkHttpUtil(mContext, url, params, isShow, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject bodyObj) {
                // Only status 1 updates the list; any answer ends the refresh.
                if (1 == bodyObj.optInt("status")) {
                    Gson gson = GsonUtil.getGson();
                    JSONObject success = bodyObj.optJSONObject("success");
                    // optString returns "" when next_url is absent, so the next pull-up stops
                    // there.
                    nextUrl = success.optString("next_url");
                    List<DocTeamVerfy> add;
                    // The list is cleared only after a status-1 reply, so the old rows stay if
                    // page one fails.
                    if (isFirst) {
                        docTeamVerfies.clear();
                    }
                    add = gson.fromJson(success.optString("data"), new TypeToken<List<DocTeamVerfy>>() {
                    }.getType());
                    // Pages are appended in arrival order, with no check for duplicate messages.
                    docTeamVerfies.addAll(add);
                    adapter.notifyDataSetChanged();
                }
                ptrlvDatas.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String error) {
                // Failure ends the refresh and leaves both the list and nextUrl unchanged, so the
                // next pull-up asks for the same page again.
                ptrlvDatas.onRefreshComplete();
            }
        }).post();
    }

    @Override
    protected void findViews() {

    }
}
