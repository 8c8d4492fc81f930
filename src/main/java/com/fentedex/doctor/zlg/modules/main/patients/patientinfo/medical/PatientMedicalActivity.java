/*
 * Shows a patient's medication records grouped by date, loaded from the server and paged by a next
 * URL. processLogic sets up the empty view and an adapter over listItemsDate, then loads from
 * PATIENT_MEDICAL. Pull-down reloads that first URL. Pull-up follows nextUrl from the last
 * response, or marks the list as finished when there is none. The static LoadingLayout.isUp and
 * isNoMore flags are set around each load.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.medical;

import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.PatientMedicalAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.MedicalInfo;
import com.fentedex.doctor.zlg.bean.input.MedicalInfos;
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
 * 类描述：患者用药信息
 */
public class PatientMedicalActivity extends BaseAppCompatActivity {
    // 分页地址
    private String nextUrl;
    /**
     * Bound to the layout id ptrl_patient_report, not to an id named after this field.
     */
    @BindView(R.id.ptrl_patient_report)
    PullToRefreshListView ptrl_patient_medical;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private PatientMedicalAdapter adapter;
    /**
     * Holds only the date groups of the latest response and is overwritten on each success.
     */
    private List<MedicalInfos> medicalInfos = new ArrayList<>();
    /**
     * Flat display list holding date entries and MedicalInfo rows in order, each row after its
     * date. The adapter reads this list.
     */
    private List<Object> listItemsDate = new ArrayList<>();


    @Override
    protected void findViews() {
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_patient_medical);
        setRightTextVisibility(false);
        setShownTitle(R.string.medical_info);
    }

    @Override
    protected void processLogic() {
        SpannableStringBuilder builder = SpanUtil.getImageSpanBuilder(this,
                R.mipmap.ic_empty);
        tv_empty.setText(builder.append("\n\n暂无用药信息"));
        ptrl_patient_medical.setEmptyView(tv_empty);
        adapter = new PatientMedicalAdapter(listItemsDate, this);
        ptrl_patient_medical.setAdapter(adapter);
        // isFirstPage is true only for this call, so isNoMore stays false after the first load
        // even when the server sends no next URL.
        getDataFromServer(ConstantURLs.PATIENT_MEDICAL, false, true);
    }

    @Override
    protected void addListener() {
        ptrl_patient_medical.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clears the shared flags before a full reload so they do not carry over from an
                // earlier pull-up.
                LoadingLayout.isNoMore = false;
                LoadingLayout.isUp = false;
                getDataFromServer(ConstantURLs.PATIENT_MEDICAL, false, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                LoadingLayout.isUp = true;
                // nextUrl is null before the first response arrives, and empty when the last
                // response had no next_url.
                if (StrUtils.isEmpty(nextUrl)) {// 为空，表示无需加载
                    LoadingLayout.isNoMore = true;
                    // The completion is posted to run after this listener call returns, rather
                    // than inside it, even though the delay is zero.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrl_patient_medical.onRefreshComplete();
                        }
                    }, 0);
                } else {// 不为空，加载分页数据
                    getDataFromServer(nextUrl, false, false);
                }
            }
        });
    }

    private void getDataFromServer(String postUrl, boolean showLoading, final boolean isFirstPage) {
        Map<String, Object> params = new HashMap<>();
        // The patient id is read from the intent on every request, both first-page and paged.
        params.put("user2id", getIntent().getStringExtra("user2id"));
        new OkHttpUtil(this, postUrl, params, showLoading, new
                LoadDataCallback() {
                    @Override
                    public void onLoadSuccess(JSONObject result) {
                        // A status other than 1 leaves the list untouched, but the paging flag and
                        // refresh state below are still updated.
                        if (1 == result.optInt("status")) {
                            Gson gson = GsonUtil.getGson();
                            JSONObject success = result.optJSONObject("success");
                            if (success != null) {
                                // optString returns an empty string when next_url is missing, so a
                                // later pull-up will take the no-more branch.
                                nextUrl = success.optString("next_url");
                                if (success.optJSONArray("datas") != null) {
                                    medicalInfos = gson.fromJson(success.optJSONArray("datas").toString(),
                                            new TypeToken<List<MedicalInfos>>() {
                                            }.getType());
                                    //动态追加数据
                                    if (ConstantURLs.PATIENT_MEDICAL.equals(postUrl)) {
                                        // Only a request to the first-page URL replaces the list.
                                        // Requests that follow a next URL append to it.
                                        listItemsDate.clear();
                                    }
                                    //按属性去重
                                    for (MedicalInfos info : medicalInfos) {
                                        // If a date is already listed, only its header is skipped;
                                        // its rows are still appended. For example, a page-2 group
                                        // for a date shown on page 1 adds its rows under that date.
                                        if (!listItemsDate.contains(info.getDate())) {
                                            listItemsDate.add(info.getDate());
                                        }
                                        for (MedicalInfo medicalInfo : info.getList()) {
                                            listItemsDate.add(medicalInfo);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // Example: the first load with no next_url leaves isNoMore false. A later
                        // page with no next_url sets it to true.
                        if (!StrUtils.isEmpty(nextUrl) || isFirstPage) {
                            LoadingLayout.isNoMore = false;
                        } else {
                            LoadingLayout.isNoMore = true;
                        }
                        ptrl_patient_medical.onRefreshComplete();
                    }

                    @Override
                    public void onLoadFailure(String msg) {
                        // Replaces the empty-view text with an error message, which is seen only
                        // while the list has no items.
                        tv_empty.setText(R.string.get_data_error);
                        ptrl_patient_medical.onRefreshComplete();
                    }
                }).post();
    }
}
