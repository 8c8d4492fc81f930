/*
 * Takes a six-digit withdrawal password twice and sends it to the server once both entries match.
 * The first valid entry is stored and the page switches to a confirmation step. A matching second
 * entry is posted as "pswDrawa", and on success the screen closes. Back, from the system or the
 * toolbar, returns from confirmation to the first step instead of leaving. On the first step,
 * pageType 1 asks before abandoning and other values close at once.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.ui.PayPsdInputView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：设置提现密码的Activity.
 */
public class SetPayPasswordActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvSubHint)
    TextView tvSubHint;
    @BindView(R.id.ppivPayPsd)
    PayPsdInputView ppivPayPsd;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * False on the first step, true on confirmation; the save button sets it and onBack clears it.
     */
    private boolean isSecondInput;
    /**
     * First entry, kept for comparison and overwritten each time the first step completes.
     */
    private String firstPsdStr;

    /**
     * Read from the intent in processLogic; defaults to 0 when the extra is absent.
     */
    private int pageType;//0：设置提现密码  1：绑定银行卡-设置提现密码

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_set_pay_password);
        setShownTitle("设置提现密码");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String psdStr = ppivPayPsd.getPasswordString();
                // Accepts exactly six characters; for example "12345" gets the toast below.
                if (!StrUtils.isEmpty(psdStr) && psdStr.length() == 6) {
                    if (isSecondInput) {
                        // A mismatch keeps the confirmation step, so the user retries without
                        // entering the first password again.
                        if (firstPsdStr.equals(psdStr)) {
                            setPswDrawa(firstPsdStr);
                        } else {
                            DisplayUtil.showToast("密码输入不一致，请重新输入");
                        }
                    } else {
                        // The flag must be set before switchPage, which reads it to choose the
                        // texts.
                        firstPsdStr = psdStr;
                        isSecondInput = true;
                        switchPage();
                    }
                } else {
                    DisplayUtil.showToast("请输入完整的6位提现密码");
                }
            }
        });

        // Routes toolbar back through the same onBack logic as the system back key.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
    }

    @Override
    protected void processLogic() {
        pageType = getIntent().getIntExtra("pageType", 0);
        ppivPayPsd.setShowPsd(false);
    }

    private void switchPage() {
        // The input is cleared on every switch, in both directions.
        ppivPayPsd.cleanPsd();
        if (isSecondInput) {
            tvHint.setText("请再次输入提现密码");
            btnSave.setText("确定");
        } else {
            tvHint.setText("请输入提现密码");
            btnSave.setText("下一步");
        }
    }


    private void setPswDrawa(String psdStr) {
        Map<String, String> params = new HashMap<>();
        // Only the confirmed password is sent, under the key "pswDrawa".
        params.put("pswDrawa", psdStr);
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.SET_PSW_DRAWA, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject dataObj) {
                try {
                    JSONObject header = dataObj.getJSONObject("header");
                    // Other errcodes leave the screen open with no message.
                    if (header.getInt("errcode") == 0) {   //请求数据成功
                        finish();
                        DisplayUtil.showToast("支付密码设置成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLoadFailure(String errMsg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        });
        okHttpUtil.postCloud();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Steps back from confirmation to the first entry, or leaves the screen when already on it.
     */
    private void onBack() {
        if (isSecondInput) {
            isSecondInput = false;
            switchPage();
        } else {
            if (pageType == 1) {
                // The "继续绑卡" listener does nothing, so the screen stays; only "放弃" finishes it.
                DisplayUtil.showIOSAlertDialog(mContext, "", "\n仅此一步就完成绑卡了，确定放弃吗？\n", "继续绑卡", "放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            } else {
                finish();
            }
        }
    }
}
