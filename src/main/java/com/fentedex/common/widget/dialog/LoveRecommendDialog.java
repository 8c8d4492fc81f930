/*
 * A dialog that recommends a product, showing its icon, description, optional tag, price, optional
 * struck-through original price and a QR code. The views are bound in onViewCreated, and the
 * chainable setters write straight into them, so they must be called after the view exists.
 * setQrCode builds the QR bitmap from the given text on a background AsyncTask and sets it as the
 * image view's background when the task finishes.
 */
package com.fentedex.common.widget.dialog;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fentedex.common.R;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.ToastUtils;
import com.jzgx.qrcode.zxing.utils.ZXingUtils;

public class LoveRecommendDialog extends DialogFragment {
    private ImageView iv_qrCode;
    private ImageView iv_icon;
    private TextView tv_desc;
    private TextView tv_tag;
    private TextView tv_price;
    private TextView tv_price_original;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout params are not applied.
        return inflater.inflate(R.layout.gxy_jzgx_layout_recommend_dialog, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) {
                return;
            }
            // dismiss() is called only while the fragment is still added to its host.
            if (isAdded()) {
                dismiss();
            }
        });
        iv_qrCode = view.findViewById(R.id.iv_qrCode);
        iv_icon = view.findViewById(R.id.iv_icon);
        tv_desc = view.findViewById(R.id.tv_desc);
        tv_tag = view.findViewById(R.id.tv_tag);
        tv_price = view.findViewById(R.id.tv_price);
        tv_price_original = view.findViewById(R.id.tv_price_original);
    }

    /**
     * Starts asynchronous generation and returns at once, so the QR appears only after the
     * background task finishes.
     */
    public LoveRecommendDialog setQrCode(String qrCodeUrl) {
        createQrCode(qrCodeUrl);
        return this;
    }

    /**
     * Failed or missing images fall back to the default recommendation drawable passed here.
     */
    public LoveRecommendDialog setIcon(String url) {
        GlideUtils.loadImageRoundNoBorder(getActivity(), url, iv_icon, R.drawable.gxy_jzgx_ic_love_recommend_default);
        return this;
    }

    public LoveRecommendDialog setDesc(String desc) {
        tv_desc.setText(desc);
        return this;
    }

    /**
     * A null or empty tag hides the view and leaves its text untouched.
     */
    public LoveRecommendDialog setTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            tv_tag.setVisibility(View.GONE);
        } else {
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(tag);
        }
        return this;
    }

    /**
     * The price string resource is used as a format pattern with the price as its argument;
     * getActivity() must be non-null, so the fragment has to be attached.
     */
    public LoveRecommendDialog setPrice(String price) {
        String format = getActivity().getResources().getString(R.string.gxy_jzgx_commodity_price);
        tv_price.setText(String.format(format, price));
        return this;
    }

    /**
     * When the flag is false, the original price string is ignored and the view is hidden.
     */
    public LoveRecommendDialog setOriginalPrice(boolean isExistOriginanlPrice, String originanlPrice) {
        if (isExistOriginanlPrice) {
            String format = getActivity().getResources().getString(R.string.gxy_jzgx_commodity_price);
            tv_price_original.setVisibility(View.VISIBLE);
            tv_price_original.setText(String.format(format, originanlPrice));
            // The strike-through flag is added to the paint's existing flags.
            tv_price_original.getPaint().setFlags(tv_price_original.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tv_price_original.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Encodes the text as a 300-size QR bitmap off the main thread; onPostExecute then runs back
     * on the main thread to touch the view.
     */
    private void createQrCode(String qrCodeUrl) {
        class CreateQrCodeImgTask extends AsyncTask<Void, Void, Bitmap> {

            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap imageQR = ZXingUtils.createQRImage(qrCodeUrl, 300);
                return imageQR;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap means generation failed, so a failure toast is shown; a bitmap
                // that arrives before the view is bound is dropped.
                if (bitmap != null) {
                    if (iv_qrCode != null) {
                        iv_qrCode.setBackground(new BitmapDrawable(bitmap));
                    }
                } else {
                    ToastUtils.showShort("生成二维码失败");
                }
            }
        }
        CreateQrCodeImgTask task = new CreateQrCodeImgTask();
        task.execute();
    }
}
