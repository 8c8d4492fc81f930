/*
 * Verifies the stored phone number by SMS code before the user sets a withdrawal password.
 * processLogic reads the account number from preferences, shows it masked and requests a code at
 * once. getCode disables tvCode and, on success, runs a countdown that re-enables it. The save
 * button sends the phone and the typed code through verifPhoneCode, which opens
 * SetPayPasswordActivity and closes this screen when the server accepts. The countdown and
 * onDestroy share the time counter and the handler.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送验证码的界面
 */

public class PhoneNumValidationActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.ivDeleteCode)
    ImageView ivDeleteCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * Read in processLogic and sent as "phone" by both requests, so it must be set before either
     * request runs.
     */
    private String userAccount ;
    /**
     * Seconds left in the resend countdown; it counts down to 1 and is reset to 60 when the
     * countdown ends.
     */
    private int time = 60;
    /**
     * Runs the resend countdown; its pending ticks are dropped when the screen is destroyed.
     */
    private Handler handler;

    @Override
    protected void findViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_phone_num_validation);
        setRightTextVisibility(false);
        setBackIconVisibility(true);
        setShownTitle("设置提现密码");
    }

    @Override
    protected void addListener() {
        // Manual resend; tvCode is disabled while a request or countdown is running, so repeated
        // taps cannot start a second countdown.
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCode();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifPhoneCode();
            }
        });
    }

    /**
     * 验证手机号码
     */
    private void verifPhoneCode() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", userAccount);
        // The code is sent exactly as typed, with no local empty or length check.
        map.put("code", etCode.getText().toString());
        new OkHttpUtil(mContext, ConstantURLs.VERIF_PHONE_CODE, map, false, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    JSONObject header = response.getJSONObject("header");
                    // A non-zero errcode gives no feedback here and the user stays on this screen.
                    if (header.getInt("errcode") == 0) {
                        startActivity(new Intent(mContext, SetPayPasswordActivity.class));
                        // Finishing removes this screen, so going back from the password screen
                        // does not return here.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }

    @Override
    protected void processLogic() {
        userAccount = spUtil.getValue("userAccount",String.class);
        // The masking keeps the first three characters and everything from index 7 on, so
        // "12345678901" becomes "123****8901".
        if(!StrUtils.isEmpty(userAccount)){
            // 隐藏手机号第4到7位
            tvPhone.setText(userAccount.substring(0,3) + "****" + userAccount.substring(7));
        }
        // A code is requested as soon as the screen opens, without waiting for a tap.
        getCode();
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Disabled before the request so taps while it is pending are ignored.
        tvCode.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("phone",userAccount);
        new OkHttpUtil(mContext,ConstantURLs.SEND_PHONE_CODE,map,false,new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    JSONObject header = response.getJSONObject("header");
                    if(header.getInt("errcode") == 0){
                        // A new Handler is made for each successful send, and the field keeps the
                        // latest one so onDestroy can clear it.
                        handler = new Handler();
                        Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                // Trace: the first run at 0 ms turns 60 into 59 and shows "59 s";
                                // each later run, one second apart, drops one more, and the run
                                // after "1 s" resets to 60 and re-enables the button about 59
                                // seconds after the send.
                                if(time > 1){
                                    time--;
                                    tvCode.setText( time +  " s");
                                    handler.postDelayed(this, 1000);
                                }else {
                                    tvCode.setText("重新获取");
                                    time = 60;
                                    tvCode.setEnabled(true);
                                }
                            }
                        };
                        handler.postDelayed(r,0);
                    }else {
                        // A rejected send re-enables the button at once so the user can retry.
                        tvCode.setEnabled(true);
                        tvCode.setText("重新获取");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                // A network failure gets the same reset as a rejected send.
                tvCode.setText("重新获取");
                tvCode.setEnabled(true);
            }
        }).postCloud();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
