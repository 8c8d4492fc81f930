/*
 * Converts between dp and pixels using the display density, reads the screen size, and gives views
 * rounded GradientDrawable backgrounds. One family of shape builders takes color resource ids and
 * the other takes color strings read by Color.parseColor. The shorter overloads call the full form
 * with zero or empty values, which leave the fill or the stroke unset. setGradientOrientation
 * changes the background that one of these builders installed.
 */
package com.ralvomex.xlibs.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

public class ViewUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, so 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static View setBackgroudShape(View view, int bgColor, int strokeSize, int strokeColor, float radius){
        GradientDrawable shape = new GradientDrawable();
        // The radius is taken in dp and converted here, but strokeSize is passed on unchanged as
        // pixels.
        shape.setCornerRadius(dip2px(view.getContext(), radius));
        // A value of zero or below skips the fill, which is how the stroke-only overload leaves it
        // out.
        if(bgColor > 0){
            shape.setColor(view.getResources().getColor(bgColor));
        }
        if(strokeColor > 0){
            shape.setStroke(strokeSize, view.getResources().getColor(strokeColor));
        }
        view.setBackground(shape);
        return view;
    }
    public static View setBackgroudShape(View view, int strokeSize, int strokeColor, float radius){
        return setBackgroudShape(view, 0, strokeSize, strokeColor, radius);
    }
    public static View setBackgroudShape(View view, int bgColor, float radius){
        return setBackgroudShape(view, bgColor, 0, 0, radius);
    }



    public static View setBackgroudShape(View view, String bgColor, int strokeSize, String strokeColor, float radius){
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dip2px(view.getContext(), radius));
        if(!TextUtils.isEmpty(bgColor)){
            // A comma-separated list of colors becomes a gradient
            if(bgColor.contains(",")){
                // Each part goes straight to Color.parseColor, so "#FF0000,#0000FF" gives a
                // two-color gradient.
                String[] colors = bgColor.split(",");
                int[] colorInts = new int[colors.length];
                for (int i = 0; i < colors.length; i++) {
                    colorInts[i] = Color.parseColor(colors[i]);
                }
                shape.setColors(colorInts);
            }else {
                shape.setColor(Color.parseColor(bgColor));
            }
        }
        if(!TextUtils.isEmpty(strokeColor)){
            shape.setStroke(strokeSize, Color.parseColor(strokeColor));
        }
        view.setBackground(shape);
        return view;
    }

    public static View setGradientOrientation(View view, GradientDrawable.Orientation orientation){
        // The cast needs the background to be a GradientDrawable, such as one set by
        // setBackgroudShape; any other background throws.
        GradientDrawable mGradientDrawable = (GradientDrawable) view.getBackground();
        mGradientDrawable.setOrientation(orientation);
        return view;
    }

    public static View setBackgroudShape(View view, int strokeSize, String strokeColor, float radius){
        // The empty string skips the fill and draws only the stroke.
        return setBackgroudShape(view, "", strokeSize, strokeColor, radius);
    }

    public static View setBackgroudShape(View view, String bgColor, float radius){
        return setBackgroudShape(view, bgColor, 0, "", radius);
    }
}
