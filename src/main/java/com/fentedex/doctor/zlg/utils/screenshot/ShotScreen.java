/*
 * Captures the activity's whole window by drawing its decor view onto a new bitmap canvas, then
 * writes that bitmap as a PNG to the screenshot path.
 */
package com.fentedex.doctor.zlg.utils.screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fentedex.doctor.zlg.utils.image.ImageUtil;

/**
 * A picture of the activity's window, saved to AppPath.getScreenShotPath.
 */
public class ShotScreen {

    public static Bitmap takeScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // Each side is kept at 1 pixel or more because createBitmap rejects zero, so a view not
        // yet laid out gives a 1x1 blank image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Whether the picture was saved. */
    public static boolean shot(Activity activity) {
        return ImageUtil.saveBitmap(takeScreenShot(activity), AppPath.getScreenShotPath(activity));
    }
}
