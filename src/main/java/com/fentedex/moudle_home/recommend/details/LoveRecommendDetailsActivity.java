/*
 * Shows one service package's details in a bridged web view and lets the user share or recommend
 * it. initView builds the presenter and the web settings, and loadData asks the presenter for the
 * package by idSvs. On success the presenter stores the entity for the buttons and passes its JSON
 * to loadLoveRecommendDetailsResult, which loads a fixed page and answers that page's
 * "ServicePackageDetails" bridge call with the JSON. The loading dialog the presenter opens is
 * closed by the chrome client at full progress, or by the presenter on failure.
 */
package com.fentedex.moudle_home.recommend.details;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.LoveRecommendEntity;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedUtils;
import com.fentedex.common.utils.SpanUtils;
import com.fentedex.moudle_home.R;
import com.fentedex.moudle_home.entity.LoveRecommendDetailsEntity;
import com.jzgx.webview.jsbridge.BridgeWebView;
import com.jzgx.webview.jsbridge.BridgeWebViewClient;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class LoveRecommendDetailsActivity extends BaseActivity implements ILoveRecommendDetailsView {

    private LoveRecommendDetailsPresenter loveRecommendDetailsPresenter;

    private Button bt_recommend;
    private BridgeWebView bridgeWebView;
    private LoveRecommendDetailsEntity detailsBean;
    private LinearLayout ll_empty;
    private ImageView iv_empty;
    private TextView tv_empty;

    /**
     * Package id filled from the "idSvs" intent extra by the ARouter injector; it is null when the
     * extra is absent and is sent to the request as is.
     */
    @Autowired
    String idSvs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_love_recommend_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The activity is passed twice: once as the view callbacks and once as the BaseActivity
        // whose dialogs and toasts the presenter drives.
        loveRecommendDetailsPresenter = new LoveRecommendDetailsPresenter(this, this);
        setPageTitle("家庭血压监测服务包");
        setRightText(SpanUtils.getCenterImageSpanBuilder(mContext, R.drawable.gxy_jzgx_ic_shared_black));
        bt_recommend = findViewById(R.id.bt_recommend);

        bridgeWebView = findViewById(R.id.twv);
        ll_empty = findViewById(R.id.ll_empty);
        iv_empty = findViewById(R.id.iv_empty);
        tv_empty = findViewById(R.id.tv_empty);
        // The empty layout starts hidden and appears only when the main page fails; its image
        // stays hidden, and its text is set up front so nothing else has to change on error.
        ll_empty.setVisibility(View.GONE);
        iv_empty.setVisibility(View.GONE);
        tv_empty.setText("服务包加载失败");
        setSetting();
    }

    private void setSetting() {
        WebSettings settings = bridgeWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // setMixedContentMode exists only from Lollipop on, so older devices keep the web view's
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // On a main page load error, the web view is swapped for the empty layout. Nothing in this class
        // swaps it back.
        bridgeWebView.setWebViewClient(new BridgeWebViewClient(bridgeWebView) {
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only main-frame failures swap in the empty layout, so a failing subresource such
                // as an image leaves the page shown; a null request counts as not main-frame.
                if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
                    ll_empty.setVisibility(View.VISIBLE);
                    bridgeWebView.setVisibility(View.GONE);
                }

            }
        });

        bridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs up to 100, and reaching it is what closes the dialog opened in the
                // presenter's onStart, because the presenter's onSuccess does not close it.
                if (newProgress >= 100) {
                    dismissDelayCloseDialog();
                }
            }
        });
    }

    @Override
    public void setListener() {
        // The activity is the click listener for both the title bar's right text and bt_recommend,
        // and onClick tells them apart by view id.
        setOnRightClickListener(this);
        bt_recommend.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        loveRecommendDetailsPresenter.getLoveRecommendDetails(idSvs);
        // Reports this event id through AppUtils.mobclickAgent each time the data is loaded.
        AppUtils.mobclickAgent("hmtc_ysapp_32004");
    }

    @Override
    public void onClick(View v) {
        // Repeated taps inside OneClickUtils' fast-click window are dropped before anything else
        // runs.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        // Until the presenter delivers a non-null entity, both buttons do nothing, and a
        // successful response with a null body leaves it that way.
        if (detailsBean == null) {
            return;
        }
        // Both actions get the same RecordsBean, filled with six fields copied from the loaded
        // details.
        LoveRecommendEntity.RecordsBean recordsBean = new LoveRecommendEntity().getRecordsBean();
        recordsBean.setVcUrl(detailsBean.getVcUrl());
        recordsBean.setGoodIconUrl(detailsBean.getGoodIconUrl());
        recordsBean.setNmSvs(detailsBean.getNmSvs());
        recordsBean.setCdSvs(detailsBean.getCdSvs());
        recordsBean.setPriceDiscount(detailsBean.getPriceDiscount());
        recordsBean.setPriceSvset(detailsBean.getPriceSvset());
        if (id == R.id.tv_right) {
            SharedUtils.showServicePackageShared(this, recordsBean);
        } else if (id == R.id.bt_recommend) {
            SharedUtils.servicePackageRecommend(this, recordsBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in initView, so the null check covers a destroy that happens
        // before that.
        if (null != loveRecommendDetailsPresenter)
            loveRecommendDetailsPresenter.onDetachedView();
    }

    @Override
    public void loadLoveRecommendDetailsResult(String result) {
        // Called once per successful response, even when the presenter passes an empty string for
        // a null body.
        bridgeWebView.loadUrl("https://cdn.healthapp.example/filialObedienceSP/filialObedienceSP.html");
        // The handler captures this call's result, so the page gets the same JSON each time it
        // calls "ServicePackageDetails"; the data the page sends is ignored.
        bridgeWebView.registerHandler("ServicePackageDetails", (data, functionInJs) -> {
            functionInJs.onCallBack(result);
        });
    }

    @Override
    public void updateDetailsBean(LoveRecommendDetailsEntity detailsBean) {
        // Stored only for onClick, which copies its fields into the RecordsBean used for sharing
        // and recommending.
        this.detailsBean = detailsBean;
    }
}
