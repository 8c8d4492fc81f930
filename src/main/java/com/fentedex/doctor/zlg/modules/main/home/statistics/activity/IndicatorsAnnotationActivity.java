/*
 * Shows the statistics indicator notes page in a WebView with JavaScript and the app cache turned
 * on, and drives loading_progress_bar through a LoadingWebChromeClient while the page loads.
 * processLogic uses wv_content, so findViews must have run first. Links tapped inside the page
 * open in this same WebView instead of being handed to another app.
 */
package com.fentedex.doctor.zlg.modules.main.home.statistics.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.LoadingWebChromeClient;

/**
 * 指标注释界面
 */
public class IndicatorsAnnotationActivity extends BaseAppCompatActivity {

    private WebView wv_content;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_indicators_annotation);
        tv_title.setText("统计指标注释");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
        wv_content = (WebView) findViewById(R.id.wv_content);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void processLogic() {
        WebSettings webSettings = wv_content.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Caps the app cache at 1024 * 1024 * 8 = 8,388,608 bytes, that is 8 MB.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        wv_content.setWebChromeClient(new LoadingWebChromeClient(loading_progress_bar));
        wv_content.loadUrl("http://stats.example/indicatorNote.html#");
        wv_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                wv_content.loadUrl(url);
                return true;
            }
        });
    }
}
