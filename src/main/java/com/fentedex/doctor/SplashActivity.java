/*
 * Chooses the first screen from two stored flags, first start and agreement. First start without
 * agreement shows the privacy dialog: agreeing stores consent and goes to the guide, refusing
 * finishes. The agreement and policy names in the dialog text are clickable spans that open their
 * pages in the web view. Each route away from here finishes this activity.
 */
package com.fentedex.doctor;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.fentedex.common.CommonApplication;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.route.moudle.LoadingIntent;
import com.fentedex.common.route.moudle.LoginIntent;
import com.fentedex.common.route.moudle.MainIntent;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.widget.dialog.CustomDialog;

/**
 * 启动页. Until the guide has been seen (SharedPreferenceUtils.getIsFist()) the third-party SDKs
 * have not been started by AppApplication: they start here once the user has agreed to the
 * privacy terms, and the guide follows. Later starts go to the main page when logged in, else to
 * login.
 */
public class SplashActivity extends AppCompatActivity {

    private CustomDialog privacyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        ImageView ivSplash = findViewById(R.id.iv_splash);
        // The splash image comes from the lessee configuration.
        ivSplash.setImageResource(ProjectConfig.getLesseeSplashIcon());

        // Three cases: not first start goes to main or login; first start with consent stored goes
        // to the guide; otherwise consent is asked for.
        if (!SharedPreferenceUtils.getIsFist()) {
            toNext();
        } else if (SharedPreferenceUtils.getAgreementStatus()) {
            // Agreed before, but the guide was left before it was tapped.
            toGuide();
        } else {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        // Inflated without a parent, since the view is handed to the dialog.
        View layout = LayoutInflater.from(this).inflate(R.layout.splash_dialog_privacy, null);
        TextView tvNotice = layout.findViewById(R.id.tv_privacy_notice);
        TextView tvLinks = layout.findViewById(R.id.tv_privacy_links);
        tvNotice.setText(ProjectConfig.getLesseeSplashNotice());

        String agreement = getString(R.string.splash_user_agreement);
        String privacy = getString(R.string.splash_privacy_policy);
        // The link line is a format string holding both names; each span is placed where indexOf
        // finds its name, so both names must appear in the formatted text or setSpan gets -1 as
        // its start.
        String text = getString(R.string.splash_privacy_links, agreement, privacy);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = text.indexOf(agreement);
        builder.setSpan(new LinkSpan(HttpInterface.Login.SERVICE_AGREEMENT, agreement), start, start + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = text.indexOf(privacy);
        builder.setSpan(new LinkSpan(HttpInterface.Login.PRIVACY, privacy), start, start + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the clickable spans receive no taps.
        tvLinks.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the highlight painted behind a pressed link.
        tvLinks.setHighlightColor(ContextCompat.getColor(this, R.color.GXY_JZGX_TRANSPARENT));
        tvLinks.setText(builder);

        privacyDialog = new CustomDialog.Builder(this).doubleBtnDialog(layout);
        layout.findViewById(R.id.tv_privacy_disagree).setOnClickListener(v -> {
            // Without consent nothing is started: the app is left.
            privacyDialog.disMiss();
            finish();
        });
        layout.findViewById(R.id.tv_privacy_agree).setOnClickListener(v -> {
            // Fast-click guard so a double tap cannot store consent and open the guide twice.
            if (OneClickUtils.isFastClick()) return;
            privacyDialog.disMiss();
            // Stored before the guide opens, so a later start that finds the guide unseen goes
            // straight to the guide.
            SharedPreferenceUtils.putAgreementStatus(true);
            toGuide();
        });
        privacyDialog.show();
    }

    private void toGuide() {
        ((CommonApplication) getApplication()).lateInitThirdLib();
        LoadingIntent.startGuideActivity();
        finish();
    }

    private void toNext() {
        // The stored login flag picks main or login.
        if (SharedPreferenceUtils.getBoolean(Globe.SP_ISLOGIN, false)) {
            MainIntent.openMainActivity();
        } else {
            LoginIntent.openLoginActivity();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog's window is not left behind the finished activity.
        if (privacyDialog != null && privacyDialog.isShowing()) {
            privacyDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Opens an agreement page in the web view, blue and without underline.
     */
    private class LinkSpan extends ClickableSpan {
        private final String url;
        private final String title;

        LinkSpan(String url, String title) {
            this.url = url;
            this.title = title;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (OneClickUtils.isFastClick()) return;
            // The book-title marks 《 and 》 are removed from the name to form the page title.
            CommonIntent.openBaseWebViewActivity(url, title.replace("《", "").replace("》", ""));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ContextCompat.getColor(SplashActivity.this, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            ds.setUnderlineText(false);
        }
    }
}
