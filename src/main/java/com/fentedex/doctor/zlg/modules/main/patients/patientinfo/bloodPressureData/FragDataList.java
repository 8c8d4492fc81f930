/*
 * Shows a paginated list of one patient's blood pressure records under a header line naming the
 * patient. processLogic reads the doctor id and the patient from the host activity's intent, fills
 * in the header and attaches the adapter. One second later it requests the first page, and each
 * later pull requests the page at next_url. loadData posts the request, then clears or appends
 * records in patientBloodPressures, which the adapter shares, and updates next_url and the static
 * LoadingLayout flags isUp and isNoMore.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.bloodPressureData;

import android.content.Intent;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.DataListAdapter;
import com.fentedex.doctor.zlg.base.BaseFragment;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Label;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.bean.input.PatientBloodPressure;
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

public class FragDataList extends BaseFragment {
    private PullToRefreshListView ptrel_data_list;
    private TextView tv_empty;
    private DataListAdapter adapter;

    private Map<String, String> params;

    /**
     * Shared with DataListAdapter by reference. It is changed in place and followed by
     * notifyDataSetChanged, so it must never be reassigned.
     */
    private List<PatientBloodPressure> patientBloodPressures = new ArrayList<>();
    //获获取数据列表的参数
    private String docId;
    /**
     * Next-page URL from the last successful response; empty means there is no further page.
     */
    private String next_url;
    private TextView tvPatientInfo;
    private Patient patient;
    /**
     * True when a patient is present and none of its tags is one of the two grouping labels; used
     * only when cdStru is 2.
     */
    private boolean isNoGroup = false;
    private boolean isStepIntensify;
    private int cdStru;

    @Override
    public void findViews() {
        ptrel_data_list = (PullToRefreshListView) rootView.findViewById(R.id.ptrel_data_list);
        tv_empty = (TextView) rootView.findViewById(R.id.tv_empty);
        tvPatientInfo = (TextView) rootView.findViewById(R.id.tvPatientInfo);
    }

    private void setEmptyText(String value) {
        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n" + value));
    }

    @Override
    public void addListener() {
        ptrel_data_list.setScrollingWhileRefreshingEnabled(true);

        ptrel_data_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                LoadingLayout.isUp = true;

                // A pull only ever loads the next page with isRefresh false, which appends rows;
                // the first page is not reloaded from here.
                if (!StrUtils.isEmpty(next_url)) {
                    LoadingLayout.isNoMore = true;
                    loadData(next_url, false, false);
                } else {
                    LoadingLayout.isNoMore = true;
                    // With no further page, completion is posted instead of called directly, so it
                    // runs after this refresh callback has returned.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrel_data_list.onRefreshComplete();
                        }
                    }, 0);
                }
            }
        });
    }

    @Override
    public void processLogic() {
        Intent intent = getActivity().getIntent();
        docId = intent.getStringExtra("docId");
        patient = (Patient) intent.getSerializableExtra("patient");
        cdStru = (int) sharedPreferencesUtil.getValue("cdStru", Integer.class);

        if(patient != null) {
            List<Label> labels = patient.getTags();
            isNoGroup = true;
            if (labels != null) {

                // Each matching tag overwrites the earlier result, so the last grouping tag wins.
                // For example, tags [强化降压, 常规降压] end with isStepIntensify false and isNoGroup
                // false.
                for(Label label: labels) {
                    if("强化降压".equals(label.getName())) {
                        isStepIntensify = true;
                        isNoGroup = false;
                    } else if("常规降压".equals(label.getName())) {
                        isStepIntensify = false;
                        isNoGroup = false;
                    }
                }
            }
            // Only when cdStru is 2 does the header add the group in parentheses. Otherwise it is
            // just name, gender and age followed by 岁.
            if (cdStru == 2) {
                if(isNoGroup) {
                    tvPatientInfo.setText(patient.getRealname() + " " + patient.getGenderStr() + " " + patient.getAge()
                            + "岁 （未分组）");
                } else {
                    if (isStepIntensify) {
                        tvPatientInfo.setText(patient.getRealname() + " " + patient.getGenderStr() + " " + patient.getAge()
                                + "岁 （强化降压）");
                    } else {
                        tvPatientInfo.setText(patient.getRealname() + " " + patient.getGenderStr() + " " + patient.getAge()
                                + "岁 （常规降压）");
                    }
                }
            } else {
                tvPatientInfo.setText(patient.getRealname() + " " + patient.getGenderStr() + " " + patient.getAge() + "岁");
            }
        }
        adapter = new DataListAdapter(getActivity(), patientBloodPressures);
        ptrel_data_list.setEmptyView(tv_empty);
        ptrel_data_list.setAdapter(adapter);


        // The first page is requested one second after setup, with isRefresh true so that user2id
        // is sent and old rows are cleared.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(ConstantURLs.HEALTH_DATA, false, true);
            }
        }, 1000);
    }

    /**
     * isRefresh marks a first-page load: it adds user2id from the fragment arguments and clears
     * the old records before adding the new ones. showDialog is passed straight to OkHttpUtil.
     */
    private void loadData(String url, boolean showDialog, final boolean isRefresh) {
        // Set at the start of every request; the empty view is only visible while the adapter has
        // no rows.
        setEmptyText("正在加载");
        params = new HashMap<String, String>();

        if (isRefresh) {
            params.put("user2id", getArguments().getString("user2id"));
        }
        if (!StrUtils.isEmpty(docId)) {
            params.put("docId", docId);
        }


        params.put("vers", "0.1");

        new OkHttpUtil(mContext, url, params, showDialog, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                if (1 == response.optInt("status")) {
                    Gson gson = GsonUtil.getGson();

                    // next_url changes only when a "success" object is present. optString gives an
                    // empty string when next_url is absent, and the check below treats that as the
                    // last page.
                    if (response.optJSONObject("success") != null) {
                        next_url = response.optJSONObject("success").optString("next_url");
                    }
                    if (!StrUtils.isEmpty(next_url)) {
                        LoadingLayout.isNoMore = false;
                    } else {
                        LoadingLayout.isNoMore = true;
                    }

                    JSONObject success = response.optJSONObject("success");
                    JSONObject data = success != null ? success.optJSONObject("data") : null;
                    // If data or healthdata is absent, this block is skipped, and the list and the
                    // empty text stay as they were.
                    if (data != null && data.optJSONArray("healthdata") != null) {

                        List<PatientBloodPressure> list = gson.fromJson(data.optJSONArray("healthdata").toString(),
                                new TypeToken<List<PatientBloodPressure>>() {
                                }.getType());

                        // Without isRefresh the page is appended: for example, 20 existing rows
                        // plus a page of 20 give 40.
                        if (isRefresh) {
                            patientBloodPressures.clear();
                        }
                        patientBloodPressures.addAll(list);
                        if (patientBloodPressures.size() == 0) {
                            setEmptyText("暂无数据");
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Any status other than 1 shows a toast and leaves the records unchanged.
                    DisplayUtil.showToast(getString(R.string.get_data_error));
                }
                // Reached for both status outcomes, so the pull spinner stops after any response.
                ptrel_data_list.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String msg) {
                setEmptyText("网络异常");
                ptrel_data_list.onRefreshComplete();
            }
        }).post();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_frag_data_list;
    }
}
