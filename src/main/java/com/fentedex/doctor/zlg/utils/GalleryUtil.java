/*
 * Inserts a bitmap into the device's image store under a name made from the current time.
 */
package com.fentedex.doctor.zlg.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * Saves a picture to the phone's gallery.
 */
public class GalleryUtil {

    public static void saveBitmapToGallery(Activity activity, Bitmap bitmap) {
        String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                "certify_" + System.currentTimeMillis(), null);
        // Picks the success or failure message by whether insertImage returned a URL.
        DisplayUtil.showToast(url == null ? "保存失败" : "已保存到相册");
    }
}
