package com.fentedex.common.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.fentedex.common.R;

/**
 * Route /module_common/BaseWebViewActivity: shows web_url under the shared title bar. Extras
 * (see CommonIntent): title, hiddenTitle hides the title bar, isLandscape turns the screen,
 * supportZoom allows pinch zoom, loadNoStorage loads without the cache.
 */
public class BaseWebViewActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.common_core_activity_web_view;
    }

    /**
     * BaseActivity asks this in onCreate, after the extras are in the intent.
     */
    @Override
    protected boolean setScreenPortrait() {
        return !getIntent().getBooleanExtra("isLandscape", false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        setPageTitle(title);
        if (getIntent().getBooleanExtra("hiddenTitle", false)) {
            hiddenTitleBar();
        }
        webView = findViewById(R.id.common_core_web_view);
        progressBar = findViewById(R.id.common_core_web_progress);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        boolean supportZoom = getIntent().getBooleanExtra("supportZoom", false);
        settings.setSupportZoom(supportZoom);
        settings.setBuiltInZoomControls(supportZoom);
        settings.setDisplayZoomControls(false);
        if (getIntent().getBooleanExtra("loadNoStorage", false)) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The page's own title is shown only when the caller gave none.
                if (TextUtils.isEmpty(title)) {
                    setPageTitle(pageTitle);
                }
            }
        });
    }

    @Override
    public void setListener() {
    }

    @Override
    public void loadData() {
        String url = getIntent().getStringExtra("web_url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Back steps through the page history before leaving.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
