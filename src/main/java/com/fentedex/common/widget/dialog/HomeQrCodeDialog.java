/*
 * A bottom-anchored card that shows the signed-in doctor's profile and QR code, and lets the user
 * share it to WeChat chat or Moments or save it to the gallery. onViewCreated fills the card from
 * SharedPreferenceUtils values, applies a compact layout on short screens and sets up the WeChat
 * API. The QR image comes from setQrCodeUrl, which can only run after the view is bound. A share
 * or save click captures ll_content as a bitmap, draws it on white with a logo overlay in
 * combineBitmap, then hands it to the WeChat share helper or FileUtil.
 */
package com.fentedex.common.widget.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.R;
import com.fentedex.common.utils.FileUtil;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.ScreenUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.common.utils.ToastUtils;
import com.jzgx.qrcode.zxing.utils.ZXingUtils;
import com.jzgx.share.WechatSharedBitmapUtils;
import com.jzgx.share.WechatSharedUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class HomeQrCodeDialog extends DialogFragment implements View.OnClickListener {
    /**
     * The card region that onClick captures as a bitmap, so only views inside it appear in the
     * shared or saved image.
     */
    private LinearLayout ll_content;
    private ImageView iv_qrCode;
    /**
     * Created only when ProjectConfig.canSharedWeChat() is true and stays null otherwise; onClick
     * reaches it only after that same check passes.
     */
    private IWXAPI wechatApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the no-title flag and
        // the custom theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.gxy_jzgx_custom_dialog_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gxy_jzgx_dialog_home_qr_code_layout, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by onStart, so this is where the dialog is pinned to the bottom at
        // full screen width and content height.
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        ll_content = view.findViewById(R.id.ll_content);
        ImageView iv_header = view.findViewById(R.id.iv_header);
        TextView tv_doc_name = view.findViewById(R.id.tv_doc_name);
        TextView tv_adep_title = view.findViewById(R.id.tv_adep_title);
        TextView tv_hospital_tag = view.findViewById(R.id.tv_hospital_tag);
        TextView tv_hospital = view.findViewById(R.id.tv_hospital);
        iv_qrCode = view.findViewById(R.id.iv_qrCode);
        TextView tv_doc_code = view.findViewById(R.id.tv_doc_code);
        TextView tv_weChat = view.findViewById(R.id.tv_weChat);
        TextView tv_friend_circle = view.findViewById(R.id.tv_friend_circle);
        TextView tv_save = view.findViewById(R.id.tv_save);
        LinearLayout ll_shared = view.findViewById(R.id.ll_shared);
        iv_close.setOnClickListener(this);
        tv_weChat.setOnClickListener(this);
        tv_friend_circle.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        // The header URL defaults to null when the key is absent, and GlideUtils receives that
        // null as is; the text fields below default to empty strings instead.
        GlideUtils.loadHeaderUrl(getActivity(), SharedPreferenceUtils.getString("headerUrl", null), iv_header);
        tv_doc_name.setText(SharedPreferenceUtils.getString("nmEmp", ""));
        TextViewUtils.setTextViewBold(tv_doc_name);

        // Title and the second department are joined with two spaces, so the line shows just the
        // spaces when both keys are missing.
        tv_adep_title.setText(SharedPreferenceUtils.getString("naSdTitle", "") + "  " + SharedPreferenceUtils.getString("naSdDept2", ""));
        tv_hospital.setText(SharedPreferenceUtils.getString("naCdHospital", ""));
        tv_doc_code.setText("医生识别码  " + SharedPreferenceUtils.getString("CdSign", ""));

        // The hospital tag shows only when the stored flag is true; a missing key counts as false.
        if (SharedPreferenceUtils.getBoolean("isTopThreeHospitals", false)) {
            tv_hospital_tag.setVisibility(View.VISIBLE);
        } else {
            tv_hospital_tag.setVisibility(View.GONE);
        }

        initWechatShared();

        // On screens under 2000 px tall, the QR shrinks to 130dp with 6dp margins, fonts get
        // smaller, the doctor code is hidden, share icons shrink and the share row loses its
        // bottom margin, so the card still fits.
        if (ScreenUtils.getScreenHeight(getContext()) < 2000) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_qrCode.getLayoutParams();
            layoutParams.width = ScreenUtils.dp2px(getContext(), 130);
            layoutParams.height = ScreenUtils.dp2px(getContext(), 130);
            layoutParams.topMargin = ScreenUtils.dp2px(getContext(), 6);
            layoutParams.bottomMargin = ScreenUtils.dp2px(getContext(), 6);
            iv_qrCode.setLayoutParams(layoutParams);
            tv_doc_name.setTextSize(17);
            tv_adep_title.setTextSize(15);
            tv_hospital.setTextSize(15);
            tv_doc_code.setVisibility(View.GONE);
            setDrawableBound(R.drawable.gxy_jzgx_ic_home_qr_code_wechat, tv_weChat);
            setDrawableBound(R.drawable.gxy_jzgx_ic_home_qr_code_friend_circle, tv_friend_circle);
            setDrawableBound(R.drawable.gxy_jzgx_ic_home_qr_code_save, tv_save);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ll_shared.getLayoutParams();
            layoutParams1.bottomMargin = ScreenUtils.dp2px(getContext(), 0);
            ll_shared.setLayoutParams(layoutParams1);
        }
    }

    /**
     * Scales a top compound drawable to two thirds of its intrinsic size with integer math, for
     * example 90x90 becomes 60x60 and 100x100 becomes 66x66.
     */
    private void setDrawableBound(int drawableRes, TextView textView) {
        Drawable drawable = getResources().getDrawable(drawableRes);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    private void initWechatShared() {
        if (ProjectConfig.canSharedWeChat()) {
            wechatApi = WXAPIFactory.createWXAPI(getContext(), ProjectConfig.WE_CHAT_APP_ID, false);
            wechatApi.registerApp(ProjectConfig.WE_CHAT_APP_ID);// 将应用的appId注册到微信
        }
    }

    /**
     * Loads the image into iv_qrCode, so it must be called after onViewCreated; null or empty URLs
     * are ignored and the current image stays.
     */
    public void setQrCodeUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.simpleLoadImageUrl(getContext(), url, iv_qrCode);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so a double tap cannot start two shares or save the image
        // twice.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_weChat || id == R.id.tv_friend_circle || id == R.id.tv_save) {
            // Both WeChat targets close the dialog before the support check, so the dialog goes
            // away even when sharing is refused; saving leaves it open.
            if (id == R.id.tv_weChat || id == R.id.tv_friend_circle) {
                dismiss();
                if (!ProjectConfig.canSharedWeChat()) {
                    ToastUtils.showShort("不支持微信分享");
                    return;
                }
            }

            if (id == R.id.tv_weChat) {
                // The chat target needs only the installed check, while Moments also needs a
                // minimum WeChat API level.
                if (!wechatApi.isWXAppInstalled()) {
                    ToastUtils.showShort(com.jzgx.share.R.string.lib_share_wechat_is_installed);
                    return;
                }
            } else if (id == R.id.tv_friend_circle) {
                if (!wechatApi.isWXAppInstalled()) {
                    ToastUtils.showShort(com.jzgx.share.R.string.lib_share_wechat_is_installed);
                    return;
                }

                int wxSdkVersion = wechatApi.getWXAppSupportAPI();// 微信版本号
                // Versions reporting a support level below this threshold get a "not supported"
                // toast and no share.
                if (wxSdkVersion < 553779201) {// 判断微信版本是否支持分享到朋友圈功能
                    ToastUtils.showShort(com.jzgx.share.R.string.lib_share_noSupported_friends_circle_share);
                    return;
                }
            }

            // The capture runs after the install and version checks, so no bitmap is built for a
            // refused share.
            Bitmap bitmap = WechatSharedBitmapUtils.createBitmapFromView(ll_content);
            Bitmap combineBitmap = combineBitmap(bitmap);
            if (id == R.id.tv_weChat) {
                // The boolean picks the target: false sends to a chat and true, below, sends to
                // Moments; both use the same combined image.
                WechatSharedUtils.shareImg2WX(wechatApi, combineBitmap, false, 32);
            } else if (id == R.id.tv_friend_circle) {
                WechatSharedUtils.shareImg2WX(wechatApi, combineBitmap, true, 32);
            } else if (id == R.id.tv_save) {
                FileUtil.saveImageToGallery(getContext(), combineBitmap);
            }
        }
    }

    private void createQrCode(String qrCodeUrl) {
        class CreateQrCodeImgTask extends AsyncTask<Void, Void, Bitmap> {

            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap imageQR = ZXingUtils.createQRImage(qrCodeUrl, 300);
                return imageQR;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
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

    /**
     * Returns null when the capture is null. Otherwise it builds an ARGB_8888 bitmap of the same
     * size, filled white so transparent areas of the capture come out white, then draws the
     * capture at the origin.
     */
    private Bitmap combineBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap b1 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b1);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // The configured logo is drawn 30 px from the top and left edges, on top of the captured
        // card.
        int top = 30;
        int left = 30;
        canvas.drawBitmap(WechatSharedBitmapUtils.drawable2Bitmap(getResources().getDrawable(ProjectConfig.getDocQrCodeTopLogo())), left, top, null);
        canvas.save();
        canvas.restore();
        return b1;
    }
}
