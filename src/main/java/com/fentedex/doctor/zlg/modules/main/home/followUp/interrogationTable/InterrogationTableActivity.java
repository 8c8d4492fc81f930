/*
 * Shows a pull-to-refresh list of interrogation tables fetched from the server. The
 * "interrogation_table" extra sets the mode and thus what a row tap does. In "0" the tap returns
 * the chosen table to the caller as a FollowUp with result code 3. In "1" and "2" it opens
 * InterrogationTableDetailsActivity with the table. The first load starts in findViews and a
 * pull-down reloads from the same URL. A pull-up loads nextUrl, or shows the end of the list when
 * nextUrl is empty. getDataFromServer replaces the list on a first-page load and appends to it
 * otherwise. It also sets the static LoadingLayout flags that drive the footer state.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp.interrogationTable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.InterrogationTableAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.FollowUp;
import com.fentedex.doctor.zlg.bean.input.InterrogationTable;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class InterrogationTableActivity extends BaseAppCompatActivity {

    @BindView(R.id.ptlv_interrogation_table)
    PullToRefreshScrollView ptlvInterrogationTable;
    @BindView(R.id.lv_interrogation_table)
    CustomListView lvInterrogationTable;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_footer_view)
    LinearLayout llFooterView;
    /**
     * Holds the most recently created instance. It is static, so other code can reach it. It is
     * cleared when that instance is destroyed.
     */
    protected static Activity mThis;
    /**
     * Mode from the launching intent; a value other than "0", "1" or "2" leaves rows without a
     * click listener.
     */
    private String code;
    private Intent intent;
    private Context context;
    private InterrogationTable interrogationTable;
    /**
     * Next-page URL; getDataFromServer sets it to empty on each successful response, and an empty
     * value makes pull-up end the list.
     */
    private String nextUrl;
    /**
     * Shared with the adapter, so changes must be followed by notifyDataSetChanged.
     */
    private List<InterrogationTable> data = new ArrayList<>();
    private InterrogationTableAdapter interrogationTableAdapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_interrogation_table);
        setRightTextVisibility(false);
        setShownTitle(getResources().getString(R.string.interrogation_table));
        context = this;
        intent = getIntent();
        code = intent.getStringExtra("interrogation_table");
        // Set here and cleared in onDestroy only if it still points to this instance.
        mThis = this;
    }

    @Override
    protected void findViews() {
        interrogationTableAdapter = new InterrogationTableAdapter(context, data);
        lvInterrogationTable.setAdapter(interrogationTableAdapter);
        // First load is a first page with no progress dialog.
        getDataFromServer(ConstantURLs.INTERROGATION_TABLE, false, true);
    }

    @Override
    protected void addListener() {
        // Mode "0" hides the footer and hands the tapped table back to the caller with content set
        // to the title, type "3", refid -2 and url set to the detail URL.
        if ("0".equals(code)) {
            llFooterView.setVisibility(View.GONE);
            lvInterrogationTable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    interrogationTable = data.get(position);
                    FollowUp followUp = new FollowUp();
                    followUp.setContent(interrogationTable.getTitle());
                    followUp.setType("3");
                    followUp.setRefid(-2);
                    followUp.setUrl(interrogationTable.getDetailUrl());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("interrogation_table", followUp);
                    intent.putExtras(bundle);
                    setResult(3, intent);
                    InterrogationTableActivity.this.finish();
                }
            });
        }
        // Mode "1" is the only mode whose footer stays visible; the phone text is underlined to
        // look like a link.
        if ("1".equals(code)) {
            // setFlags replaces all the paint flags rather than adding to them.
            tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            lvInterrogationTable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("interrogation_table", data.get(position));
                    Intent intent = new Intent();
                    intent.setClass(context, InterrogationTableDetailsActivity.class);
                    intent.putExtra("interrogation_table_detatils", "1");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
        // Same as mode "1" except that the footer is hidden and "2" is passed under
        // "interrogation_table_detatils".
        if ("2".equals(code)) {
            llFooterView.setVisibility(View.GONE);
            lvInterrogationTable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("interrogation_table", data.get(position));
                    Intent intent = new Intent();
                    intent.setClass(context, InterrogationTableDetailsActivity.class);
                    intent.putExtra("interrogation_table_detatils", "2");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = "400-123-4567";
                DisplayUtil.showPhoneDialog(context, phone.replace("-", ""));
            }
        });
        // The LoadingLayout flags are static, so they are shared by every loading layout in the
        // process and are reset here before each load.
        ptlvInterrogationTable.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                LoadingLayout.isNoMore = false;
                LoadingLayout.isUp = false;
                getDataFromServer(ConstantURLs.INTERROGATION_TABLE, false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // With no next-page URL the list is marked as finished and the refresh indicator
                // is closed on a later pass of the message loop, not inside this callback.
                LoadingLayout.isUp = true;
                if (StrUtils.isEmpty(nextUrl)) {
                    LoadingLayout.isNoMore = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptlvInterrogationTable.onRefreshComplete();
                        }
                    }, 0);
                } else {
                    getDataFromServer(nextUrl, false, false);
                }
            }
        });
    }

    private void getDataFromServer(String url, boolean showDialog, final boolean isFirstPage) {
        HashMap<String, String> params = new HashMap<String, String>();
        // No request parameters are sent; the URL alone selects the page.
        new OkHttpUtil(InterrogationTableActivity.this, url, params, showDialog, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                // Only status 1 updates the list; any other status still closes the refresh
                // indicator below.
                if (1 == response.optInt("status")) {
                    JSONObject jsonObject = response.optJSONObject("success");
                    nextUrl = "";
                    List<InterrogationTable> datas = GsonUtil.getGson()
                            .fromJson(jsonObject.optString("datas"),
                                    new TypeToken<List<InterrogationTable>>() {
                                    }.getType());
                    // A first-page load replaces the list and a later page appends, so a pull-down
                    // does not duplicate rows.
                    if (isFirstPage) {
                        data.clear();
                    }
                    data.addAll(datas);
                    interrogationTableAdapter.notifyDataSetChanged();
                }
                // First page: isNoMore becomes false. A later page with an empty nextUrl: isNoMore
                // becomes true and the footer shows the end of the list.
                if (StrUtils.isEmpty(nextUrl) && !isFirstPage) {
                    LoadingLayout.isNoMore = true;
                } else {
                    LoadingLayout.isNoMore = false;
                }
                interrogationTableAdapter.notifyDataSetChanged();
                // Runs on every success path so the pull indicator never stays spinning.
                ptlvInterrogationTable.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String err) {
                // Failure only closes the indicator; the list keeps its current rows.
                ptlvInterrogationTable.onRefreshComplete();
            }
        }).post();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onDestroy() {
        // Compares with this so that destroying an older instance does not clear the reference to
        // a newer one.
        if (mThis == this) {
            mThis = null;
        }
        super.onDestroy();
    }

}
