/*
 * Shows the card application description page in a WebView, relabels the next button, and opens
 * the CardActivity form when that button is pressed.
 */
package com.fentedex.doctor.zlg.modules.main.me.card;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.LoadingWebChromeClient;

@Deprecated
public class CardDescriptionActivity extends BaseAppCompatActivity {
    @BindView(R.id.bt_next)
    Button bt_next;
    @BindView(R.id.wv_content)
    WebView wv_content;
    /**
     * Set in loadViewLayout() and cleared in onDestroy(). CardSuccessActivity uses it to close this screen.
     */
    public static Activity activity;

    @Override
    protected void findViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_referral_describe);
        setShownTitle(R.string.apply_card);
        setRightTextVisibility(false);
        setBaseBackgroundColor(getResources().getColor(R.color.main_bg_gary));
        activity = this;
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance registered if this older one is destroyed
        // after the newer one was created.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void addListener() {
        bt_next.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // The button's layout text is replaced at runtime with the apply label.
        bt_next.setText("立即申请");
        // JavaScript and the app cache are enabled before the page loads, and
        // LoadingWebChromeClient receives the base class's loading_progress_bar.
        wv_content.getSettings().setJavaScriptEnabled(true);
        wv_content.getSettings().setAppCacheEnabled(true);
        wv_content.setWebChromeClient(new LoadingWebChromeClient(loading_progress_bar));
        wv_content.loadUrl(ConstantURLs.CARD_DESCRIBE);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_next:
                startActivity(new Intent(this, CardActivity.class));
                break;
            default:
                break;
        }
    }
}
