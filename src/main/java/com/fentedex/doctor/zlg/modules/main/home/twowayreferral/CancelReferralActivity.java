/*
 * Collects a free-text cancellation reason and hands it back to the caller. Tapping the right
 * title-bar text acts as confirm. Blank or whitespace-only input only shows a toast and keeps the
 * screen open. Otherwise the soft keyboard is hidden, the trimmed reason goes into the launching
 * intent under "cancel", and the activity finishes with RESULT_OK.
 */
package com.fentedex.doctor.zlg.modules.main.home.twowayreferral;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;

/**
 * 双向转诊取消原因界面
 */
public class CancelReferralActivity extends BaseAppCompatActivity {

    private EditText et_cancel;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_cancel_referral);
        tv_title.setText("取消原因");
        tv_right.setText("确定");
    }

    @Override
    protected void findViews() {
        et_cancel = (EditText) findViewById(R.id.et_cancel);
    }

    @Override
    protected void addListener() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check runs on trimmed text, so input such as "   " counts as empty and is
                // rejected just like an empty box.
                if ("".equals(et_cancel.getText().toString().trim())) {
                    DisplayUtil.showToast("请输入取消原因");
                } else {
                    //隐藏键盘
                    View v = getWindow().peekDecorView();
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // The launching intent is reused instead of a new one, so every extra the
                    // caller passed in comes back with the result next to the reason.
                    Intent intent = getIntent();
                    intent.putExtra("cancel", et_cancel.getText().toString().trim());
                    // The caller reads the reason from the "cancel" extra of its own launching intent.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void processLogic() {

    }
}
