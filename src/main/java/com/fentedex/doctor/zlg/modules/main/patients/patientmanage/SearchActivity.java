/*
 * Searches patients by a typed keyword and lists the matches. The intent's searchType chooses the
 * mode once, in processLogic: 0 binds a PatientManagerAdapter, while any other value reads docId
 * and binds a PatientAdapter. Only searchType 1 ignores taps; other modes open
 * PatientInfoNewActivity. The keyboard's editor action hides the keyboard and posts the keyword. A
 * successful reply refills the shared patients list in place and refreshes whichever adapter is
 * bound, and the empty view's text reports no match or a network error.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientmanage;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.PatientAdapter;
import com.fentedex.doctor.zlg.adapter.PatientManagerAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.PatientInfoNewActivity;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Module:   SearchActivity. 搜索
 *
 */
public class SearchActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Read once in processLogic. It decides which of the two adapters is non-null and whether
     * docid is sent.
     */
    private int searchType;//0，患者管理搜索；1，按docId搜索，点击条目不跳转；
    private Context context;
    private String docId;
    private ListView lv_search_result;
    private TextView tv_empty;
    private PatientAdapter adapter;
    private PatientManagerAdapter adapterManager;
    /**
     * The bound adapter holds this same instance, so results are cleared and refilled into it
     * rather than replacing it.
     */
    private List<Patient> patients;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search);
        setVisibleSearch(true);
        context = this;
        umEventId = "04002";
    }

    @Override
    protected void findViews() {
        lv_search_result = (ListView) findViewById(R.id.lv_search_result);

        tv_empty = (TextView) findViewById(R.id.tv_empty);
        // The empty view starts with the no-match text; the failure and empty-result paths rewrite
        // this same TextView.
        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n未匹配到患者"));
        lv_search_result.setEmptyView(tv_empty);
    }

    @Override
    protected void addListener() {
        tvCancel.setOnClickListener(this);
        lv_search_result.setOnItemClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                // Runs for any editor action, not only search; returning false leaves the event
                // for the system to handle as well.
                getPatientFromServer(true);
                return false;
            }
        });
    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        // A missing extra gives 0, so patient-management mode is the fallback.
        searchType = intent.getIntExtra("searchType", 0);
        patients = new ArrayList<>();
        if (searchType == 0) {
            adapterManager = new PatientManagerAdapter(this, patients);
            lv_search_result.setAdapter(adapterManager);
        } else {
            docId = intent.getStringExtra("docId");
            adapter = new PatientAdapter(mContext, patients, docId);
            lv_search_result.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_cancel) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.animation_top_in, R.anim.animation_top_out);
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (searchType == 1) {
            return;
        }
        Intent intent = new Intent(mContext, PatientInfoNewActivity.class);
        // The position indexes patients directly because the adapter displays this same list.
        intent.putExtra("patient", patients.get(position));
        startActivity(intent);
    }

    private void getPatientFromServer(boolean showLoading) {
        Map<String, String> params = new HashMap<>();
        if (searchType == 1) {
            // Only searchType 1 restricts the query by docid.
            params.put("docid", docId);
        }
        // The keyword is URL-encoded before being placed in the request parameters.
        params.put("keyword", NetUtil.encodeURL(etSearch.getText().toString()));
        new OkHttpUtil(context, ConstantURLs.GET_LABEL_DATA, params, showLoading, new LoadDataCallback() {
            @Override
            public void onLoadFailure(String jsonString) {
                // Only the message changes and earlier results stay listed, so the text is visible
                // only while the list is already empty.
                tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n网络错误"));
            }

            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // Any status other than 1 leaves both the list and the views untouched.
                if (1 == jsonObject.optInt("status")) {
                    if (null != jsonObject && jsonObject.toString().length() > 0) {
                        JSONObject users = jsonObject.optJSONObject("success");
                        // The users array sits under success.users; the TypeToken keeps the
                        // List<Patient> element type that a plain class literal would lose.
                        List<Patient> userList = GsonUtil.getGson().fromJson(users.optString("users"), new TypeToken<List<Patient>>() {
                        }.getType());
                        patients.clear();
                        patients.addAll(userList);
                        // Restores the no-match text, since an earlier failure may have replaced
                        // it with the network-error message.
                        if (patients.size() < 1) {
                            tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n未匹配到患者"));
                        }
                        // Only the adapter created for the current mode is non-null, so the branch
                        // must match processLogic.
                        if (searchType == 0) {
                            adapterManager.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }).post();
    }
}
