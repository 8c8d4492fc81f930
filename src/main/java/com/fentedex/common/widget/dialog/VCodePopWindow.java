package com.fentedex.common.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.common.R;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.common.widget.popup.BasePopupWindow;

import okhttp3.ResponseBody;

/**
 * 图形验证码弹窗：短信接口要求图形验证码时弹出。
 * Each time it is shown it asks the page for a new picture (SendListener.vCode); the page loads it
 * and passes the response to refresh. A tap on the picture loads another one. Confirm hands the
 * typed code to SendListener.succeed, which sends the SMS again with it; the page dismisses the
 * window when that succeeds, or shows it again for a wrong code.
 */
public class VCodePopWindow extends BasePopupWindow implements View.OnClickListener {
    private final ImageView ivCodeImg;
    private final EditText etCode;
    private final TextView tvPhone;
    private SendListener listener;

    public VCodePopWindow(Context context) {
        super(context, R.layout.widget_pop_vcode, R.id.w_vcode_root);
        ivCodeImg = view.findViewById(R.id.w_vcode_img);
        etCode = view.findViewById(R.id.w_vcode_input);
        tvPhone = view.findViewById(R.id.w_vcode_phone);
        ivCodeImg.setOnClickListener(this);
        view.findViewById(R.id.w_vcode_cancel).setOnClickListener(this);
        view.findViewById(R.id.w_vcode_submit).setOnClickListener(this);
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    /**
     * 接收短信的手机号，显示在标题下方
     */
    public void setPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            tvPhone.setVisibility(View.GONE);
        } else {
            tvPhone.setText(mContext.getString(R.string.widget_vcode_phone, phone));
            tvPhone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // A new picture every time, so an old code cannot be reused.
        etCode.setText("");
        if (listener != null) {
            listener.vCode();
        }
    }

    /**
     * 显示接口返回的验证码图片。The body is the image file itself; it is read and closed here.
     */
    public void refresh(ResponseBody responseBody) {
        if (responseBody == null) {
            return;
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(responseBody.byteStream());
            if (bitmap != null) {
                ivCodeImg.setImageBitmap(bitmap);
            }
        } finally {
            responseBody.close();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.w_vcode_img) {
            if (listener != null) {
                listener.vCode();
            }
        } else if (id == R.id.w_vcode_cancel) {
            dismiss();
        } else if (id == R.id.w_vcode_submit) {
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(R.string.widget_vcode_empty);
                return;
            }
            if (listener != null) {
                try {
                    listener.succeed(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public interface SendListener {
        /**
         * 输入了图形验证码，用它发送短信
         */
        void succeed(String imgCode) throws Exception;

        /**
         * 需要（新的）验证码图片，加载后调用refresh
         */
        void vCode();
    }
}
