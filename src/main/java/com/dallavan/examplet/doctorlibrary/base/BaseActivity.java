/*
 * Base screen for the library's activities. onCreate locks the screen to portrait, inflates the
 * layout from getLayoutId and looks up loading_progress_bar. It then binds ButterKnife views and
 * calls initData last, so subclasses can use bound views there. As an IProgressCall it turns
 * onStartCall into a 1.5 s climb of that bar from 0 to 90, and onFinishCall into a 1.5 s fade,
 * after which the bar is reset and hidden. Child objects register RecipeAcitivityStopCall
 * listeners, and onDestroy calls each of them once and then drops them.
 */
package com.dallavan.examplet.doctorlibrary.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dallavan.examplet.doctorlibrary.R;
import com.dallavan.examplet.doctorlibrary.net.NetClient;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements IProgressCall {
    /**
     * Uses the concrete subclass's simple name, so each screen gets its own log tag.
     */
    protected final String TAG = getClass().getSimpleName();
    public Context mContext;
    protected NetClient netClient = NetClient.get();
    /**
     * Found by id in onCreate; startProgress and endProgress call it directly, so the subclass
     * layout must contain a view with that id.
     */
    protected ProgressBar loading_progress_bar;
    private ObjectAnimator animatorStart;
    /**
     * Kept as a field so a new startProgress can cancel a fade still running from the previous
     * request.
     */
    private ObjectAnimator animatorEnd;
    /**
     * Filled by addStopListenner and drained by onDestroy.
     */
    private List<RecipeAcitivityStopCall> stopListenners = new ArrayList<>();

    protected abstract void initData();

    protected abstract int getLayoutId();

    static {//允许从资源加载矢量图
        // The static block runs once when the class loads, before any subclass instance inflates a
        // layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // getLayoutId must return a valid layout here, because findViewById and ButterKnife.bind
        // both need the inflated views, and initData runs only after them.
        setContentView(getLayoutId());
        loading_progress_bar = super.findViewById(R.id.loading_progress_bar);
        ButterKnife.bind(this);
        initData();
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Cancelling the fade fires its onAnimationEnd, which sets progress 0 and hides the bar, so
     * the cancel must come before the lines that show the bar again. The bar then animates its
     * progress property from current to end over 1500 ms, decelerating.
     */
    private void startProgress(int current, int end) {
        if (animatorEnd != null) {
            animatorEnd.cancel();
        }
        loading_progress_bar.setProgress(0);
        loading_progress_bar.setVisibility(View.VISIBLE);
        loading_progress_bar.setAlpha(1f);
        animatorStart = ObjectAnimator.ofInt(loading_progress_bar, "progress", new int[]{current, end});
        animatorStart.setDuration(1500);
        animatorStart.setInterpolator(new DecelerateInterpolator());
        animatorStart.start();
    }

    /**
     * Fades alpha from 1 to 0 over 1500 ms while moving progress from current toward 100 by the
     * animated fraction; when the fade ends, progress returns to 0 and the bar is hidden.
     */
    private void endProgress(final int current) {
        animatorEnd = ObjectAnimator.ofFloat(loading_progress_bar, "alpha", new float[]{1f, 0f});
        animatorEnd.setDuration(1500);
        animatorEnd.setInterpolator(new DecelerateInterpolator());
        animatorEnd.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = animation.getAnimatedFraction();
                // For example, with current 40 at fraction 0.5 the bar shows 40 + 60 * 0.5 = 70.
                // onFinishCall passes 100, so max is 0 and the bar holds at 100 while it fades.
                int max = 100 - current;
                loading_progress_bar.setProgress((int) (current + max * progress));
            }
        });
        animatorEnd.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                loading_progress_bar.setProgress(0);
                loading_progress_bar.setVisibility(View.GONE);
            }
        });
        animatorEnd.start();
    }

    /**
     * There is no duplicate check, so a listener added twice is called twice on destroy.
     */
    public void addStopListenner(RecipeAcitivityStopCall listenner) {
        stopListenners.add(listenner);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so children can cancel their requests while the activity
        // still exists; the clear afterwards releases the references.
        for (RecipeAcitivityStopCall l : stopListenners) {
            l.onStop();
        }
        stopListenners.clear();
        super.onDestroy();
    }

    @Override
    public void onStartCall() {
        startProgress(0, 90);
    }

    @Override
    public void onFinishCall() {
        endProgress(100);
    }


    /**
     * A missing extra and an empty one both come back as "", so callers never get null.
     */
    protected String getIntentStr(final String key) {
        String str = getIntent().getStringExtra(key);
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        return str;
    }
}
