/*
 * Shows the system message list, paged by a next_url that the server returns with each response.
 * onResume and pull-down request the first page from ROLL_IN_MESSAGE and replace the list. Pull-up
 * requests nextUrl and appends, or reports that there is no more when nextUrl is empty. The static
 * LoadingLayout.isUp and isNoMore flags are set before each pull, so the footer state matches the
 * pull direction. Tapping any row opens MainActivity with fragPage 3.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.content.Intent;
import android.os.Handler;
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
import com.fentedex.doctor.zlg.bean.input.ReferralMsg;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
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

/**
 * 系统通知
 */
public class AuthenticationMsgActivity extends BaseAppCompatActivity {
    @BindView(R.id.ptrl_account_record)
    PullToRefreshListView ptrlDocGroup;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private CommonAdapter<ReferralMsg> adapter;
    private List<ReferralMsg> data = new ArrayList<>();
    /**
     * Full URL of the next page as last returned by the server. Each successful response
     * overwrites it, and an empty value means the last page has been loaded.
     */
    private String nextUrl;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_authentication_msg);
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
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // These flags are static on LoadingLayout, so every list using that class shares
                // them. Pull-down resets both, and pull-up sets isUp before deciding whether more
                // pages exist.
                LoadingLayout.isNoMore = false;
                LoadingLayout.isUp = false;
                getDataFromServer(ConstantURLs.ROLL_IN_MESSAGE, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                LoadingLayout.isUp = true;
                if (StrUtils.isEmpty(nextUrl)) {
                    LoadingLayout.isNoMore = true;
                    // onRefreshComplete is posted rather than called directly, so it runs after
                    // this refresh callback has returned.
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
                startActivity(new Intent(mContext, MainActivity.class).putExtra("fragPage", 3));
            }
        });
    }

    @Override
    protected void processLogic() {
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无系统消息"));
        ptrlDocGroup.setEmptyView(tvEmpty);
        adapter = new CommonAdapter<ReferralMsg>(mContext, data, R.layout.item_authentication_msg) {
            @Override
            public void convert(ViewHolder helper, ReferralMsg item) {

            }
        };
        ptrlDocGroup.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the list always restarts from the first page.
        getDataFromServer(ConstantURLs.ROLL_IN_MESSAGE, true);
    }

    /**
     * 分页获取消息列表
     */
    private void getDataFromServer(String url, final boolean isFirst) {
        Map<String, String> params = new HashMap<>();
        new OkHttpUtil(mContext, url, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                if (1 == response.optInt("status")) {
                    // Stored before parsing, so the next pull-up follows the URL from the most
                    // recent response, even one with no datas.
                    nextUrl = response.optJSONObject("success").optString("next_url");
                    List<ReferralMsg> data_tmp = GsonUtil.getGson().fromJson(response.optJSONObject
                            ("success").optString("datas"), new TypeToken<List<ReferralMsg>>() {
                    }.getType());
                    if (isFirst) {
                        data.clear();
                    }
                    if (data_tmp != null) {
                        data.addAll(data_tmp);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Called on every success, whatever the status, so the refresh indicator never
                // stays spinning.
                ptrlDocGroup.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String msg) {
                ptrlDocGroup.onRefreshComplete();
            }
        }).post();
    }

}
