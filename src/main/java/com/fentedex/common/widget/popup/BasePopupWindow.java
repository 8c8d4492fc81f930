/*
 * Base full-screen popup that shows an inflated layout over a background drawable. It closes when
 * a tap is released outside a chosen inner view or when the back key is released. Subclasses pass
 * a layout id and that inner view's id, then look up child views through the protected view field.
 * Reflection sets PopupWindow's private mLayoutInScreen flag so the layout can extend over the
 * status bar. On API 24 and up, both showAsDropDown overloads first shrink the height so the popup
 * ends above the navigation bar.
 */
package com.fentedex.common.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.gyf.immersionbar.ImmersionBar;
import com.fentedex.common.R;

import java.lang.reflect.Field;

public class BasePopupWindow extends PopupWindow {
    protected Context mContext;
    protected View view;

    /**
     * Leaves view null and sets no content, so callers of this constructor must supply their own
     * content.
     */
    public BasePopupWindow(Context context) {
        mContext = context;
    }

    public BasePopupWindow(Context context, int resId, int rootId) {
        mContext = context;
        view = View.inflate(context, resId, null);
        setContentView(view);
        // If the reflected field is missing, the failure is only printed and the popup keeps its
        // default layout.
        fitPopupWindowOverStatusBar(true);
        //设置输入法
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        setAnimationStyle(R.style.GXY_JZGX_AnimFade);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // rootId marks the area that counts as inside; releases elsewhere dismiss the popup.
        final View rootView = view.findViewById(rootId);
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (rootView == null) {
                    return false;
                }
                // rootView's bounds are in its parent's coordinates while the event's are relative
                // to view, so the test lines up when rootView sits directly inside view.
                int height = rootView.getTop();
                int right = rootView.getRight();
                int left = rootView.getLeft();
                int bottom = rootView.getBottom();
                int y = (int) event.getY();
                int x = (int) event.getX();
                // Only ACTION_UP decides the outcome. For example, with root bounds top 100 and
                // bottom 700, a release at y=400 returns false so the children handle it, while a
                // release at y=50 dismisses. Edge pixels count as outside.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height && y < bottom && x > left && x < right) {
                        return false;
                    } else {
                        dismiss();
                    }
                }
                return true;
            }
        });

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returns false even after dismissing, so the key event still reaches other
                // handlers.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return false;
            }
        });
    }

    public void fitPopupWindowOverStatusBar(boolean needFullScreen) {
        Field mLayoutInScreen;
        try {
            // Finds the private field by name, so this works only where PopupWindow declares that
            // field.
            mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            mLayoutInScreen.setAccessible(true);
            mLayoutInScreen.set(this, needFullScreen);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {

        // From API 24 the height becomes the real screen height minus the anchor's bottom minus
        // the navigation bar. For example, 2340 − 300 − 130 = 1910 px. mContext must be an
        // Activity or the cast throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            DisplayMetrics dm = new DisplayMetrics();
            if(mContext != null) {
                ((Activity) mContext).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
                int h = dm.heightPixels - rect.bottom - ImmersionBar.getNavigationBarHeight(((Activity) mContext));
                setHeight(h);
            }
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Uses the same height calculation as the single-argument overload; xoff and yoff are
        // passed on unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            DisplayMetrics dm = new DisplayMetrics();
            if(mContext != null) {
                ((Activity) mContext).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
                int h = dm.heightPixels - rect.bottom - ImmersionBar.getNavigationBarHeight(((Activity) mContext));
                setHeight(h);
            }
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
