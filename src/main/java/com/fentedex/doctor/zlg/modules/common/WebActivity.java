/*
 * Hosts a JavaScript-bridged web page and connects it to native screens and the image picker. The
 * URL and title come from the launching Intent, and processLogic loads the URL after extra query
 * parameters are appended. Bridge handlers let the page close this screen, open the gallery
 * viewer, or open another page. When the page asks for a file, the WebChromeClient stores its
 * callback and shows a photo popup. The camera or gallery result then goes back through
 * onActivityResult to that stored callback, or resetUploadImge answers it with null.
 */
package com.fentedex.doctor.zlg.modules.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import cn.finalteam.galleryfinal.utils.FileProviderCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantValues;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.doctor.zlg.ui.jsbridge.BridgeHandler;
import com.fentedex.doctor.zlg.ui.jsbridge.BridgeWebView;
import com.fentedex.doctor.zlg.ui.jsbridge.BridgeWebViewClient;
import com.fentedex.doctor.zlg.ui.jsbridge.CallBackFunction;
import com.fentedex.doctor.zlg.ui.popupwindow.PhotoChoicePopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.InformationUtil;
import com.fentedex.doctor.zlg.utils.Logger;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.VersionUtil;
import com.fentedex.doctor.zlg.utils.cache.CacheDirUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * web页面
 */
public class WebActivity extends BaseAppCompatActivity {

    /**
     * Request codes that tell the two picker results apart in onActivityResult; both results feed
     * the same pending callbacks.
     */
    private static final int SELECTPHOTO = 10000;// 请求码:从图库选取
    private static final int TAKEPHOTO = 20000;// 请求码:拍照打开相机;
    /**
     * H5页面
     **/
    private BridgeWebView wv_content;
    /**
     * Shown each time the page asks for a file; its click listener passes the tapped view to
     * popuWindowView and then dismisses the popup.
     */
    private PhotoChoicePopupWindow photoWindow;
    /**
     * Pending single-Uri callback from the openFileChooser overloads; it is set back to null once
     * a value has been delivered.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending multi-Uri callback from onShowFileChooser; like uploadMessage, it is answered once
     * and then cleared.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Set just before the camera starts and read back in the result to check whether a photo was
     * actually written.
     */
    private String mImagePath;
    private List<String> imageGalleryList;
    /**
     * The full URL after addUrlParam has run; loadUrl uses it once in processLogic.
     */
    private String url;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_web);
        setRightTextVisibility(false);//隐藏右侧文字
    }

    @Override
    protected void findViews() {
        wv_content = findViewById(R.id.wv_content);
    }

    @Override
    protected void addListener() {

    }

    /**
     * 业务逻辑
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void processLogic() {
        photoWindow = new PhotoChoicePopupWindow(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuWindowView(v);
                photoWindow.dismiss();
            }
        });
        // Must run before loadUrl further down, because this call is what fills the url field.
        getLastPageData();
        WebSettings webSettings = wv_content.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);// 支持使用javascript
        webSettings.setDomStorageEnabled(true);//开启 DOM storage API 功能
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);   //缓存最多可以有8M
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());   //设置缓存路径
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);   //开启缓存功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(0);
        }
        //监听加载状态
        onLoadingStartListener();
        // Intercepts "tel:" and "zoomus:" links so they open through an Intent; every other URL
        // goes to the bridge client's default handling.
        wv_content.setWebViewClient(new BridgeWebViewClient(wv_content) {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                return super.shouldInterceptRequest(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                try {
                    // Returning true stops the WebView from trying to load a tel: link after the
                    // dialer Intent is started.
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else if (url.startsWith("zoomus:")) {
                        //调起app中的视频
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        // After the external app is launched, the WebView steps back in its own
                        // history, then still defers to the bridge client's decision.
                        wv_content.goBack();
                        return super.shouldOverrideUrlLoading(webView, url);
                    }
                } catch (Exception e) {
                    // If starting the Intent throws, for example because no app handles the
                    // scheme, the error is only logged and the URL falls through to the default
                    // handling.
                    Logger.e(e.toString());
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

        });
        wv_content.setWebChromeClient(new WebChromeClient() {
            // Every openFileChooser overload only stores the single-Uri callback and shows the
            // popup; the answer arrives later in onActivityResult.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true commits this activity to answering filePathCallback later, either
                // in onActivityResultAboveL or with null in resetUploadImge.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // The loading-finished hook fires only when progress reaches 100.
                if (i == 100) {
                    onLoadingFinishListener();
                }
            }
        });
        wv_content.loadUrl(url);
        // Closes the screen only when the message contains one of the two marker substrings; any
        // other message is ignored and no reply is sent.
        wv_content.registerHandler("aObjcCallback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!StrUtils.isEmpty(data) && (data.contains("inquiry-submit-success") || data.contains("callbackPage"))) {
                    finish();
                }
            }
        });
        wv_content.registerHandler("photoGallery", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    //data:{current:点击图片的url,urls:所有图片路径}
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject != null) {
                        Gson gson = GsonUtil.getGson();
                        String imgClickUrl = jsonObject.optString("current");//当前点击的图片URL
                        String allImgUrlStr = jsonObject.optString("urls");//所有的url
                        // "urls" is itself a JSON array string decoded by Gson; for example,
                        // current "b" with urls ["a","b"] gives position 1.
                        imageGalleryList = gson.fromJson(allImgUrlStr, new TypeToken<List<String>>() {
                        }.getType());
                        if (StrUtils.isEmpty(imgClickUrl) || imageGalleryList == null) {
                            DisplayUtil.showToast("图片数据异常");
                            return;
                        }
                        int position = imageGalleryList.indexOf(imgClickUrl);//获取点击图片在列表中的位置
                        // indexOf returns -1 when the clicked URL is not in the list, so the
                        // viewer is not opened.
                        if (position < 0 || position >= imageGalleryList.size()) {
                            DisplayUtil.showToast("图片数据异常");
                            return;
                        }
                        Intent intent = new Intent(mContext, GalleryActivity.class);
                        intent.putExtra("currentPage", position);
                        intent.putExtra("picUrls", (Serializable) imageGalleryList);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // pageStatus 1 closes this screen, and 2 opens MainActivity on fragPage 4. Any other
        // value, including a missing key (optInt gives 0), opens a new WebActivity at
        // ConstantValues.MATH plus the given url.
        wv_content.registerHandler("paramsToApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //data: {urlParams: {"pageStatus": 页面状态,"titleName": 标题,"url": 新页面地址}}
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject paramsJson = jsonObject.optJSONObject("urlParams");
                    if (paramsJson != null) {
                        // This local url shadows the field; the loaded page's URL is left
                        // unchanged.
                        String url = paramsJson.optString("url");
                        String titleName = paramsJson.optString("titleName");
                        int pageStatus = paramsJson.optInt("pageStatus");
                        if (pageStatus == 1) {
                            finish();
                        } else if (pageStatus == 2) {
                            startActivity(new Intent(mContext, MainActivity.class).putExtra("fragPage", 4));
                        } else {
                            startActivity(new Intent(mContext, WebActivity.class).putExtra("url", ConstantValues.MATH + url).putExtra("title", titleName));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 选择照片
     */
    private void openImageChooserActivity() {
        photoWindow.showAtLocation((View) findViewById(R.id.rl_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 处理选图弹窗的点击
     */
    private void popuWindowView(View view) {
        // Any view other than the two choices, such as a cancel button, answers the pending
        // callback with null so the page's chooser is not left waiting.
        switch (view.getId()) {
            //拍照
            case R.id.tv_photo:
                // RxPermissions emits a single Boolean that is true only when all three
                // permissions are granted.
                new RxPermissions(mActivity).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isGarenty) throws Exception {
                        if (isGarenty) {
                            // The file name is the current time in milliseconds, and
                            // FileProviderCompat turns the file into a content Uri that the camera
                            // app can write to.
                            mImagePath = CacheDirUtil.getCacheDirectory(mContext, Environment.DIRECTORY_PICTURES)+ "/" + System.currentTimeMillis() + ".png";
                            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderCompat.getUriForFile(mContext, new File(mImagePath)));
                            startActivityForResult(camera, TAKEPHOTO);

                        } else {
                            DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                            resetUploadImge();
                        }
                    }
                });
                break;
            //从相册选择
            case R.id.tv_select:
                new RxPermissions(mActivity).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isGarenty) throws Exception {
                        if (isGarenty) {
                            Intent selectPhoto = new Intent(Intent.ACTION_PICK, null);
                            selectPhoto.setType("image/*");
                            startActivityForResult(selectPhoto, SELECTPHOTO);
                        } else {
                            DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                            resetUploadImge();
                        }
                    }
                });

                break;
            default:
                resetUploadImge();
                break;
        }
    }

    /**
     * Answers each pending callback with null, meaning nothing was chosen, and clears it so the
     * next chooser request starts fresh.
     */
    private void resetUploadImge() {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    /**
     * 获取上个页面传递的数据
     */
    private void getLastPageData() {
        String title = getIntent().getStringExtra("title");
        String subTitle = getIntent().getStringExtra("subTitle");
        url = getIntent().getStringExtra("url");
        url = addUrlParam(url);
        if (!StrUtils.isEmpty(subTitle)) {
            // The subtitle is drawn at 60% size from the end of the title to the end of the text;
            // for title "AB" and subTitle "C", the text is "AB\nC" and the span covers 2 to 4.
            SpannableString spannableString = new SpannableString(title + "\n" + subTitle);
            spannableString.setSpan(new RelativeSizeSpan(0.6f),
                    title.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_title.setSingleLine(false);
            tv_title.setText(spannableString);
        } else if (!StrUtils.isEmpty(title))
            setShownTitle(title);

    }

    /**
     * 加载url时拼接基本数据到末尾
     */
    private String addUrlParam(String url) {
        StringBuffer tempUrl = new StringBuffer(url);
        String token = sharedPreferencesUtil.getValue("token", String.class);
        String appversioncode = VersionUtil.getVersionName(mContext);
        String account = InformationUtil.getNewImei(mContext);
        String sysInfo = Build.MODEL + "-" + "Android:" + Build.VERSION.RELEASE + "-" + Build.VERSION.SDK;
        // A user2id of 0, which is also the default when the extra is absent, means the parameter
        // is left out.
        int user2id = getIntent().getIntExtra("user2id", 0);
        // A "?" is added only when the URL has none; each parameter then carries its own leading
        // "&".
        if (!url.contains("?")) {
            tempUrl.append("?");
        }
        // Each presence check is a substring test over the whole URL, so the key name appearing
        // anywhere in it, even in a path or a value, skips that parameter.
        if (!url.contains("status")) {
            tempUrl.append("&status=1");
        }
        if (!url.contains("token") && !StrUtils.isEmpty(token)) {
            tempUrl.append("&token=" + token);
        }
        if (!url.contains("version") && !StrUtils.isEmpty(appversioncode)) {
            tempUrl.append("&version=" + appversioncode);
        }
        if (!url.contains("imei") && !StrUtils.isEmpty(account)) {
            tempUrl.append("&imei=" + account);
        }
        if (!url.contains("sysinfo") && !StrUtils.isEmpty(sysInfo)) {
            tempUrl.append("&sysinfo=" + sysInfo);
        }
        if (!url.contains("user2id") && user2id != 0) {
            tempUrl.append("&user2id=" + user2id);
        }
        return tempUrl.toString();
    }

    @Override
    public void onClick(View view) {
        // Both back buttons first step back through the page history and leave the screen only
        // when there is no history left.
        switch (view.getId()) {
            case R.id.img_back2:
            case R.id.rl_back_icon:
                //返回
                if (wv_content.canGoBack()) {
                    wv_content.goBack();
                } else {
                    onBackPressed();
                }
                break;
        }
    }

    /**
     * 按键处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the page history first and finishes only at its
        // start; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wv_content.canGoBack()) {
                wv_content.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECTPHOTO || requestCode == TAKEPHOTO) {
            // When the page has no pending callback, there is nothing to answer, so the result is
            // dropped.
            if (uploadMessage == null && uploadMessageAboveL == null) {
                return;
            }
            Uri uri;
            if (requestCode == SELECTPHOTO) {
                // A cancelled or empty gallery pick yields a null Uri, which the page receives as
                // "nothing chosen".
                uri = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
            } else {
                // For the camera, the result code is not consulted; only whether a file exists at
                // mImagePath decides between delivering it and resetting.
                File file = new File(mImagePath);
                if (!file.exists()) {
                    resetUploadImge();
                    return;
                }
                uri = FileProviderCompat.getUriForFile(this, file);
            }

            // The array callback takes precedence; onActivityResultAboveL works out its own Uris
            // from the Intent instead of using uri.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(uri);
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (uploadMessageAboveL == null) {
            return;
        }

        // results stays null on a cancelled pick, and that null is what gets delivered.
        Uri[] results = null;
        if (requestCode == SELECTPHOTO) {
            if ((resultCode == Activity.RESULT_OK) && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // ClipData carries multiple selections; when getDataString is also present, the
                // single Uri replaces the clip list.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();

                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        if (requestCode == TAKEPHOTO) {

            File file = new File(mImagePath);
            if (!file.exists()) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
                return;
            }
            results = new Uri[]{FileProviderCompat.getUriForFile(this, file)};
        }

        uploadMessageAboveL.onReceiveValue(results);
        // Clearing the callback after delivery means a later result for the same request finds
        // nothing to answer.
        uploadMessageAboveL = null;
    }

    /**
     * 旋转屏幕时需要重新初始化沉浸栏
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait restores the coloured status bar and system-window fitting; landscape resets
        // the bar and stops fitting system windows.
        super.onConfigurationChanged(newConfig);
        // 检测屏幕的方向：纵向或横向
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ImmersionBar.with(this).keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                    .statusBarColor(R.color.main_color)
                    .fitsSystemWindows(true)
                    .init();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ImmersionBar.with(this).reset()// 重置参数
                    .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                    .fitsSystemWindows(false)
                    .init();// 必须调用方可应用以上所配置的参数
        }
    }
}
