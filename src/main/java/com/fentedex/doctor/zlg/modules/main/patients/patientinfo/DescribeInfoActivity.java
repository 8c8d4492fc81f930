/*
 * Edits one free-text field of a patient, either the disease description or the diagnosis,
 * selected by the "src" extra. getDataFromLastActivity reads src, id and the current text from the
 * intent, sets the title and hint to match, and prefills the editor. Save with non-empty text
 * posts the URL-encoded text to the endpoint for that src. On success, the returned patient is
 * parsed, broadcast as a PatientEvent on the event bus, and the page closes.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.bean.input.PatientEvent;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.EventBusManager;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述信息编辑页面
 */
public class DescribeInfoActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_info)
    EditText et_info;
    @BindView(R.id.bt_save)
    Button bt_save;

    /**
     * The two accepted values of the "src" extra; each selects its own title, hint, endpoint and
     * request key.
     */
    public static final String SRC_DESCRIBE = "DISEASE_DESCRIBE";                 // 病况描述
    public static final String SRC_DIAGNOSIS = "DIAGNOSIS";                       // 诊断

    private String src;
    private String describeInfo;
    /**
     * Patient id from the "id" extra, sent as "user2id"; -1 means the extra was absent.
     */
    private int id;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_describe_info);
        setRightTextVisibility(false);
        setBaseBackgroundColor(getResources().getColor(R.color.main_bg_gary));
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        bt_save.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        getDataFromLastActivity();
    }

    /**
     * 获取上一个页面数据
     */
    private void getDataFromLastActivity() {
        Intent intent = getIntent();
        src = intent.getStringExtra("src");
        id = intent.getIntExtra("id", -1);
        describeInfo = intent.getStringExtra("describeInfo");

        // The page closes when src is empty or id is missing.
        if (StrUtils.isEmpty(src) || id == -1) {
            finish();
        }

        // A src matching neither constant keeps the default title and hint.
        if (SRC_DESCRIBE.equals(src)) {
            setShownTitle(R.string.illness);
            tv_title.setText(R.string.illness);
            et_info.setHint(R.string.hint_input_illness);
        } else if (SRC_DIAGNOSIS.equals(src)) {
            setShownTitle(R.string.diagnosis);
            tv_title.setText(R.string.diagnosis);
            et_info.setHint(R.string.hint_input_diagnosis);
        }

        if (!StrUtils.isEmpty(describeInfo)) {
            et_info.setText(describeInfo);
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden and the base class sees the click before the save handling below.
        DisplayUtil.hideInputMethod(this);
        super.onClick(v);

        switch (v.getId()) {
            case R.id.bt_save:
                // Empty text shows a toast and sends nothing.
                if (StrUtils.isEmpty(et_info.getText().toString())) {
                    DisplayUtil.showToast("请填写信息");
                    return;
                }
                postData2Server(); // 保存数据
                break;
            default:
                break;
        }
    }

    /**
     * 保存数据到服务端
     */
    private void postData2Server() {
        String url = "";
        String key = "";
        // The description is sent under "info2" and the diagnosis under "info", each to its own
        // endpoint.
        if (SRC_DESCRIBE.equals(src)) {
            url = ConstantURLs.SAVE_DISEASE_DESCRIBE;
            key = "info2";
        } else if (SRC_DIAGNOSIS.equals(src)) {
            url = ConstantURLs.SAVE_DIAGNOSIS;
            key = "info";
        }

        Map<String, String> params = new HashMap<>();
        params.put("user2id", String.valueOf(id));
        params.put(key, NetUtil.encodeURL(et_info.getText().toString()));

        OkHttpUtil okHttpUtil = new OkHttpUtil(this, url, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                Gson gson = GsonUtil.getGson();
                // The "success" object becomes a Patient, and listeners receive it through
                // PatientEvent before this page closes.
                Patient patient = gson.fromJson(jsonObject.optString("success"), Patient.class);

                EventBusManager.getInstance().post(new PatientEvent(patient));
                finish();
            }

            @Override
            public void onLoadFailure(String errorMsg) {

            }
        });
        okHttpUtil.post();
    }
}
