/*
 * Drives a ProgressBar from a WebView's load progress. Each progress report below 100 animates the
 * bar from its current value to the new one over 300 ms. The first report of 100 or more starts a
 * 1.5 s fade-out that also sweeps the bar up to 100, then resets it to 0 and hides it. The
 * isAnimStart flag keeps a second fade from starting while one runs.
 */
package com.fentedex.doctor.zlg.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class LoadingWebChromeClient extends WebChromeClient {
    private ProgressBar progressbar;
    /**
     * Set when the fade starts and cleared in its end listener. While it is set, further reports
     * of 100 fall through to the plain progress animation.
     */
    private boolean isAnimStart = false;
    public LoadingWebChromeClient(ProgressBar progressbar){
        this.progressbar = progressbar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Read before any change, so the progress animation starts from where the bar is now.
        int currentProgress = progressbar.getProgress();
        if(newProgress>=100&&!isAnimStart){
            isAnimStart = true;
            progressbar.setProgress(newProgress);
            startDismissAnimation(progressbar.getProgress());
        }else {
            startProgressAnimation(currentProgress, newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    /**
     * use objectAnimator to process the animation
     * 用object动画进行处理
     * @param currentProgress
     * @param newProgress
     */
    private void startProgressAnimation(int currentProgress, int newProgress){
        ObjectAnimator animator = ObjectAnimator.ofInt(progressbar, "progress", currentProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * progress the disappearing animation
     * 处理消失的动画
     * @param currentProgress
     */
    private void startDismissAnimation(final int currentProgress){
        ObjectAnimator animator = ObjectAnimator.ofFloat(progressbar, "alpha", 1.0f, 0.0f);
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();
                // Example: fading from 80 gives an offset of 20. At fraction 0.5 the bar shows 90,
                // and at the end it shows 100.
                int offset = 100-currentProgress;
                progressbar.setProgress((int) (currentProgress + offset * fraction));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset to 0 so the next load animates up from empty.
                progressbar.setProgress(0);
                progressbar.setVisibility(View.GONE);
                isAnimStart = false;
            }
        });
        animator.start();
    }
}
