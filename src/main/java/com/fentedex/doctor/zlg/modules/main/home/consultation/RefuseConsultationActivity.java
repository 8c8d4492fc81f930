/*
 * Refuses a consultation request. A reason is picked from a fixed list of labels in a popup and a
 * description is typed. The title-bar action posts both to AUDIT_CONSULTATION_APPLY with audit
 * result "2" for the idConsReq passed in the intent. The screen closes itself when the server
 * answers errcode 0. Leaving by the back arrow or the back key first asks for confirmation in a
 * dialog.
 */
package com.fentedex.doctor.zlg.modules.main.home.consultation;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.DictionaryVo;
import com.fentedex.doctor.zlg.ui.popupwindow.ListPopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RefuseConsultationActivity extends BaseAppCompatActivity {
    private EditText et_cancel;             // 拒绝原因描述
    private TextView tv_refuse;             // 拒绝原因

    private ArrayList<DictionaryVo> rejectCauseList = null;
    /**
     * Maps each displayed reason label to the code sent to the server; insertion order sets the
     * order shown in the popup.
     */
    private LinkedHashMap<String, String> rejectCauseMap;
    /**
     * Created on the first tap of tv_refuse and reused afterwards.
     */
    private ListPopupWindow listPopupWindow;

    private String idConsReq;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_refuse_consultation);
        setShownTitle("拒绝原因");
        tv_right.setText("确定");
    }

    @Override
    protected void findViews() {
        et_cancel = (EditText) findViewById(R.id.et_cancel);
        tv_refuse = (TextView) findViewById(R.id.tv_refuse);
    }

    @Override
    protected void addListener() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard using the decor view's window token before the dialog
                // appears.
                View view = getWindow().peekDecorView();
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

                showBackDialog();
            }
        });

        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listPopupWindow == null) {
                    ArrayList<String> options1Items = new ArrayList<>();
                    // The popup lists the map's keys, which are the labels in insertion order;
                    // each code is looked up again at submit time.
                    for (String key : getRejectCauseList().keySet()) {
                        options1Items.add(key);
                    }
                    listPopupWindow = new ListPopupWindow(mContext, tv_refuse, options1Items);
                }
                listPopupWindow.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MobclickAgent.onEvent(mContext,"hmtc_ysapp_11010");

                // Requires a chosen reason and a non-blank description, checked in that order;
                // only then is the request sent.
                if (StrUtils.isEmpty(tv_refuse.getText().toString().trim())) {
                    DisplayUtil.showToast("请选择拒绝原因");
                } else if (StrUtils.isEmpty(et_cancel.getText().toString().trim())) {
                    DisplayUtil.showToast("请输入拒绝原因");
                } else {
                    View v = getWindow().peekDecorView();
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    refuseApply();
                }
            }
        });

        et_cancel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns once the length reaches 800; the text itself is not cut here.
                if (et_cancel.getText().length() >= 800) {
                    DisplayUtil.showToast("字数不能超过800字");
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        // Identifies the request to refuse and is sent unchanged as idConsReq.
        idConsReq = getIntent().getStringExtra("idConsReq");
    }

    /**
     * 获取拒绝原因列表 1病历资料不全；2病情描述不详细；3会诊日期不符；99 其他
     */
    public Map<String, String> getRejectCauseList() {
        // Rebuilds rejectCauseMap whenever rejectCauseList is null; the LinkedHashMap keeps the
        // four entries in the order written.
        if (rejectCauseList == null) {
            rejectCauseMap = new LinkedHashMap<>();
            rejectCauseMap.put("病历资料不全", "1");
            rejectCauseMap.put("病情描述不详细", "2");
            rejectCauseMap.put("会诊日期不符", "3");
            rejectCauseMap.put("其他", "99");
        }
        return rejectCauseMap;
    }

    /**
     * 审核会诊申请
     */
    private void refuseApply() {
        Map<String, Object> params = new HashMap<>();
        params.put("idConsReq", idConsReq);
        params.put("fgAdt", "2");       //审核结果：拒绝
        params.put("nmAdtFail", tv_refuse.getText().toString().trim());     //审核不通过原因中文名称
        // Turns the selected label back into its code through rejectCauseMap, which was filled
        // when the popup was built; a label that is not an exact key gives null.
        params.put("sdAdtFail", rejectCauseMap.get(tv_refuse.getText().toString().trim()));     //审核不通过原因
        params.put("desAdt", et_cancel.getText().toString().trim());            //审核描述

        new OkHttpUtil(mContext, ConstantURLs.AUDIT_CONSULTATION_APPLY, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    JSONObject header = jsonObject.getJSONObject("header");
                    int errcode = header.getInt("errcode");
                    // Only errcode 0 closes the screen; other codes and parse errors leave it open
                    // without a message.
                    if (0 == errcode) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String message) {
                // A network failure only shows a toast, so the user can retry with the same input.
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the back key closes the screen only through the dialog's confirm
        // button.
        showBackDialog();
    }


    /**
     * 提示是否返回对话框
     */
    private void showBackDialog() {
        DisplayUtil.showIOSAlertDialog(mContext, "", "您填写的信息还未保存，确认返回吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirm discards the entered reason and closes without sending anything.
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            // The cancel handler does nothing, so the user stays on the form with the input
            // intact.
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
    }

}
