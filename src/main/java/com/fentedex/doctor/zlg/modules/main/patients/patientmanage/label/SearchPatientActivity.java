/*
 * Searches patients by keyword: pressing an editor action posts the search text to the server and
 * lists the matching patients. In single mode the bottom bar and checkboxes are hidden, and
 * picking a patient posts a SearchPatientEvent, then a PatientEvent, through EventBusManager and
 * closes the screen. Otherwise, tapping a row opens the patient detail screen, and the confirm
 * button returns selectUser2Id with result code 100. That list starts with the getUser2id values
 * of the patients passed in under selectPatients, and the adapter holds the same list object.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientmanage.label;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.SearchtPatientAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Group;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.bean.input.PatientList;
import com.fentedex.doctor.zlg.bean.input.referral.event.PatientEvent;
import com.fentedex.doctor.zlg.bean.input.referral.event.SearchPatientEvent;
import com.fentedex.doctor.zlg.interfaces.OutputBean;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.PatientInfoNewActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.EventBusManager;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 患者模糊搜索activity
 *
 */
public class SearchPatientActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener {
    private ListView lv_search_result;
    private TextView tv_empty;
    /**
     * Public, unlike the other views. Outside single mode its visibility follows its own text,
     * through the TextWatcher in addListener.
     */
    public TextView tvSelectedNames;
    private Button btConfirm;
    private LinearLayout llBottom;
    private List<Patient> selectPatients = new ArrayList<>();
    private List<Patient> patients = new ArrayList<>();
    private SearchtPatientAdapter adapter;
    /**
     * String ids of the selected patients. The adapter and the confirm result share this same
     * object, so confirm returns whatever it holds at that moment.
     */
    private List<String> selectUser2Id = new ArrayList<>();
    //上下文
    private Context context;
    private InputMethodManager imm;
    private boolean single;
    /**
     * Read from the intent in processLogic, default 0. A value of 1 adds groupR=followup to each
     * search, and the value is also passed to the adapter.
     */
    private int pageType;

    @Override
    protected void findViews() {
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        btConfirm = (Button) findViewById(R.id.bt_confirm);
        tvSelectedNames = (TextView) findViewById(R.id.tv_selected_names);
        lv_search_result = (ListView) findViewById(R.id.lv_search_result);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        // With this empty view set, tv_empty shows whenever the list has no rows. After an empty
        // search its text becomes an image followed by 未匹配到患者.
        lv_search_result.setEmptyView(tv_empty);
        llBottom.setVisibility(View.VISIBLE);//显示底部确定和已选名字控件
    }

    @Override
    protected void loadViewLayout() {
        setVisibleSearch(true);
        setContentView(R.layout.activity_search);
        context = this;
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void addListener() {
        btConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        lv_search_result.setOnItemClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action sends a request with the current text, not only the search
                // key. Returning false keeps the default handling.
                getPatientFromServer(true);
                return false;
            }
        });

        //根据已选名字显示或隐藏控件
        tvSelectedNames.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // In single mode this leaves the names view as it is. Otherwise the view shows
                // only while it has text.
                if (single) {
                    return;
                }
                if (tvSelectedNames.getText().length() > 0) {
                    tvSelectedNames.setVisibility(View.VISIBLE);
                } else {
                    tvSelectedNames.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        pageType = intent.getIntExtra("pageType", 0);
        single = intent.getBooleanExtra("single", false);
        // The extra may be absent. getPatientId accepts null and then returns an empty id list.
        selectPatients = (ArrayList<Patient>) intent
                .getSerializableExtra("selectPatients");
        patients = new ArrayList<>();
        if (single) {
            llBottom.setVisibility(View.GONE);//隐藏底部确定和已选名字控件
        } else {
            llBottom.setVisibility(View.VISIBLE);//显示底部确定和已选名字控件
        }
        // The adapter gets selectUser2Id, filled from the incoming patients, and the patients list
        // that each search refills in place.
        adapter = new SearchtPatientAdapter(this, getPatientId(selectPatients), patients, pageType);
        if (single) {
            adapter.setShowCheckBox(false);
            // In single mode a patient chosen through the adapter is handled like a row tap: both
            // events are posted and the screen closes.
            adapter.setListener(new SearchtPatientAdapter.OnPatientListener() {
                @Override
                public void getPatient(Patient patient) {
                    if (single) {
                        EventBusManager.getInstance().post(new SearchPatientEvent());
                        EventBusManager.getInstance().post(new PatientEvent(patient));
                        finish();
                    }
                }
            });
        }
        lv_search_result.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //确定
            case R.id.bt_confirm:
                // The keyboard is hidden on both confirm and cancel before the screen finishes.
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                Intent intent = new Intent();
                // Result code 100 carries selectUser2Id, a list of id strings, under the key
                // selectPatients.
                intent.putExtra("selectPatients", (Serializable) selectUser2Id);
                setResult(100, intent);
                finish();
                break;
            //取消
            case R.id.tv_title_cancel:
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                finish();
                break;
        }
    }

    /**
     * 返回时使用自定义的转场动画
     */
    @Override
    public void onBackPressed() {
        this.finish();
        // The top-in/top-out pair set right after finish becomes this screen's exit transition.
        overridePendingTransition(R.anim.animation_top_in, R.anim.animation_top_out);
        super.onBackPressed();
    }

    /**
     * 列表点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In single mode a tap counts as a pick, posting the item from adapter.getItem. Otherwise
        // the patient from the patients list is opened in PatientInfoNewActivity.
        if (single) {
            EventBusManager.getInstance().post(new SearchPatientEvent());
            EventBusManager.getInstance().post(new PatientEvent(adapter.getItem(position)));
            finish();
            return;
        }
        //跳转到患者信息详情页面
        Intent intent = new Intent(mContext, PatientInfoNewActivity.class);
        intent.putExtra("patient", patients.get(position));
        startActivity(intent);
    }

    /**
     * 根据关键字查找用户
     *
     * @param keyword 关键字
     * @return List<Patient>
     */
    private List<Patient> findPatientByName(String keyword) {
        // Searches the in-memory PatientList singleton instead of the server. It returns every
        // group user whose real name contains the keyword, in group order, or an empty list if
        // there is no singleton.
        PatientList patientList = PatientList.getInstance();
        List<Patient> l = new ArrayList<Patient>();
        if (patientList != null) {
            List<Group> groups = PatientList.getInstance().getSuccess();
            for (Group group : groups) {
                List<Patient> patients = group.getGroupusers();
                for (Patient patient : patients) {
                    if (patient.getRealname().contains(keyword)) {
                        l.add(patient);
                    }
                }
            }
        }
        return l;
    }

    private void getPatientFromServer(boolean isShow) {
        Map<String, String> map = new HashMap<>();
        // The URL-encoded keyword goes to the same endpoint used for loading a label's patients,
        // here under keyword instead of tag.
        map.put("keyword", NetUtil.encodeURL(etSearch.getText().toString()));
        if (pageType == 1) {
            map.put("groupR", "followup");
        }
        OkHttpUtil okHttpUtil = new OkHttpUtil(context, ConstantURLs.GET_LABEL_DATA, map, isShow, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                // Results replace patients in place, so the adapter sees them. A status other than
                // 1, or a failed request, leaves the previous results on screen.
                if (1 == response.optInt("status") && response != null && response.toString().length() > 0) {
                    JSONObject object = response.optJSONObject("success");
                    List<Patient> tmpPatients = GsonUtil.getGson().fromJson(object.optString("users"), new TypeToken<List<Patient>>() {
                    }.getType());
                    patients.clear();
                    patients.addAll(tmpPatients);
                    if (patients.size() < 1) {
                        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n未匹配到患者"));
                    }
                    // Setting the adapter again and notifying refreshes both the rows and the
                    // empty view.
                    lv_search_result.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLoadFailure(String string) {

            }
        });
        okHttpUtil.post();
    }

    /**
     * Appends to the field selectUser2Id and returns that same list, so calling it twice would add
     * the ids twice. processLogic calls it once.
     */
    private List<String> getPatientId(List<Patient> patients) {
        if (patients != null) {
            for (Patient p : patients) {
                selectUser2Id.add(String.valueOf(p.getUser2id()));
            }
        }
        return selectUser2Id;
    }

    //    检测接口
    private void taskSubmit(final Patient patient) {
        // The stored yltBasicsId goes in the query as idDorReq, while the patient's own
        // yltBasicsId is appended to the path. The request goes out through getCloud with no body
        // bean.
        String yltBasicsId = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        new OkHttpUtil(mContext, ConstantURLs.TWO_WAY_REFERRAL_CHECK_PATIENTS + patient.yltBasicsId + "?idDorReq=" + yltBasicsId, (OutputBean) null, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    JSONObject jsonObject = response.getJSONObject("header");
                    // Success needs header.errcode 0 and data 0, and then the patient is picked as
                    // in single mode. A nonzero data shows a toast that the patient already has an
                    // unprocessed request, and a nonzero errcode shows errmsg.
                    if (jsonObject.getInt("errcode") == 0) {
                        if (response.getInt("data") == 0) {
                            EventBusManager.getInstance().post(new SearchPatientEvent());
                            EventBusManager.getInstance().post(new PatientEvent(patient));
                            finish();
                        } else {
                            DisplayUtil.showToast("患者" + patient.getRealname() + "有一条未处理的申请单，不能再次申请转诊");
                        }
                    } else {
                        DisplayUtil.showToast(jsonObject.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String string) {
                // A failed request still picks the patient and closes, the same as a data value of
                // 0.
                EventBusManager.getInstance().post(new SearchPatientEvent());
                EventBusManager.getInstance().post(new PatientEvent(patient));
                finish();
            }
        }).getCloud();
    }
}
