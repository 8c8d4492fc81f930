/*
 * Shows one web page inside the base activity frame. The static start method puts the page address
 * and title into the intent, and initView sets the title and loads the address in a web view.
 * Because a plain WebViewClient is set, links opened by the page load inside this web view rather
 * than in an outside browser.
 */
package com.fentedex.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.fentedex.common.R;

public class BaseOriWebViewActivity extends BaseActivity {

    LinearLayout ll_root;
    WebView mWebView;

    public static void start(String mUrl, String mTitle, Context mContext) {
        Intent intent = new Intent(mContext, BaseOriWebViewActivity.class);
        intent.putExtra("url", mUrl);
        intent.putExtra("title", mTitle);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_base_ori_webview;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle(getIntent().getStringExtra("title"));
        ll_root = findViewById(R.id.ll_root);
        // fullWebView is in the subclass layout, which the base inflated before initView.
        mWebView = findViewById(R.id.fullWebView);
        //创建WebViewClient对象
        WebViewClient webClient = new WebViewClient();
        mWebView.setWebChromeClient(new WebChromeClient());
        //设置WebViewClient对象
        mWebView.setWebViewClient(webClient);
        // A missing url extra reaches loadUrl as null.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {

    }

}
