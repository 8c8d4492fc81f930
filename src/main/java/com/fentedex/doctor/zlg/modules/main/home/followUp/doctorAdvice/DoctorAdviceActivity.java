/*
 * Screen for writing a doctor's advice text and handing it back to the caller as a FollowUp. The
 * "doctor_advice_details" extra sets the mode: "0" prefills the editor from a serialized
 * "follow_up" and returns result code 4, and "1" starts empty and returns result code 1. The save
 * button stays disabled until the text changes to something non-empty. Saving builds a new
 * FollowUp with type "1", refid -1 and URL-encoded content, and then finishes the screen.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp.doctorAdvice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.bean.input.FollowUp;
import com.fentedex.doctor.zlg.utils.NetUtil;

public class DoctorAdviceActivity extends BaseAppCompatActivity {

    @BindView(R.id.et_doctor_advice)
    EditText etDoctorAdvice;
    @BindView(R.id.bt_save)
    Button btSave;
    private String code;
    private FollowUp followUp;
    private Intent intent;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_doctor_advice);
        setRightTextVisibility(false);
        setShownTitle(R.string.doctor_advice);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        btSave.setOnClickListener(this);
        etDoctorAdvice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, so clearing the text disables save again.
                if (etDoctorAdvice.getText().length() > 0) {
                    btSave.setEnabled(true);
                } else {
                    btSave.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        intent = getIntent();
        code = intent.getStringExtra("doctor_advice_details");
        // Only mode "0" needs the "follow_up" extra; in that mode a missing extra would leave
        // followUp null and fail at the next line.
        if ("0".equals(code)) {
            Bundle bundle = intent.getExtras();
            followUp = (FollowUp) bundle.getSerializable("follow_up");
            etDoctorAdvice.setText(followUp.getContent());
        }
        // Runs after the prefill so the button starts disabled whatever the watcher did; saving
        // needs at least one further edit.
        btSave.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_save:
                // 保存
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard before finishing so it does not stay open over the
                // previous screen.
                imm.hideSoftInputFromWindow(etDoctorAdvice.getWindowToken(), 0);
                FollowUp followUp = new FollowUp();
                followUp.setType("1");
                followUp.setRefid(-1);
                // URL编码
                String doctorAdvice = NetUtil.encodeURL(etDoctorAdvice.getText().toString());
                followUp.setContent(doctorAdvice);
                Bundle bundle = new Bundle();
                bundle.putSerializable("doctor_advice", followUp);
                // Reuses the launching intent, so its original extras go back along with
                // "doctor_advice".
                intent.putExtras(bundle);
                if ("0".equals(code)) {
                    setResult(4, intent);
                }
                // Any other mode value sets no result here before finishing.
                if ("1".equals(code)) {
                    setResult(1, intent);
                }
                DoctorAdviceActivity.this.finish();
                break;
        }
    }
}
