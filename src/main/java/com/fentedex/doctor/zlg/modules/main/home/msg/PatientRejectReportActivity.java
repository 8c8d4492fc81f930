/*
 * Lets the doctor reject a patient's report request, picking a reason from a fixed popup list or
 * typing one when "其他" is chosen. Confirming posts the CheckPatient record id from the intent,
 * fgReg "9" and the reason text to CHECK_PATIENT. A response with header errcode 0 opens
 * PatientReportActivity. Both the toolbar back button and the system back key ask for confirmation
 * before the screen finishes. The four annotated views are filled in by the ButterKnife binding
 * class.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.CheckPatient;
import com.fentedex.doctor.zlg.bean.input.DictionaryVo;
import com.fentedex.doctor.zlg.ui.popupwindow.ListPopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 患者拒绝报到理由
 */

public class PatientRejectReportActivity extends BaseAppCompatActivity {
    /**
     * These fields are package-private so the binding class in the same package can assign them.
     */
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;
    @BindView(R.id.tv_words_size)
    TextView tv_words_size;
    @BindView(R.id.et_cancel)
    EditText et_cancel;
    @BindView(R.id.ll_cancel)
    LinearLayout ll_cancel;

    private ArrayList<DictionaryVo> rejectCauseList = null;
    /**
     * Maps each reason label shown to the user to a code; LinkedHashMap keeps insertion order, so
     * the popup lists the reasons in the order they are put.
     */
    private LinkedHashMap<String, String> rejectCauseMap;
    private ListPopupWindow listPopupWindow;
    private CheckPatient checkPatient;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_patient_reject_report);
        setShownTitle("患者报到");
        setRightTextVisibility(true);
        setRightText("确定");
    }

    @Override
    protected void addListener() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // peekDecorView returns the window's decor view, whose token is used to hide the
                // soft keyboard before the dialog opens.
                View v = getWindow().peekDecorView();
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                showBackDialog();
            }
        });
        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is built once, on the first tap, from the map keys in their insertion
                // order, and is reused on later taps.
                if (listPopupWindow == null) {
                    ArrayList<String> list = new ArrayList<>();
                    for (String value : getRejectCauseList().keySet()) {
                        list.add(value);
                    }
                    listPopupWindow = new ListPopupWindow(mContext, tv_refuse, list);
                }
                listPopupWindow.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Picking "其他" reveals the custom text box; any other reason hides it again, and
                // that visibility later decides which text is sent.
                listPopupWindow.setListener(new ListPopupWindow.SelectListener() {
                    @Override
                    public void selectString(String reason) {
                        if (TextUtils.equals("其他", reason)) {
                            ll_cancel.setVisibility(View.VISIBLE);
                        } else {
                            ll_cancel.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the text box hidden the label in tv_refuse is sent, otherwise the typed
                // text; e.g. choosing "专业不对口" sends that label, not its code "1", while choosing
                // "其他" and typing a reason sends the typed words.
                if (ll_cancel.getVisibility() == View.GONE) {
                    if (StrUtils.isEmpty(tv_refuse.getText().toString().trim())) {
                        DisplayUtil.showToast("请选择拒绝原因");
                    } else {
                        View vv = getWindow().peekDecorView();
                        inputMethodManager.hideSoftInputFromWindow(vv.getWindowToken(), 0);
                        auditApply(tv_refuse.getText().toString().trim());
                    }
                } else {
                    if (StrUtils.isEmpty(et_cancel.getText().toString().trim())) {
                        DisplayUtil.showToast("请输入拒绝原因");
                    } else {
                        View vv = getWindow().peekDecorView();
                        inputMethodManager.hideSoftInputFromWindow(vv.getWindowToken(), 0);
                        auditApply(et_cancel.getText().toString().trim());
                    }
                }
            }
        });
        et_cancel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This only shows a warning at 50 or more characters and does not cut the text;
                // the counter follows each change, e.g. 12 characters shows "12/50".
                if (et_cancel.getText().length() >= 50) {
                    DisplayUtil.showToast("字数不能超过50字");
                }
                tv_words_size.setText(et_cancel.getText().length() + "/50");
            }
        });
    }

    @Override
    protected void processLogic() {

        // CheckPatient supplies the registration id that auditApply sends.
        checkPatient = getIntent().getParcelableExtra("checkPatient");
        // A default reason is preset, so confirming without opening the popup sends "信息录入不完整".
        tv_refuse.setText("信息录入不完整");
    }

    /**
     * 拒绝原因
     */
    public Map<String, String> getRejectCauseList() {
        if (rejectCauseList == null) {
            rejectCauseMap = new LinkedHashMap<String, String>();
            rejectCauseMap.put("专业不对口", "1");
            rejectCauseMap.put("信息录入不完整", "2");
            rejectCauseMap.put("距离太远不方便管理", "3");
            rejectCauseMap.put("其他", "99");
        }
        return rejectCauseMap;
    }

    private void auditApply(String cause) {
        // The server takes the reason as plain text in rejReason; fgReg "9" goes with every
        // rejection from this screen.
        Map params = new HashMap<>();
        params.put("idPernRegReg", checkPatient.getIdPernRegReg());
        params.put("fgReg", "9");
        params.put("rejReason", cause);
        new OkHttpUtil(mContext, ConstantURLs.CHECK_PATIENT, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                try {
                    // Only errcode 0 leads on to PatientReportActivity; any other code shows
                    // nothing, and a missing header or errcode is caught and only printed.
                    if (result.getJSONObject("header").getInt("errcode") == 0) {
                        startActivity(new Intent(mContext, PatientReportActivity.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errcode) {
                // A network failure only shows a toast and keeps the screen open with its input,
                // so the user can confirm again.
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }

    private void showBackDialog() {
        // The confirm button finishes the activity; the cancel button does nothing, leaving the
        // user on the form.
        DisplayUtil.showIOSAlertDialog(mContext, "", "您填写的信息还未保存，确认返回吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //取消
            }
        });
    }

    @Override
    protected void findViews() {

    }

    @Override
    public void onBackPressed() {
        showBackDialog();
    }
}
