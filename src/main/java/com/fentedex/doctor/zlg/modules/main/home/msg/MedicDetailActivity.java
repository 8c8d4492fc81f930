/*
 * Shows a list of medication detail records for an end date passed in by the caller. A title and
 * body text, also taken from the launching intent, appear above it. processLogic attaches
 * MedicDetailAdapter to the shared medicDetails list and loads it, and pulling down reloads it.
 * Each load posts the intent's "endDate" to one fixed endpoint, parses "success.resultArray" into
 * MedicDetail objects, replaces the list contents and notifies the adapter. Pulling up loads
 * nothing and only ends the refresh animation.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.MedicDetailAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.MedicDetail;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MedicDetailActivity extends BaseAppCompatActivity {
    @BindView(R.id.ptrl_doc_group)
    PullToRefreshScrollView ptrlDocGroup; //!>下拉刷新头
    @BindView(R.id.cv_patients)
    CustomListView cvPatients;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Backing list shared with the adapter. It is changed in place, so the adapter sees the
     * updates after notifyDataSetChanged.
     */
    private List<MedicDetail> medicDetails = new ArrayList<>();
    private MedicDetailAdapter adapter;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_medic_detail);
        setRightTextVisibility(false);
        // The same "title" extra serves as both the bar title and the heading text.
        setShownTitle(getIntent().getStringExtra("title"));
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvContent.setText(getIntent().getStringExtra("content"));
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {
        ptrlDocGroup.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resets these static LoadingLayout flags so a pull-down starts from a plain
                // refresh state, as in MessagesActivity.
                LoadingLayout.isNoMore= false;
                LoadingLayout.isUp = false;
                getDataFromServer(ConstantURLs.MESSAGE_MEDIC_DETAIL, true);//下拉刷新
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // There is no paging here, so the pull-up gesture is ended at once.
                ptrlDocGroup.onRefreshComplete();
            }
        });
    }

    @Override
    protected void processLogic() {
        adapter = new MedicDetailAdapter(mContext, medicDetails);
        cvPatients.setAdapter(adapter);

        // isFirst is true on every call shown, so each successful load replaces the list rather
        // than appending to it.
        getDataFromServer(ConstantURLs.MESSAGE_MEDIC_DETAIL,true);
    }

    private void getDataFromServer(String url,final boolean isFirst){
        Map<String,String> params=new HashMap<>();
        // endDate is read again from the intent on each load, so every refresh queries the same
        // date.
        params.put("endDate",getIntent().getStringExtra("endDate"));
        new OkHttpUtil(mContext, url, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                if (1==response.optInt("status")){
                    List<MedicDetail> doctors=
                            GsonUtil.getGson().fromJson(response.optJSONObject("success").optString("resultArray"),
                                    new TypeToken<List<MedicDetail>>() {
                                    }.getType());
                    if (isFirst)
                        medicDetails.clear();
                    medicDetails.addAll(doctors);
                    adapter.notifyDataSetChanged();
                }
                // Runs for both good and bad statuses, so the indicator stops whatever the server
                // reports.
                ptrlDocGroup.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String message) {
                ptrlDocGroup.onRefreshComplete();
            }
        }).post();
    }
}
