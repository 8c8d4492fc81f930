/*
 * SmartRefreshLayout calls onStateChanged as the pull goes on and onFinish when the refresh ends;
 * both update the same spinner and label built in the constructor. The constructor lays out a
 * horizontal row of a small spinner and the label, centred in a 60 dp area. onFinish shows the
 * result, and the number it returns tells the layout how long to keep it before collapsing.
 */
package com.fentedex.common.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fentedex.common.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 下拉刷新头（SmartRefreshLayout）：一个转圈和一行状态文字，
 * "下拉刷新" → "释放立即刷新" → "正在刷新…" → "刷新成功"/"刷新失败"，结果显示半秒后收起。
 */
public class CustomRefreshHeader extends SimpleComponent implements RefreshHeader {
    /**
     * 刷新结果停留时间（毫秒）
     */
    private static final int FINISH_DELAY = 500;

    private final ProgressBar progressBar;
    private final TextView tvState;

    public CustomRefreshHeader(Context context) {
        super(context, null, 0);
        // Translate makes the header move down with the pulled content.
        mSpinnerStyle = SpinnerStyle.Translate;
        float density = getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // Hidden until the refresh actually runs.
        progressBar.setVisibility(View.GONE);
        // 18 dp spinner, 8 dp gap and 60 dp height; at density 3 these are 54, 24 and 180 px,
        // truncated.
        int size = (int) (18 * density);
        content.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        tvState = new TextView(context);
        tvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvState.setTextColor(ContextCompat.getColor(context, R.color.widget_text_gray));
        tvState.setText(R.string.widget_refresh_pull);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = (int) (8 * density);
        content.addView(tvState, textParams);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * density));
        // Centres the row within the header.
        params.addRule(CENTER_IN_PARENT);
        addView(content, params);
        // Same 60 dp as the row, so the header is never shorter than its content.
        setMinimumHeight((int) (60 * density));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            // Resets to the starting look, which also clears the previous result text when a new
            // pull begins.
            case None:
            case PullDownToRefresh:
                progressBar.setVisibility(View.GONE);
                tvState.setText(R.string.widget_refresh_pull);
                break;
            // The spinner is left as it is, still hidden from the pull state.
            case ReleaseToRefresh:
                tvState.setText(R.string.widget_refresh_release);
                break;
            case Refreshing:
            // Both states show the spinner and the refreshing text.
            case RefreshReleased:
                progressBar.setVisibility(View.VISIBLE);
                tvState.setText(R.string.widget_refresh_refreshing);
                break;
            // Other states keep what onFinish has set.
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        progressBar.setVisibility(View.GONE);
        tvState.setText(success ? R.string.widget_refresh_succeed : R.string.widget_refresh_failed);
        // Milliseconds the layout waits with the result showing before it collapses.
        return FINISH_DELAY;
    }
}
