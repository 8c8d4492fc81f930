/*
 * Posts the doctor's feedback text to the feedback endpoint. onClick ignores other views and
 * refuses empty text with a toast. Otherwise it sends the trimmed text under the key content.
 * Success thanks the user and closes the screen. Failure shows the error message and leaves the
 * text in place for another try.
 */
package com.fentedex.doctor.zlg.modules.main.me.setting;

import android.view.View;
import android.widget.EditText;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the doctor's feedback.
 */
public class FeedbackActivity extends BaseAppCompatActivity {
    private EditText etContent;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_feedback);
        setShownTitle("意见反馈");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
        etContent = (EditText) findViewById(R.id.et_content);
    }

    @Override
    protected void addListener() {
        findViewById(R.id.bt_commit).setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.bt_commit) {
            return;
        }
        // Trimmed first, so text made only of spaces counts as empty.
        String content = etContent.getText().toString().trim();
        if (content.isEmpty()) {
            DisplayUtil.showToast("请输入反馈内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        // Uses post, where the password screen uses postCloud.
        new OkHttpUtil(mContext, ConstantURLs.FEEDBACK, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                DisplayUtil.showToast("提交成功，感谢您的反馈");
                // The screen closes only on success, so a failed send keeps what was typed.
                finish();
            }

            @Override
            public void onLoadFailure(String errMsg) {
                DisplayUtil.showToast(errMsg);
            }
        }).post();
    }
}
