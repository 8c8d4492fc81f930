/*
 * Shows the doctor's identification card, with a rounded avatar, name, title, hospital, code and
 * QR image, plus a Share button and a Save-to-album button. It draws from cached preferences
 * first, then replaces the QR URL and code with values from GET_QR_CODE and stores them back. Both
 * buttons are routed to this activity's onClick, which passes each click to the base class first.
 * Saving asks for storage permissions, hands capture and storage to ShotScreen.shot, and then
 * broadcasts a media intent for the screenshot path.
 */
package com.fentedex.doctor.zlg.modules.main.home.qrcode;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.galleryfinal.utils.FileProviderCompat;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.ui.popupwindow.ShareData;
import com.fentedex.doctor.zlg.ui.popupwindow.ShareWayPopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.fentedex.doctor.zlg.utils.screenshot.AppPath;
import com.fentedex.doctor.zlg.utils.screenshot.ShotScreen;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class MyQrCodeActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_doc_title)
    TextView tv_doc_title;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.iv_qr)
    ImageView iv_qr;
    @BindView(R.id.bt_next)
    Button bt_next;
    @BindView(R.id.bt_save)
    Button bt_save;

    @BindView(R.id.tv_doc_code)
    TextView tvDocCode;

    /**
     * Share link built in processLogic from Doc_QR_CODE and the stored docid; read only by the
     * share branch of onClick.
     */
    private String shareUrl;
    /**
     * Code number read from preferences, then replaced by the server value; showQrCode writes it
     * to tvDocCode only when non-empty.
     */
    private String docCode;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_qr_code);
        setShownTitle("我的识别码");
        setRightTextVisibility(false);
        umEventId = "02004";
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        // Passing this compiles only because BaseAppCompatActivity is a View.OnClickListener, so
        // clicks on both buttons land in onClick below.
        bt_next.setOnClickListener(this);
        bt_save.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // Labels are set in code, so they replace whatever text the layout gives these buttons.
        bt_next.setText("分享");
        bt_save.setText("保存识别码到相册");

        String docId = sharedPreferencesUtil.getValue("docid", String.class);
        shareUrl = ConstantURLs.Doc_QR_CODE + docId;

        // Avatar options: cache the bitmap in memory and draw it with a 200-pixel corner radius.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();
        String avator = sharedPreferencesUtil.getValue("avator", String.class);
        // A stored value without http is treated as a relative path and prefixed with
        // ConstantURLs.AVATOR; a value containing http is used as is, and null passes straight to
        // the loader.
        if (avator != null && !avator.contains("http")) {
            avator = ConstantURLs.AVATOR + avator;
        }
        ImageLoader.getInstance().displayImage(avator, iv_head, options);
        tv_name.setText(NetUtil.decodeURL(sharedPreferencesUtil.getValue("name", String.class)));
        String tv_doc_title_text = NetUtil.decodeURL(sharedPreferencesUtil.getValue("title", String.class));
        tv_doc_title.setText(tv_doc_title_text);
        // Title and hospital are hidden when empty so no blank line is left; nothing here shows
        // them again.
        if (StrUtils.isEmpty(tv_doc_title_text)) tv_doc_title.setVisibility(View.GONE);
        String hospitalName = NetUtil.decodeURL(sharedPreferencesUtil.getValue("hospital", String.class));
        tv_hospital.setText(hospitalName);
        if (StrUtils.isEmpty(hospitalName)) tv_hospital.setVisibility(View.GONE);

        String qrCode = sharedPreferencesUtil.getValue("qrCode", String.class);
        docCode = sharedPreferencesUtil.getValue("NBcode", String.class);
        // The cached card is drawn first, then refreshed; a failed request leaves the cached
        // values on screen.
        showQrCode(qrCode);
        getQrCodeFromServe();
    }

    private void getQrCodeFromServe() {
        new OkHttpUtil(this, ConstantURLs.GET_QR_CODE, new HashMap<String, String>(), true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                if (1 == json.optInt("status")) {
                    String qrCode = json.optJSONObject("success").optString("QRcode");
                    // docCode takes the server value even when empty; the stored NBcode is
                    // overwritten only by a non-empty code.
                    docCode = json.optJSONObject("success").optString("NBcode");
                    if (!StrUtils.isEmpty(docCode))
                        sharedPreferencesUtil.setValue("NBcode", docCode);
                    // The QR URL is stored on every successful response, even when it is empty.
                    sharedPreferencesUtil.setValue("qrCode", qrCode);
                    showQrCode(qrCode);
                }
            }

            @Override
            public void onLoadFailure(String reason) {

            }
        }).post();
    }

    /**
     * The QR image loads on every call, even with an empty docCode, but an empty code leaves
     * tvDocCode's text unchanged.
     */
    private void showQrCode(String qrCode) {
        if(!StrUtils.isEmpty(docCode)){
            tvDocCode.setText(docCode);
        }
        ImageLoader.getInstance().displayImage(qrCode, iv_qr);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; the switch then handles only the two buttons, and
        // any other id matches no case.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_next://分享
                String docName = NetUtil.decodeURL(sharedPreferencesUtil.getValue("name", String.class));
                String content = "我是" + docName + "医生，邀请您通过浙里管医生端及时接收医嘱。";
                ShareData shareData = new ShareData(shareUrl, content, "在这里，您可以与我进行病情沟通，获得健康指导。您的健康，我们共同努力", "http://203.0.113.10:8088/development/HBPDoctor/ic_qr_code.png", content);
                shareData.setQrCode(true);
                ShareWayPopupWindow.getInstance(this).setSMSWayVisibility(View.INVISIBLE);
                // The popup is anchored on rl_root_describe, after the SMS option has been hidden.
                ShareWayPopupWindow.show(MyQrCodeActivity.this, findViewById(R.id.rl_root_describe), shareData);
                break;
            case R.id.bt_save://保存到相册
                // The Runnable is run directly on the click's thread, so only the permission
                // result is delivered later, in accept.
                new Runnable() {
                    @Override
                    public void run() {
                        RxPermissions rxPermissions = new RxPermissions(mActivity);
                        // The granted flag is true only when both permissions are granted.
                        // ShotScreen.shot reports whether the save succeeded.
                        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        if (granted) {
                                            if(ShotScreen.shot(MyQrCodeActivity.this)){
                                                // The broadcast and success toast happen only when
                                                // both permissions are granted and the save
                                                // succeeds.
                                                sendBroadCaseRemountSDcard();
                                                DisplayUtil.showToast("保存成功,请在Screensgors相册下查看");
                                            }else {
                                                DisplayUtil.showToast("保存失败");
                                            }
                                        } else {
                                            DisplayUtil.showToast("获取读取内存权限失败");
                                        }
                                    }
                                });
                    }
                }.run();
                break;
        }
    }

    /**
     * API 19 and later get a scan-file action and older versions a media-mounted action; the data
     * URI is built by FileProviderCompat from AppPath.getScreenShotPath.
     */
    private void sendBroadCaseRemountSDcard() {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 19) {
            intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        } else {
            intent.setAction(Intent.ACTION_MEDIA_MOUNTED);
        }

        intent.setData(FileProviderCompat.getUriForFile(this, new File(AppPath.getScreenShotPath(this))));
        sendBroadcast(intent);
    }
}
