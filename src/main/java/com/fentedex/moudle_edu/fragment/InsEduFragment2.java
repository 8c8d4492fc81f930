/*
 * A lazily loaded fragment shows the education college page in a WebView, with the title bar's
 * back icon and right-hand text hidden. The URL comes from the ARouter-injected loadUrl field and
 * falls back to a fixed address when it is empty. Every load goes through getLoadUrl, which adds
 * token, version, device and tenant query parameters. Taps on tel: links go to the system as a
 * view intent instead of loading in the page. setLoadUrl changes the page, but only after initView
 * has created the WebView.
 */
package com.fentedex.moudle_edu.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.StatuBarUtils;
import com.fentedex.moudle_edu.R;
import com.just.agentweb.WebViewClient;

public class InsEduFragment2 extends LazyLoadFragment {
    private WebView webView;
    @Autowired(name = "loadUrl")
    String loadUrl;

    /**
     * Returning true for tel: links stops the WebView from loading them. If startActivity throws,
     * for example because no app handles the intent, the error is printed and the URL goes on to
     * the default handling.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//call功能
            try {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ins_edu2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.webView);

        RelativeLayout rlBackIcon = (RelativeLayout) findViewById(R.id.rl_back_icon);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBackIcon.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("教育学院");
        // An empty or null injected URL is replaced here, so addUrlParam gets no null from
        // initView.
        if (EmptyUtils.isEmpty(loadUrl)) {
            loadUrl = "http://educ.ihospital.cn/gxyedu/front/showcoulist/";
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(mWebViewClient);
        webView.loadUrl(getLoadUrl());
        // The page is reloaded once, one second after the first load is started.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.reload();
            }
        }, 1000 * 1);
    }

    /**
     * The field is set even to null, but only a non-null URL is loaded. Calling this before
     * initView would hit a null webView.
     */
    public void setLoadUrl(String webUrl) {
        this.loadUrl = webUrl;
        if(webUrl == null){
            return;
        }
        webView.loadUrl(getLoadUrl());
    }

    @Override
    public void setListener() {

    }

    private String getLoadUrl() {
        return addUrlParam(loadUrl);
    }

    private String addUrlParam(String url) {
        StringBuffer stringBuffer = new StringBuffer(url);
        String token = SharedPreferenceUtils.getString(Globe.SP_TOKEN, "");
        String version = AppUtils.getVersionName();
        String imei = AppUtils.getImeis(mContext);
        // Joins the device model, the Android release and the SDK level. The value is appended as
        // it is, without URL encoding.
        String sysinfo = android.os.Build.MODEL + "-Android:" + Build.VERSION.RELEASE + "-" + Build.VERSION.SDK;
        if (!url.contains("?")) {
            stringBuffer.append("?");
        }
        if (!url.contains("status")) {
            stringBuffer.append("&status=1");
        }
        if (!url.contains("token")) {
            if (!TextUtils.isEmpty(token)) {
                stringBuffer.append("&token=" + token);
            }
        }
        if (!url.contains("version")) {
            if (!EmptyUtils.isEmpty(version)) {
                stringBuffer.append("&version=" + version);
            }
        }
        if (!url.contains("imei")) {
            if (!EmptyUtils.isEmpty(imei)) {
                stringBuffer.append("&imei=" + imei);
            }
        }
        if (!url.contains("sysinfo")) {
            if (!EmptyUtils.isEmpty(sysinfo)) {
                stringBuffer.append("&sysinfo=" + sysinfo);
            }
        }
        if (!url.contains("cdTet")) {
            stringBuffer.append("&cdTet=" + ProjectConfig.APP_LESSEE_USER);
        }
        return stringBuffer.toString();
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void updateStatusBar() {
        super.updateStatusBar();
        // The status bar colour is set only while the fragment is attached to an activity.
        if (getActivity() != null) {
            StatuBarUtils.barFragment(this, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF);
        }
    }
}
