/*
 * Verifies the user by SMS code. The stored account is shown masked, tvGet requests a code and
 * starts a 60-second resend lock, and tvSubmit sends the typed code for checking. A successful
 * check passes the reply's data string to the SendListener and dismisses. ButterKnife binds the
 * annotated views and routes the four clickable ones to onViewClicked, and dismiss always empties
 * the code field.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.AppManager;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PhoneVCodePopWindow extends BasePopupWindow {

    @BindView(R.id.ivCancel)
    AppCompatImageView ivCancel;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.etCode)
    AppCompatEditText etCode;
    @BindView(R.id.tvGet)
    AppCompatTextView tvGet;
    @BindView(R.id.llCode)
    LinearLayout llCode;
    @BindView(R.id.tvSubmit)
    AppCompatTextView tvSubmit;
    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone;
    @BindView(R.id.cv_root)
    CardView cvRoot;

    private String phone;
    /**
     * Seconds left in the resend lock. countDown lowers it and sets it back to 60 when the lock
     * ends, so a later request starts from 60 again.
     */
    private int time = 60;

    /**
     * Optional. When none is set, a successful check still dismisses the window.
     */
    private SendListener listener;

    public interface SendListener {
        void call(String code);
    }

    /**
     * Binding has to happen first, because etCode and tvPhone are used only after ButterKnife.bind
     * has filled them.
     */
    public PhoneVCodePopWindow(Context context) {
        super(context, R.layout.pop_phone_vdode, R.id.cv_root);
        ButterKnife.bind(this, view);
        DisplayUtil.displayInputMethod(etCode);
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context, "permanentHBPDoctor");
        String s = sharedPreferencesUtil.getValue("userAccount", String.class);
        // Accounts of 11 or more characters keep characters 0–2 and 7–10 with four stars between;
        // for example, 13812345678 becomes 138****5678. Shorter accounts appear unmasked, and
        // characters after index 10 are dropped.
        if (s.length() >= 11) {
            s = s.substring(0, 3) + "****" + s.substring(7, 11);
        }
        tvPhone.setText(s);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.ivCancel, R.id.llCode, R.id.tvGet, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCancel:
                // The keyboard is hidden only when mContext is an Activity, and this happens
                // before the window closes.
                if (mContext instanceof Activity) {
                    DisplayUtil.hideInputMethod((Activity) mContext);
                }
                dismiss();
                break;
            case R.id.llCode:
                DisplayUtil.requestInputFocus(etCode);
                break;
            case R.id.tvGet:
                getCode();
                break;
            case R.id.tvSubmit:
                if (mContext instanceof Activity) {
                    DisplayUtil.hideInputMethod((Activity) mContext);
                }
                checkCode(etCode.getText().toString().trim());
                break;
        }
    }

    private void getCode() {
        Map<String, String> map = new HashMap<>();
        // Sends an empty parameter map. The countdown starts only on success, so a failed request
        // leaves tvGet enabled for another try.
        new OkHttpUtil(AppManager.getAppManager().getTopActivity(), ConstantURLs.GET_SIGN_SMS, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject returnObj) {
                countDown();
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }

    private void checkCode(String smsCode) {
        Map<String, String> map = new HashMap<>();
        map.put("code", smsCode);
        new OkHttpUtil(AppManager.getAppManager().getTopActivity(), ConstantURLs.CHECK_SIGN_CODE, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject returnObj) {
                // The reply's data field is forwarded as the token, and the window closes only on
                // success. A failure shows a toast and keeps the typed code.
                String token = returnObj.optString("data");
                if (listener != null) {
                    listener.call(token);
                }
                dismiss();
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }

    private void countDown() {
        tvGet.setEnabled(false);
        // The first tick runs at once with a zero delay, so the label shows 59 s immediately. Each
        // tick posts itself again after 1000 ms until time reaches 1; then the label is reset and
        // the button is enabled, about 60 seconds after the start.
        tvGet.postDelayed(new Runnable() {
            @Override
            public void run() {
                // tvGet becomes null once the bindings are cleared, which stops the repeating
                // tick.
                if (tvGet == null) {
                    return;
                }
                if (time > 1) {
                    time--;
                    tvGet.setText(time + " s");
                    tvGet.postDelayed(this, 1000);
                } else {
                    tvGet.setText("重新获取");
                    time = 60;
                    tvGet.setEnabled(true);
                }
            }
        }, 0);
    }

    @Override
    public void dismiss() {
        // Clearing before super.dismiss means the next showing starts with an empty code field,
        // whichever path closed the window.
        etCode.setText("");
        super.dismiss();
    }
}
