/*
 * Shows a full-width dialog that cannot be cancelled and that loads one fixed HTML page in a
 * Tencent X5 WebView with JavaScript, DOM storage and app cache turned on. Its two buttons run
 * click listeners supplied by the caller. Back presses and outside touches are disabled, so the
 * dialog closes only when code such as those listeners dismisses it.
 */
package com.fentedex.doctor.zlg.cloudroom;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.application.App;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class CloudBookDialog extends Dialog {
    public CloudBookDialog(@NonNull Context context, final View.OnClickListener noListener, final View.OnClickListener yesListener) {
        super(context, R.style.GroupAddDialog);
        setContentView(R.layout.dialog_webview);
        WebView webview = findViewById(R.id.webview);
        TextView tvNo = findViewById(R.id.tv_no);
        TextView tvYes = findViewById(R.id.tv_yes);
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        tvNo.setOnClickListener(noListener);
        tvYes.setOnClickListener(yesListener);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 缓存文件最大值为8M
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        // The cache path comes from the application's cache directory via App.self, so App.self
        // must be set before this dialog is built.
        webSettings.setAppCachePath(App.self.getCacheDir()
                .getAbsolutePath());
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许混合内容
            webSettings.setMixedContentMode(0);
        }
        webview.loadUrl("https://cdn.provider.example/nethis/protocol/yzs/yjzs.html");
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The window exists once setContentView has run, and setting MATCH_PARENT here stretches
        // the dialog to the full screen width.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }
}
