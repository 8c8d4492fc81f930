/*
 * Shows a paged, pull-to-refresh list of referral reservations from the server and opens a detail
 * screen for a tapped item. The base activity's hooks build the layout, find views and attach
 * listeners, then processLogic binds the adapter and loads the first page with a progress dialog.
 * Pull-down reloads the first page and replaces the list, while pull-up requests the next_url
 * saved from the previous response and appends to the list. The static LoadingLayout flags isUp
 * and isNoMore are set around each load to drive the footer's state.
 */
package com.fentedex.doctor.zlg.modules.main.home.referral;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.ReferralListAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Reserve;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MyReferralActivity extends BaseAppCompatActivity {
    private PullToRefreshListView ptrl_referral;
    private TextView tv_empty;
    private ReferralListAdapter adapter;
    /**
     * The adapter holds this same list, so it is only changed in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<Reserve> referralList = new ArrayList<>();
    /**
     * Next page URL from the last successful response; an empty value tells pull-up there is
     * nothing more to load.
     */
    private String nextUrl;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.frag_order);
        setRightTextVisibility(false);
        setShownTitle(R.string.my_referral);
    }

    @Override
    protected void findViews() {
        ptrl_referral = findViewById(R.id.ptrl_order);

        tv_empty = findViewById(R.id.tv_empty);
        tv_empty.setText(SpanUtil.getImageSpanBuilder(this, R.mipmap.ic_empty).append("\n\n暂无转诊预约"));
        ptrl_referral.setEmptyView(tv_empty);
    }

    @Override
    protected void addListener() {
        ptrl_referral.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                LoadingLayout.isNoMore = false;
                LoadingLayout.isUp = false;
                getDataFromServer(ConstantURLs.REFERRAL_LIST, false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                LoadingLayout.isUp = true;
                if (StrUtils.isEmpty(nextUrl)) {
                    LoadingLayout.isNoMore = true;
                    // No request is made here, so completion is posted to the message queue to run
                    // after this callback returns rather than inside it.
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            ptrl_referral.onRefreshComplete();
                        }
                    }, 0);
                } else {
                    getDataFromServer(nextUrl, false, false);
                }
            }
        });
        ptrl_referral.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyReferralActivity.this, ReferralDetailActivity.class);
                // The offset of one skips a header row ahead of the data rows, so a tap at
                // position 1 opens referralList index 0.
                intent.putExtra("id", Integer.parseInt(referralList.get(position-1).getId()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void processLogic() {
        adapter = new ReferralListAdapter(this, referralList);
        ptrl_referral.setAdapter(adapter);
        getDataFromServer(ConstantURLs.REFERRAL_LIST, true, true);
    }

    private void getDataFromServer(String url, boolean isShowDialog, boolean isFirstPage) {
        // No parameters are sent; paging is carried entirely in the URL.
        HashMap params = new HashMap<>();
        new OkHttpUtil(this, url, params, isShowDialog, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jo) {

                if (1 == jo.optInt("status")) {
                    JSONObject jo2 = jo.optJSONObject("success");
                    // When status is not 1 this block is skipped, so the list stays as it was and
                    // nextUrl keeps its previous value.
                    nextUrl = jo.optJSONObject("success").optString("next_url");
                    List<Reserve> list = GsonUtil.getGson().fromJson(jo2.optString("data"), new TypeToken<List<Reserve>>(){}.getType());
                    // A first-page load replaces the list, and any later page appends to it.
                    if (isFirstPage) {
                        referralList.clear();
                    }
                    referralList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                // The no-more state is set only when a later page has no next URL, so a
                // single-page result still leaves it false.
                if(StrUtils.isEmpty(nextUrl) && !isFirstPage){
                    LoadingLayout.isNoMore = true;
                }else{
                    LoadingLayout.isNoMore = false;
                }

                ptrl_referral.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String errorMessage) {
                // Failure only ends the refresh; the list and nextUrl are untouched, so the next
                // pull-up requests the same URL again.
                ptrl_referral.onRefreshComplete();
            }
        }).post();
    }
}
