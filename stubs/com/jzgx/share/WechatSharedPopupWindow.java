// Stand-in for the maker's com.jzgx.share library: a bottom popup (views built in code) sharing a WechatSharedBean
// to a WeChat chat or to Moments through the WeChat OpenSDK.
package com.jzgx.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jzgx.qrcode.zxing.utils.ZXingUtils;
import com.jzgx.share.R;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatSharedPopupWindow extends PopupWindow {

    /** Lowest WeChat API level that can share to Moments. */
    private static final int TIMELINE_SUPPORTED = 0x21020001;

    private final Activity activity;
    private final int logoRes;
    private final IWXAPI api;
    private final TextView friendCircle;
    private WechatSharedBean bean;

    public WechatSharedPopupWindow(Activity activity, int logoRes, String appId) {
        super(activity);
        this.activity = activity;
        this.logoRes = logoRes;
        api = WXAPIFactory.createWXAPI(activity, appId, false);
        api.registerApp(appId);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(activity);
        row.addView(item("微信好友", v -> share(false)), new LinearLayout.LayoutParams(0, dp(56), 1));
        friendCircle = item("朋友圈", v -> share(true));
        row.addView(friendCircle, new LinearLayout.LayoutParams(0, dp(56), 1));
        root.addView(row);
        root.addView(item("取消", v -> dismiss()), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show(View parent, WechatSharedBean bean) {
        this.bean = bean;
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setWeChatFriendCircleEnable(boolean enable) {
        friendCircle.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    private TextView item(String text, View.OnClickListener listener) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setOnClickListener(listener);
        return view;
    }

    private int dp(int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void share(boolean timeline) {
        dismiss();
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, R.string.lib_share_wechat_is_installed, Toast.LENGTH_SHORT).show();
            return;
        }
        if (timeline && api.getWXAppSupportAPI() < TIMELINE_SUPPORTED) {
            Toast.makeText(activity, R.string.lib_share_noSupported_friends_circle_share, Toast.LENGTH_SHORT).show();
            return;
        }
        WechatSharedBean b = bean;
        // The thumbnail may come from the network, so the message is built off the main thread.
        new Thread(() -> {
            if (b.isQrCode()) {
                Bitmap qr = ZXingUtils.createQRImage(b.getShareURL(), 400);
                new Handler(Looper.getMainLooper()).post(() -> WechatSharedUtils.shareImg2WX(api, qr, timeline, 32));
                return;
            }
            WXMediaMessage msg;
            if (b.isMiniProject() && !timeline) {
                // Mini program cards go to chats only; Moments get the web page below.
                WXMiniProgramObject mini = new WXMiniProgramObject();
                mini.webpageUrl = b.getShareURL();
                mini.userName = b.getMiniProjectId();
                mini.path = b.getMiniProjectPath();
                msg = new WXMediaMessage(mini);
            } else {
                WXWebpageObject page = new WXWebpageObject();
                page.webpageUrl = b.getShareURL();
                msg = new WXMediaMessage(page);
            }
            msg.title = timeline && !TextUtils.isEmpty(b.getShareFriendCircleTitle()) ? b.getShareFriendCircleTitle() : b.getShareTitle();
            msg.description = b.getShareDesc();
            msg.thumbData = WechatSharedUtils.thumbData(thumb(b.getImageUrl()), 32);
            WechatSharedUtils.send(api, b.isMiniProject() ? "miniProgram" : "webpage", msg, timeline);
        }).start();
    }

    /** The image at the URL, or the logo when there is none or it cannot be loaded. */
    private Bitmap thumb(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                return Glide.with(activity.getApplicationContext()).asBitmap().load(url).submit(300, 300).get();
            } catch (Exception ignored) {
                // falls back to the logo
            }
        }
        return BitmapFactory.decodeResource(activity.getResources(), logoRes);
    }
}
