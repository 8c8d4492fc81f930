/*
 * Shows the doctor's invite card, with name, title, department, hospital, code number and QR
 * image, and lets the user share an invite link or save a screenshot of the screen. Profile
 * fields, the last QR image URL and the code come from shared preferences first, so the card draws
 * at once. getQrCodeFromServe then fetches fresh values, stores them back and redraws. shareUrl
 * and docCode are set in processLogic and read by the share click and showQrCode. Saving asks for
 * storage permissions through RxPermissions, writes a JPEG in shotScreenGallery, then broadcasts a
 * media intent.
 */
package com.fentedex.doctor.zlg.modules.main.home.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class MyQcCodeActivity2 extends BaseAppCompatActivity {

    private TextView tv_name;
    private TextView tv_position;
    private TextView tv_department;
    private TextView tv_hospital;
    private TextView tv_docNo;
    private ImageView iv_qcCode;
    private ImageView iv_share;
    private ImageView iv_save;
    /**
     * Built in processLogic from Doc_QR_CODE plus the stored docid, so a share click relies on
     * processLogic having run first.
     */
    private String shareUrl;
    /**
     * Code number shown on the card; showQrCode draws nothing while it is null or empty.
     */
    private String docCode;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_qc_code);
        setShownTitle("邀请同行");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_department = (TextView) findViewById(R.id.tv_department);
        tv_hospital = (TextView) findViewById(R.id.tv_hospital);
        tv_docNo = (TextView) findViewById(R.id.tv_docNo);
        iv_qcCode = (ImageView) findViewById(R.id.iv_qcCode);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_save = (ImageView) findViewById(R.id.iv_save);
    }

    @Override
    protected void addListener() {
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name is stored URL-encoded and decoded here before it goes into the invitation
                // text.
                String docName = NetUtil.decodeURL(sharedPreferencesUtil.getValue("name", String.class));
                String content = "我是" + docName + "医生，邀请您通过浙里管医生端及时接收医嘱。";
                ShareData shareData = new ShareData(shareUrl, content, "在这里，您可以与我进行病情沟通，获得健康指导。您的健康，我们共同努力", "http://203.0.113.10:8088/development/HBPDoctor/ic_qr_code.png", content);
                shareData.setQrCode(true);
                // The SMS option is hidden before the popup is shown, anchored on the base
                // layout's root view.
                ShareWayPopupWindow.getInstance(MyQcCodeActivity2.this).setSMSWayVisibility(View.INVISIBLE);
                ShareWayPopupWindow.show(MyQcCodeActivity2.this, findViewById(R.id.ll_root_base), shareData);
            }
        });

        iv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Runnable is run directly, so the permission request starts on the click's
                // thread, and the result arrives later in accept.
                new Runnable() {
                    @Override
                    public void run() {
                        RxPermissions rxPermissions = new RxPermissions(mActivity);
                        // RxPermissions emits a single Boolean that is true only when both
                        // permissions are granted.
                        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        if (granted) {
                                            // A null screenshot or an IO error makes
                                            // shotScreenGallery return false, which gives the
                                            // failure toast and skips the broadcast.
                                            if (shotScreenGallery(MyQcCodeActivity2.this)) {
                                                sendBroadCaseRemountSDcard();
                                                DisplayUtil.showToast("保存成功,请在相册Pictures下查看");
                                            } else {
                                                DisplayUtil.showToast("保存失败");
                                            }
                                        } else {
                                            DisplayUtil.showToast("获取读取内存权限失败");
                                        }
                                    }
                                });
                    }
                }.run();
            }
        });
    }

    @Override
    protected void processLogic() {
        // Each profile string is read from preferences and URL-decoded before display.
        tv_name.setText(NetUtil.decodeURL(sharedPreferencesUtil.getValue("name", String.class)));
        String title= NetUtil.decodeURL(sharedPreferencesUtil.getValue("title", String.class));
        tv_position.setText(title);
        tv_department.setText(NetUtil.decodeURL(sharedPreferencesUtil.getValue("department2", String.class)));
        String hospitalName = NetUtil.decodeURL(sharedPreferencesUtil.getValue("hospital", String.class));
        tv_hospital.setText(hospitalName);

        String docId = sharedPreferencesUtil.getValue("docid", String.class);
        // For a stored docid of 123, shareUrl is Doc_QR_CODE with 123 appended.
        shareUrl = ConstantURLs.Doc_QR_CODE + docId;
        String qrCode = sharedPreferencesUtil.getValue("qrCode", String.class);
        docCode = sharedPreferencesUtil.getValue("NBcode", String.class);
        // Cached values are drawn first, then refreshed from the network; if the request fails,
        // the cached card stays.
        showQrCode(qrCode);
        getQrCodeFromServe();
    }

    private void showQrCode(String qrCode) {
        // The code number and the QR image are both drawn only when docCode is non-empty;
        // otherwise the views keep what they already showed.
        if (!StrUtils.isEmpty(docCode)){
            tv_docNo.setText(docCode);
            ImageLoader.getInstance().displayImage(qrCode, iv_qcCode);
        }
    }

    private void getQrCodeFromServe() {
        new OkHttpUtil(this, ConstantURLs.GET_QR_CODE, new HashMap<String, String>(), true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                if (1 == json.optInt("status")) {
                    String qrCode = json.optJSONObject("success").optString("QRcode");
                    // docCode takes the server value even when empty, which makes showQrCode skip
                    // drawing, while the stored NBcode keeps its old value.
                    docCode = json.optJSONObject("success").optString("NBcode");
                    if (!StrUtils.isEmpty(docCode))
                        sharedPreferencesUtil.setValue("NBcode", docCode);
                    // The QR URL is stored on every successful response, even when it is empty.
                    sharedPreferencesUtil.setValue("qrCode", qrCode);
                    showQrCode(qrCode);
                }
            }

            // A failure is ignored, so the card keeps the cached values.
            @Override
            public void onLoadFailure(String reason) {

            }
        }).post();
    }

    /**
     * Captures the screen, writes it as a JPEG at quality 60 into a dearxy folder at the external
     * storage root, then inserts it into MediaStore. It returns the encode result, or false when
     * the capture is null or an IOException occurs.
     */
    private boolean shotScreenGallery(Activity activity) {
        Bitmap bitmap = ShotScreen.takeScreenShot(activity);
        if (bitmap == null) {
            return false;
        }
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dearxy";
        File fileDir = new File(dirPath);
        if (!fileDir.exists()) {
            // mkdir creates only the last level and its result is not checked; if the folder is
            // still missing, opening the stream throws an IOException and the method returns
            // false.
            fileDir.mkdir();
        }
        // A millisecond-based name keeps repeated saves from overwriting each other.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(fileDir, fileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            boolean result = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            // insertImage copies the file into the system gallery under fileName. Its return value
            // is not checked, so the result reflects only the JPEG encode, but a missing file
            // still ends in the catch.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), fileName, null);
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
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
