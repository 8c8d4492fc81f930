/*
 * Offers a single choice among three buttons, kept in states: 0 for none, 1 for tv_red, 2 for
 * tv_yellow, 3 for tv_green. A button click toggles that value, restyles the buttons through
 * initView, reports the value through ScaleStatesListener and closes the popup; setStates only
 * restyles. The window closes on a touch released outside rl_root or on a released back key, and
 * each dismiss turns the caller's arrow image back.
 */
package com.fentedex.moudle_patient.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.fentedex.moudle_patient.R;

public class PatientScalePopWindow extends PopupWindow {
    private Context mContext;
    private Activity activity;
    private ImageView iv_img;
    TextView tv_red;
    TextView tv_yellow;
    TextView tv_green;
    /**
     * Current choice, 0 to 3. It starts at 0, but the buttons keep their layout styling until
     * initView first runs.
     */
    private int states = 0;
    public interface ScaleStatesListener{
        void onStates(int states);
    }
    private ScaleStatesListener scaleStatesListener;
    /**
     * activity supplies the display metrics for showAsDropDown, and iv_img is the arrow reset on
     * dismiss; the view must contain tv_red, tv_yellow and tv_green.
     */
    public PatientScalePopWindow(Context context, View view, final Activity activity,ImageView iv_img) {
        this.mContext = context;
        this.activity = activity;
        this.iv_img = iv_img;
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tv_red = view.findViewById(R.id.tv_red);
        tv_yellow = view.findViewById(R.id.tv_yellow);
        tv_green = view.findViewById(R.id.tv_green);
        // Tapping the highlighted button again clears the choice: from 1, tapping red gives 0,
        // while from 2 it gives 1. initListener runs after initView, so the listener sees the new
        // value and the popup closes after every click.
        tv_red.setOnClickListener(v -> {
            if(states == 1){
                states = 0;
            }else{
                states = 1;
            }
            initView(states);
            initListener();
        });
        tv_yellow.setOnClickListener(v -> {
            if(states == 2){
                states = 0;
            }else{
                states = 2;
            }
            initView(states);
            initListener();
        });
        tv_green.setOnClickListener(v -> {
            if(states == 3){
                states = 0;
            }else{
                states = 3;
            }
            initView(states);
            initListener();
        });
        View rootView = view.findViewById(R.id.rl_root);
        // Outside-tap close: on ACTION_UP the touch point, relative to view, is tested against
        // rl_root's bounds, which getTop and the related getters give relative to rl_root's
        // parent, so this expects that parent to be view. Inside returns false; outside dismisses.
        // Other actions return true.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Without rl_root the listener consumes nothing and never closes the popup.
                if (rootView == null) {
                    return false;
                }
                int top = rootView.getTop();
                int right = rootView.getRight();
                int left = rootView.getLeft();
                int bottom = rootView.getBottom();
                // 按下的如果不是根布局，就关闭
                int y = (int) event.getY();
                int x = (int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > top && y < bottom && left < x && right > x) {
                        return false;
                    }
                    dismiss();
                }
                return true;
            }
        });
        // The view takes focus so its key listener can receive the back key; returning false lets
        // the event keep propagating.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode ==  KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return false;
            }
        });
    }
    public void setScaleStatesListener(ScaleStatesListener scaleStatesListener){
        this.scaleStatesListener = scaleStatesListener;
    }
    /**
     * Restores a choice from outside, restyling without calling the listener or closing; values
     * other than 0 to 3 leave the styles unchanged.
     */
    public void setStates(int states){
        this.states = states;
        initView(states);
    }

    /**
     * Reports the current states, then closes; called only from the button clicks.
     */
    private void initListener() {
        if(scaleStatesListener!=null){
            scaleStatesListener.onStates(states);
        }
        dismiss();
    }

    /**
     * The selected button gets the bg_solid_4a8ef4_r4 background and white text, and the others
     * get the plain background and gray text; 0 styles all three as plain.
     */
    private void initView(int states) {
        if(states == 0){
            tv_red.setBackgroundResource(R.drawable.bg_solid_ffffff_r4);
            tv_yellow.setBackgroundResource(R.drawable.bg_solid_ffffff_r4);
            tv_green.setBackgroundResource(R.drawable.bg_solid_ffffff_r4);
            tv_red.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            tv_yellow.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            tv_green.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
        }else if(states == 1){
            tv_red.setBackgroundResource(R.drawable.bg_solid_4a8ef4_r4);
            tv_yellow.setBackgroundResource(R.drawable.bg_solid_ffffff_r4);
            tv_green.setBackgroundResource(R.drawable.bg_solid_ffffff_r4);
            tv_red.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));
            tv_yellow.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            tv_green.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
        }else if(states == 2){
            tv_red.setBackgroundResource(R.drawable.bg_solid_ffffff_r4);
            tv_yellow.setBackgroundResource(R.drawable.bg_solid_4a8ef4_r4);
            tv_green.setBackgroundResource(R.drawable.bg_solid_ffffff_r4);
            tv_red.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            tv_yellow.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));
            tv_green.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
        }else if(states == 3){
            tv_red.setBackgroundResource(R.drawable.bg_solid_ffffff_r4);
            tv_yellow.setBackgroundResource(R.drawable.bg_solid_ffffff_r4);
            tv_green.setBackgroundResource(R.drawable.bg_solid_4a8ef4_r4);
            tv_red.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            tv_yellow.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            tv_green.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));
        }
    }

    /**
     * On API 24 and above the height is fixed to the space below the anchor: real display height
     * minus the anchor's bottom minus the navigation bar. Example: 2340 minus 600 minus 130 gives
     * 1610 px. Older versions keep WRAP_CONTENT.
     */
    @Override
    public void showAsDropDown(View parent) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            int h = dm.heightPixels - rect.bottom- ImmersionBar.getNavigationBarHeight(activity);
            setHeight(h);
        }
        super.showAsDropDown(parent);
    }
    /**
     * Turns the arrow image back to 0 on every close path, including the outside-tap, back-key and
     * selection paths.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (iv_img != null) {
            iv_img.setRotation(0);
        }
    }
}
