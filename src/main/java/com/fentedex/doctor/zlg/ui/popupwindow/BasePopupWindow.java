/*
 * Base class for a full-screen, dimmed PopupWindow. The three-argument constructor inflates a
 * layout and makes it the content. It closes the popup when a touch is released outside a chosen
 * child view or when the back key is released. The one-argument constructor does no setup, so
 * mContext and view stay null. Layout over the status bar is turned on by setting a private
 * PopupWindow field through reflection, and showAsDropDown resizes the height on API 24 only.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fentedex.doctor.zlg.R;

import java.lang.reflect.Field;

public class BasePopupWindow extends PopupWindow {
    protected Context mContext;
    protected View view;

    public BasePopupWindow(Context context) {
    }

    public BasePopupWindow(Context context, @LayoutRes int resId, @IdRes int rootView) {
        mContext = context;
        view = View.inflate(context, resId, null);

        setContentView(view);
        //设置自身在全屏显示
        fitPopupWindowOverStatusBar(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.AnimFade);
        // 0xB0000000 is ARGB black at alpha 176 of 255, which gives the translucent backdrop.
        setBackgroundDrawable(new ColorDrawable(0xB0000000));

        // If the id is not found this is null, and the touch listener then returns false for every
        // event.
        final View rootLayout = view.findViewById(rootView);

        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rootLayout == null)
                    return false;

                int top = rootLayout.getTop();
                int bottom = rootLayout.getBottom();
                int left = rootLayout.getLeft();
                int right = rootLayout.getRight();

                // Touch coordinates are relative to view, while getTop and the like are relative
                // to rootLayout's parent, so the check lines up when that parent is view. Edges
                // count as outside: y equal to top dismisses.
                int y = (int) event.getY();
                int x = (int) event.getX(); //点击位置x坐标
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y <= top || y >= bottom || left >= x || right <= x) {
                        dismiss();
                    } else {
                        return false;
                    }
                }
                // Every event except a release inside the bounds is reported as consumed.
                return true;
            }
        });

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Returns false even after dismissing, so the key event keeps propagating.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return false;
            }
        });

    }
    /** * 通过反射设置PopupWindow的mLayoutInScreen，使其在整个屏幕范围内布局。 */
    public void fitPopupWindowOverStatusBar(boolean needFullScreen) { Field mLayoutInScreen = null;
        try {
            // If the field is missing or inaccessible, only the stack trace is printed and the
            // popup keeps its default layout.
            mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen"); mLayoutInScreen.setAccessible(true);
            mLayoutInScreen.set(this, needFullScreen); } catch (NoSuchFieldException e) {
            e.printStackTrace(); } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 only, height becomes the screen height minus the anchor's visible bottom, e.g.
        // 1920 - 300 = 1620 px below the anchor.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
