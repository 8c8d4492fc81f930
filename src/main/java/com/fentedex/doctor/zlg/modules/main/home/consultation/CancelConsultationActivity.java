/*
 * Collects a reason for cancelling the consultation request named by the "idConsReq" extra and
 * posts it to the cancel endpoint. The right-hand "确定" text checks that the reason is not blank,
 * hides the keyboard, then sends the request. The activity finishes only when the response
 * header's errcode is 0. The back arrow and the system back key both go through a confirmation
 * dialog whose positive button leaves without sending anything.
 */
package com.fentedex.doctor.zlg.modules.main.home.consultation;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会诊取消申请界面
 */
public class CancelConsultationActivity extends BaseAppCompatActivity {

    /**
     * Read from the launching Intent in processLogic and sent unchanged, so it is null if the
     * extra is missing.
     */
    private String idConsReq;
    private EditText et_cancel;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_cancel_consultation);
        setShownTitle("取消原因");
        tv_right.setText("确定");
    }

    @Override
    protected void findViews() {
        et_cancel = (EditText) findViewById(R.id.et_cancel);
    }

    @Override
    protected void addListener() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //回退-关闭软键盘
                View focusView = getWindow().peekDecorView();
                // Hides the soft keyboard through the decor view's window token before the
                // confirmation dialog is shown.
                inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                showBackDialog();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed before the check, so input made only of whitespace counts as
                // empty: a toast appears and no request is sent.
                if ("".equals(et_cancel.getText().toString().trim())) {
                    DisplayUtil.showToast("请输入取消原因");
                } else {
                    //点击保存-关闭软键盘
                    View focusView = getWindow().peekDecorView();
                    inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                    cancelApply();
                }
            }
        });
        et_cancel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only warns, on every change once the length reaches 800, and leaves the text
                // unchanged, so cancelApply sends whatever length is present.
                if (et_cancel.getText().length() >= 800) {
                    DisplayUtil.showToast("字数不能超过800字");
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        idConsReq = getIntent().getStringExtra("idConsReq");
    }

    /**
     * 确定
     */
    private void cancelApply(){
        HashMap<String, String> params = new HashMap<>();
        params.put("idConsReq", idConsReq);//申请会诊Id
        // A fixed flag value sent with every cancellation.
        params.put("fgAdt", "2");
        // The reason is trimmed again here, matching the emptiness check done before the call.
        params.put("desAdt", et_cancel.getText().toString().trim());//废除原因
        new OkHttpUtil(mContext, ConstantURLs.CANCEL_CONSULTATION_APPLY, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    // Success means header.errcode == 0. Any other code leaves the screen open
                    // with no message. A missing header or errcode raises a JSONException, which
                    // is only logged.
                    response = response.getJSONObject("header");
                    if (response.getInt("errcode") == 0) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                // On a network failure, a generic error toast appears and the screen stays open so
                // the user can retry.
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen directly and always asks
        // for confirmation first.
        showBackDialog();
    }

    /**
     * 回退-提示框
     */
    private void showBackDialog(){
        // The title is empty. The positive button finishes without saving, and the negative
        // listener does nothing, so the user stays on the form.
        DisplayUtil.showIOSAlertDialog(mContext, "", "您填写的信息还未保存，确认返回吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick( DialogInterface dialog, int which ) {
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick( DialogInterface dialog, int which ) {
            }
        });
    }
}
