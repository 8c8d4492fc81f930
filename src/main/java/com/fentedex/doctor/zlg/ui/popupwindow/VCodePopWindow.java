/*
 * Shows a picture captcha and, on submit, posts the stored phone number with the typed code to the
 * server. ButterKnife binds the widgets and one shared click handler. Each showAtLocation reloads
 * the captcha image, the refresh button reloads it again, and submit sends the request. On status
 * 1 the optional SendListener is told and the window closes; otherwise a toast explains the
 * server's error code. setPhone must be called before submit, because the phone is read only at
 * that point.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.Context;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.common.utils.DesUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VCodePopWindow extends BasePopupWindow {

    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.ivCodeImg)
    AppCompatImageView ivCodeImg;
    @BindView(R.id.btnRrefresh)
    AppCompatButton btnRrefresh;
    @BindView(R.id.etCode)
    AppCompatEditText etCode;
    @BindView(R.id.tvHint)
    AppCompatTextView tvHint;
    @BindView(R.id.llCode)
    LinearLayout llCode;
    @BindView(R.id.tvCancel)
    AppCompatTextView tvCancel;
    @BindView(R.id.tvSubmit)
    AppCompatTextView tvSubmit;
    @BindView(R.id.cv_root)
    CardView cvRoot;

    public VCodePopWindow(Context context){
        super(context, R.layout.pop_vdode, R.id.cv_root);
        // Binding must come before displayInputMethod, since etCode is null until it is bound.
        ButterKnife.bind(this, view);
        DisplayUtil.displayInputMethod(etCode);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The captcha is fetched after the window is shown, so each opening gets a fresh image.
        super.showAtLocation(parent, gravity, x, y);
        getVcode();
    }

    @OnClick({R.id.btnRrefresh, R.id.llCode, R.id.tvCancel, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRrefresh:
                getVcode();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSubmit:
                // The text is trimmed so that stray spaces are not sent as part of the code.
                String yzm = etCode.getText().toString().trim();
                getCode(phone, yzm);
                break;
            // Tapping anywhere on the code row moves focus to the input field.
            case R.id.llCode:
                DisplayUtil.requestInputFocus(etCode);
                break;
        }
    }

    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private SendListener listener;

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    private void getCode(String cellPhone, String code) {
        Map<String, Object> params = new HashMap<>();
        // The phone number is DES-encrypted by DesUtil before sending; the code goes as typed.
        params.put("cellphone", DesUtil.encryptDES(cellPhone));
        params.put("vcode", code);
        OkHttpUtil up = new OkHttpUtil(mContext, ConstantURLs.GET_CODE, params, false, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject obj) {
                int status = obj.optInt("status");
                // Status 1 means success. The listener is optional, and the window closes after
                // success whether or not a listener is set.
                if (1 == status) {
                    if (listener != null)
                        listener.succeed();
                    dismiss();
                } else {
                    String error = obj.optString("error");
                    // Each known error string maps to its own toast; "9999" and any unlisted code
                    // share the busy message.
                    if (TextUtils.equals("1000", error)) {
                        DisplayUtil.showToast("手机号码不能为空");
                    } else if (TextUtils.equals("1034", error)) {
                        DisplayUtil.showToast("一分钟只能发送一次,发送过于频繁");
                    } else if (TextUtils.equals("1111", error)) {
                        DisplayUtil.showToast("一小时只能发送二次,发送过于频繁");
                    } else if (TextUtils.equals("1888", error)) {
                        DisplayUtil.showToast("图片验证码无效（需要重新刷新验证码）");
                    } else if (TextUtils.equals("1889", error)) {
                        DisplayUtil.showToast("需要图片验证码才能发送 (弹出图片验证码)");
                    } else if (TextUtils.equals("9999", error)) {
                        DisplayUtil.showToast("系统繁忙,请稍候重试");
                    } else {
                        DisplayUtil.showToast("系统繁忙,请稍候重试");
                    }
                }
            }

            @Override
            public void onLoadFailure(String ret) {
                // A transport failure shows the generic network error instead of a server message.
                DisplayUtil.showToast(R.string.net_error);
            }
        });
        up.post();
    }

    private void getVcode() {
        // Loads the image straight from the fixed captcha URL into the view; refreshing repeats
        // the same request.
        ImageLoader.getInstance().displayImage(ConstantURLs.GET_V_CODE, ivCodeImg);
    }

    public interface SendListener {
        void succeed();
    }
}
