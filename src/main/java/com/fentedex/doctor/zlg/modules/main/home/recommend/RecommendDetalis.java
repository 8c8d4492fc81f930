/*
 * Shows one recommended item's detail page in a bridged WebView and connects the page to native
 * features. The item arrives as the Parcelable extra "item"; processLogic reads its detail URL,
 * configures the WebView and its clients, loads the URL, and registers three bridge handlers that
 * close the page, open an image gallery, or navigate elsewhere. When the page asks for a file, its
 * chooser callback is stored while a popup offers camera or gallery. onActivityResult then passes
 * back the chosen or captured image, or null if there is none. The save button opens a share popup
 * built from the same item.
 */
package com.fentedex.doctor.zlg.modules.main.home.recommend;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;

import cn.finalteam.galleryfinal.utils.FileProviderCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantValues;
import com.fentedex.doctor.zlg.bean.input.RecommendList;
import com.fentedex.doctor.zlg.modules.common.WebActivity;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.doctor.zlg.ui.jsbridge.BridgeHandler;
import com.fentedex.doctor.zlg.ui.jsbridge.BridgeWebView;
import com.fentedex.doctor.zlg.ui.jsbridge.BridgeWebViewClient;
import com.fentedex.doctor.zlg.ui.jsbridge.CallBackFunction;
import com.fentedex.doctor.zlg.ui.popupwindow.PhotoChoicePopupWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.ShareData;
import com.fentedex.doctor.zlg.ui.popupwindow.ShareWayPopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.Logger;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.cache.CacheDirUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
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
 * @desciption 推荐详情
 */

public class RecommendDetalis extends BaseAppCompatActivity {

    /**
     * Detail page address, set by getLastPageData from the item's detail URL and loaded into the
     * WebView at the end of setup.
     */
    private String url;
    @BindView(R.id.wv_content)
    BridgeWebView wv_content;
    @BindView(R.id.but_save)
    Button but_save;
    /**
     * Item passed in by the list screen. It supplies both the page URL and the share data used by
     * the save button.
     */
    private RecommendList.RowsBean rowsBean;
    /**
     * Request code for the gallery pick. onActivityResult uses it to tell the two image sources
     * apart.
     */
    private static final int SELECTPHOTO = 10000;
    private static final int TAKEPHOTO = 20000;
    /**
     * Pending chooser callback from the openFileChooser overloads. At most one of this and
     * uploadMessageAboveL is filled by a given chooser call, and each is cleared once a value has
     * been delivered.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending chooser callback from onShowFileChooser, which takes an array of URIs. When it is
     * set, onActivityResult prefers it over uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private PhotoChoicePopupWindow photoWindow;
    /**
     * File the camera is told to write to. onActivityResult reads it back to check whether a photo
     * was actually taken.
     */
    private String mImagePath;
    /**
     * URLs received from the page's photoGallery message, kept so the whole list can be handed to
     * GalleryActivity.
     */
    private List<String> imageGalleryList;

    @Override
    protected void findViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_recommend_detalis);
        setShownTitle("");
        setRightTextVisibility(false);
    }

    @Override
    protected void addListener() {
        // Shares the item rather than saving it. The link and title come from the item's obj, the
        // description (lab2) is passed in both the third and fifth ShareData positions, and the
        // image is the item's icon.
        but_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecommendList.RowsBean.ObjBean objBean = rowsBean.getObj();
                String title = objBean.getLab1();
                String s = objBean.getUrl();
                String description = objBean.getLab2();
                String imageUrl = rowsBean.getGoodIconUrl();
                ShareData shareData = new ShareData(
                        s,
                        title,
                        description,
                        imageUrl,
                        description
                );
                // Hides the SMS option on the instance returned by getInstance before show is
                // called with the share data.
                ShareWayPopupWindow.getInstance(mContext).setSMSWayVisibility(View.INVISIBLE);
                ShareWayPopupWindow.show(mContext,ll_root_base,shareData);
            }
        });
    }

    @Override
    protected void processLogic() {
        // Every click inside the photo popup is routed to popuWindowView and then closes the
        // popup. Buttons other than camera and gallery fall to its default branch, which cancels
        // the pending upload.
        photoWindow = new PhotoChoicePopupWindow(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuWindowView(v);
                photoWindow.dismiss();
            }
        });
        // Must run before loadUrl below, because it fills url, and before any share click, because
        // it fills rowsBean.
        getLastPageData();
        WebSettings settings = wv_content.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Always fetches the page from the network instead of serving a cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes, an 8 MiB limit for the application cache, which is
        // stored in the app's cache directory below.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCacheDir);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            // 2: compatibility mode, passive mixed content (images, media) only
            settings.setMixedContentMode(2);
        }

        // Paired with onLoadingFinishListener, which onProgressChanged calls once progress reaches
        // 100.
        onLoadingStartListener();

        // tel: links open the dialer through ACTION_VIEW and are consumed by returning true. All
        // other URLs, and tel: links whose launch throws, go to BridgeWebViewClient's own
        // handling.
        wv_content.setWebViewClient(new BridgeWebViewClient(wv_content) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    //接收电话拨号
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    Logger.e(e.toString());
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Each file-chooser entry point stores its callback in the matching field and shows the
        // photo popup. The callback is answered later, from onActivityResult or resetUploadImge.
        wv_content.setWebChromeClient(new WebChromeClient() {
            // For Android < 3.0
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            // For Android  >= 3.0
            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            //For Android  >= 4.1
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            // For Android >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Only the final value of 100 ends the loading state; the intermediate progress
                // values are ignored.
                if (i == 100) {
                    onLoadingFinishListener();
                }
            }
        });

        wv_content.loadUrl(url);
        /*自定义回调*/
        wv_content.registerHandler("aObjcCallback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Closes this screen when the page's message contains either marker string. Empty
                // messages are ignored.
                if (StrUtils.isEmpty(data))
                    return;
                if (data.contains("inquiry-submit-success")
                        || data.contains("callbackPage")) {
                    finish();
                }
            }
        });
        /*自定义回调*/
        wv_content.registerHandler("photoGallery", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Expects a JSON object such as {"current":"b","urls":["a","b"]}. For that
                    // input currentPage is indexOf("b") = 1, so the gallery opens on the second
                    // picture.
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject != null) {
                        Gson gson = GsonUtil.getGson();
                        // optString gives an empty string when a key is missing. Gson returns null
                        // for the empty urls string, and the check below then returns without
                        // opening anything.
                        String current = jsonObject.optString("current");
                        //这里可能为null,使用gson
                        imageGalleryList = gson.fromJson(jsonObject.optString("urls"), new TypeToken<List<String>>() {
                        }.getType());
                        if (StrUtils.isEmpty(current) || null == imageGalleryList)
                            return;
                        // If current is not in the list, indexOf returns -1, and that value is
                        // passed to GalleryActivity as it is.
                        int currentPage = imageGalleryList.indexOf(current);
                        Intent intent = new Intent(mContext, GalleryActivity.class);
                        intent.putExtra("currentPage", currentPage);
                        intent.putExtra("picUrls", (Serializable) imageGalleryList);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        /*自定义回调*/
        wv_content.registerHandler("paramsToApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Reads urlParams.url, titleName and pageStatus. pageStatus 1 closes this
                    // screen, 2 opens MainActivity with fragPage 4, and any other value, including
                    // 0 when the key is missing, opens WebActivity.
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject urlParams = jsonObject.optJSONObject("urlParams");
                    if (urlParams != null) {
                        // This local url hides the field of the same name; the field, which holds
                        // the page's own address, is not changed.
                        String url = urlParams.optString("url");
                        String titleName = urlParams.optString("titleName");
                        int pageStatus = urlParams.optInt("pageStatus");
                        if (pageStatus == 1) {
                            //返回H5页面
                            finish();
                        } else if (pageStatus == 2) {
                            Intent intent3 = new Intent(mContext, MainActivity.class);
                            intent3.putExtra("fragPage", 4);
                            startActivity(intent3);
                        } else {
                            // The page sends a relative path, which is appended to
                            // ConstantValues.MATH to form the address WebActivity loads.
                            startActivity(new Intent(mContext, WebActivity.class)
                                    .putExtra("url", ConstantValues.MATH + url)
                                    .putExtra("title", titleName));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only shows the popup anchored to the bottom of rl_root. The stored chooser callback stays
     * pending until a popup choice leads to a result or a reset.
     */
    private void openImageChooserActivity() {
        //弹出popuWindow选取图片
        photoWindow.showAtLocation((View) findViewById(R.id.rl_root),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void popuWindowView(View view) {
        switch (view.getId()) {
            case R.id.tv_photo:
                // RxPermissions emits true only when all three permissions are granted. Any denial
                // shows a toast and answers the page with null.
                new RxPermissions(mActivity).request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean succeed) throws Exception {
                                if (succeed) {
                                    // Uses a timestamped .png in the pictures cache directory, so
                                    // each capture gets a fresh name. onActivityResult reads the
                                    // same mImagePath.
                                    mImagePath = CacheDirUtil.getCacheDirectory(mContext, Environment.DIRECTORY_PICTURES) + "/"
                                            + String.valueOf(System.currentTimeMillis()) + ".png";
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // EXTRA_OUTPUT makes the camera write the full image to this
                                    // FileProvider URI, so the result intent is not needed later.
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderCompat.getUriForFile(mContext, new File(mImagePath)));
                                    startActivityForResult(intent, TAKEPHOTO);
                                } else {
                                    DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                                    resetUploadImge();
                                }
                            }
                        });
                break;
            case R.id.tv_select:
                new RxPermissions(mActivity).request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean succeed) throws Exception {
                                if (succeed) {
                                    Intent i = new Intent(Intent.ACTION_PICK, null);
                                    i.setType("image/*");
                                    startActivityForResult(i, SELECTPHOTO);
                                } else {
                                    DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                                    resetUploadImge();
                                }
                            }
                        });
                break;
            default:
                // Any other popup view cancels the upload, so the page's file input is not left
                // waiting.
                resetUploadImge();
        }
    }

    /**
     * Sends null to whichever chooser callback is pending and clears it, telling the page that no
     * file was picked and releasing the callback.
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

    private void getLastPageData() {
        // Assumes the launching intent carries a Parcelable "item" extra; RecommendListActivity
        // provides it on row click.
        rowsBean = getIntent().getParcelableExtra("item");
        url = rowsBean.getDetailUrl();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back2:
            case R.id.rl_back_icon:
                // Both header back buttons step back through the page history first and only leave
                // through onBackPressed when there is no history left.
                if (wv_content.canGoBack()) {
                    wv_content.goBack();
                } else {
                    onBackPressed();
                }
                break;
        }
    }

    /*监听返回键*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same history-first rule but calls finish directly.
        // Returning true consumes the key so the default back handling does not run as well.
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
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the two image requests are handled here; other request codes pass through
        // untouched.
        if (requestCode == SELECTPHOTO || requestCode == TAKEPHOTO) {
            // Without a pending callback there is nobody to answer, so the result is dropped.
            if (uploadMessage == null && uploadMessageAboveL == null) {
                return;
            }
            Uri uri = null;
            if (requestCode == SELECTPHOTO) {
                // A cancelled pick, or a result with no intent, yields null, which tells the page
                // that nothing was selected.
                uri = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            } else {
                // The camera branch checks whether the output file exists instead of checking
                // resultCode. A cancelled capture leaves no file, and both callbacks are then
                // reset.
                File file = new File(mImagePath);
                if (!file.exists()) {
                    resetUploadImge();
                    return;
                }
                uri = FileProviderCompat.getUriForFile(mContext, file);
            }
            // The array callback takes precedence and builds its own result from the intent. The
            // single URI computed above is used only for uploadMessage.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(uri);
                uploadMessage = null;
            }
        }
    }

    /**
     * Builds the URI array for onShowFileChooser's callback. results stays null when the pick is
     * cancelled or returns no data, and the page then receives null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (requestCode == SELECTPHOTO) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    // Multi-select results arrive as ClipData, one URI per item.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }

                    // A non-null data string replaces any ClipData result. For example, three clip
                    // items plus a data string still produce a one-element array.
                    if (dataString != null)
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
            // Wraps the captured file in the same FileProvider form that was given to the camera
            // as its output.
            results = new Uri[]{FileProviderCompat.getUriForFile(this, file)};
        }
        // Delivers the result and clears the field, so the next chooser request starts with no
        // stale callback.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /*添加监听屏幕方向改变，当屏幕方向改变时刷新布局*/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //newConfig.orientation获得当前屏幕状态是横向或者竖向
        //Configuration.ORIENTATION_PORTRAIT 表示竖向
        //Configuration.ORIENTATION_LANDSCAPE 表示横屏
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait restores the coloured status bar and fits content inside the system
            // windows, with the keyboard kept hidden by default.
            ImmersionBar.with(this)
                    .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                    .statusBarColor(R.color.main_color)
                    .fitsSystemWindows(true).init();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape first resets the bar settings, then turns fitsSystemWindows off, so the
            // content can reach under the system bars.
            ImmersionBar.with(this).reset()
                    .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                    .fitsSystemWindows(false).init();
        }
    }
}
