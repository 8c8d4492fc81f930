/*
 * Shows a doctor's patients as an alphabetically grouped list, with a letter side bar, a grade
 * filter and pull-to-refresh. getDataFromServer posts the doctor id to a URL and, on success,
 * replaces patientSource with the parsed users. Every display passes through filtrateData, which
 * keeps the patients matching showType, and then disposeData. disposeData sorts the patients,
 * inserts a header row for each new head letter, feeds the letters to the side bar, and copies the
 * result into the list the adapter holds. Changing the filter reruns this pipeline on the cached
 * source without a network call.
 */
package com.fentedex.doctor.zlg.modules.main.home.group;

import android.content.Intent;
import android.os.Handler;
import androidx.annotation.IdRes;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.PatientAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.modules.main.patients.patientmanage.SearchActivity;
import com.fentedex.doctor.zlg.ui.HintSideBar;
import com.fentedex.doctor.zlg.ui.SideBar;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PatientsActivity extends BaseAppCompatActivity {

    private static final int SEARCH = 102;
    @BindView(R.id.ptrl_patient_report)
    PullToRefreshListView ptrlPatientReport;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.rg_filtrate)
    RadioGroup rg_filtrate;
    @BindView(R.id.hintSideBar)
    HintSideBar hintSideBar;

    /**
     * patientSource holds the last unfiltered server result and patients is the list the adapter
     * shows. temp and tempChar are scratch state that disposeData rebuilds on each call.
     */
    private List<Patient> patientSource = new ArrayList<>();
    private List<Patient> patients = new ArrayList<>();
    private List<Patient> temp = new ArrayList<>();
    private List<Character> tempChar = new ArrayList<>();
    private PatientAdapter adapter;
    private String nextUrl;
    private String docId;
    private Boolean isylt;
    /**
     * Index of the active filter: 0 shows everyone, and 1 to 3 match the three colored radio
     * buttons.
     */
    private int showType = 0;



    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_patients);
        setRightTextVisibility(false);
        setShownTitle("患者列表");
    }

    @Override
    protected void findViews() {
        ll_search.setVisibility(View.VISIBLE);
    }

    @Override
    protected void addListener() {
        rg_filtrate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // An unknown checked id leaves showType unchanged but still redraws the list.
                switch (checkedId) {
                    case R.id.rb_all:
                        showType = 0;
                        break;
                    case R.id.rb_red:
                        showType = 1;
                        break;
                    case R.id.rb_yellow:
                        showType = 2;
                        break;
                    case R.id.rb_green:
                        showType = 3;
                        break;
                }
                // This filters the cached source only; it does not request fresh data.
                disposeData(filtrateData(patientSource, showType));
            }
        });

        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                intent.putExtra("searchType", 1);
                intent.putExtra("docId", docId);
                startActivity(intent);
            }
        });
        // iv_right comes from the base activity. It and ll_search open the same search with
        // searchType 1 and the current docId, which the server's "docid" may have replaced.
        iv_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                intent.putExtra("searchType", 1);
                intent.putExtra("docId", docId);
                startActivity(intent);
            }
        });

        hintSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {

            @Override
            public void onNoChooseLetter() {

            }

            @Override
            public void onChooseLetter(String s) {
                // Example: for rows [A header, Alice, Amy, B header, Bob], choosing "B" matches
                // index 3 and scrolls to position 4. Only one header exists per letter, so at most
                // one match scrolls.
                for (int i = 0; patients.size() > i; i++) {
                    Patient patient = patients.get(i);
                    if (patient.isLetter() && s.equals(String.valueOf(patient.getHeadLetter()))) {
                        ptrlPatientReport.getRefreshableView().smoothScrollToPositionFromTop(i + 1, 0);
                    }
                }
            }
        });
        ptrlPatientReport.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // isNoMore and isUp are static flags on the library's LoadingLayout, so they are
                // shared by every list. Pull-down clears both before reloading the first page.
                LoadingLayout.isNoMore = false;
                LoadingLayout.isUp = false;
                getDataFromServer(ConstantURLs.PATIENT_GROUP_LIST, false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                LoadingLayout.isUp = true;
                // An empty nextUrl means there are no more pages. The footer is marked finished,
                // and refresh completion is posted with zero delay so it runs after this callback
                // returns.
                if (StrUtils.isEmpty(nextUrl)) {
                    LoadingLayout.isNoMore = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrlPatientReport.onRefreshComplete();
                        }
                    }, 0);
                } else {
                    getDataFromServer(nextUrl, false, false);
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        // Unless the stored cdStru is 3, this shows the filter bar and the toolbar search icon and
        // hides the inline search row that findViews just made visible.
        int cdStru = (int) sharedPreferencesUtil.getValue("cdStru", Integer.class);
        if (cdStru != 3) {
            rg_filtrate.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
            iv_right.setImageResource(R.mipmap.ic_search_white);
        }

        // docId starts from the intent and may later be replaced by the server's "docid".
        docId = getIntent().getStringExtra("docId");
        isylt = getIntent().getBooleanExtra("isylt", false);
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无患者"));
        ptrlPatientReport.setEmptyView(tvEmpty);

        // The adapter needs the patients list and must exist before the first load, because the
        // callbacks call setDocId and notifyDataSetChanged on it.
        adapter = new PatientAdapter(mContext, patients, docId);
        ptrlPatientReport.setAdapter(adapter);

        getDataFromServer(ConstantURLs.PATIENT_GROUP_LIST, true, true);
    }

    private void getDataFromServer(String url, boolean cloud, final boolean first) {
        Map<String, Object> params = new HashMap<>();
        // isylt is a Boolean object that processLogic assigns before the first request, so
        // unboxing it here sees a value.
        if (isylt)
            params.put("isylt", "true");
        // This sends the intent's docId, not the field, so a docid returned by the server is not
        // sent back on later requests.
        params.put("docId", getIntent().getStringExtra("docId"));
        new OkHttpUtil(mContext, url, params, cloud, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // Only status 1, with a non-null "success" object and non-empty "users", changes
                // the data. onRefreshComplete runs in every path, including failure, so the
                // refresh indicator always stops.
                if (1 == jsonObject.optInt("status")) {
                    Gson gson = GsonUtil.getGson();
                    if (null != jsonObject.optJSONObject("success") && !StrUtils.isEmpty(jsonObject.optJSONObject("success").optString("users"))) {
                        String str = jsonObject.optJSONObject("success").optString("docid");
                        if (!StrUtils.isEmpty(str)) {
                            docId = str;
                            adapter.setDocId(docId);
                        }
                        List<Patient> list = gson.fromJson(
                                jsonObject.optJSONObject("success").optString("users"), new TypeToken<List<Patient>>() {
                                }.getType());
                        // The source is cleared before the null check, so users that parse to null
                        // leave an empty list.
                        patientSource.clear();
                        if (null != list) {
                            patientSource.addAll(list);
                        }
                        disposeData(filtrateData(patientSource, showType));
                    }
                }
                ptrlPatientReport.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String error) {
                ptrlPatientReport.onRefreshComplete();
            }
        }).post();
    }

    /**
     * Returns a new list and leaves the input unchanged. Position 1 keeps grade -2 or -3, position
     * 2 keeps -1, and position 3 keeps 0. Any other position, including 0, keeps everyone.
     */
    private List<Patient> filtrateData(List<Patient> list, int position) {
        List<Patient> data = new ArrayList<>();
        for (Patient patient : list) {
            int grade = patient.getGrade();
            switch (position) {
                default:
                    data.add(patient);
                    break;
                case 1:
                    if (grade == -2 || grade == -3) {
                        data.add(patient);
                    }
                    break;
                case 2:
                    if (grade == -1) {
                        data.add(patient);
                    }
                    break;
                case 3:
                    if (grade == 0) {
                        data.add(patient);
                    }
                    break;
            }

        }
        return data;
    }

    /**
     * Head letters are set before sorting with Patient's natural order. Example: sorted [Alice,
     * Amy, Bob] becomes [A header, Alice, Amy, B header, Bob], and the side bar gets [A, B].
     */
    private void disposeData(List<Patient> data) {
        List<String> l = new ArrayList<>();
        for (Patient patient : data) {
            patient.setHeadLetter();
        }
        //排序
        Collections.sort(data);
        temp.clear();
        tempChar.clear();
        // A header is added the first time a letter is seen, so each letter's rows sit under one
        // header only if the sort keeps equal letters together.
        for (Patient patient : data) {
            char s = patient.getHeadLetter();
            if (!l.contains("" + s)) {
                l.add("" + s);
            }
            if (!tempChar.contains(s)) {
                tempChar.add(s);
                Patient patient1 = new Patient();
                patient1.setHeadLetter(s);
                patient1.setIsLetter(true);
                temp.add(patient1);
            }
            temp.add(patient);
        }
        if (hintSideBar != null) {
            hintSideBar.setSideBarLetters(l);
        }
        // The list is refilled in place because the adapter keeps this exact list reference.
        patients.clear();
        patients.addAll(temp);
        adapter.notifyDataSetChanged();
    }

}
