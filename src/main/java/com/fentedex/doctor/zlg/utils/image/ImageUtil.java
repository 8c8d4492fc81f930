/*
 * Saves a bitmap as a PNG file at a given path, creates the parent folders first, and reports
 * success as a boolean.
 */
package com.fentedex.doctor.zlg.utils.image;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap to a PNG file.
 */
public class ImageUtil {

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        // If the folders cannot be made, opening the stream throws and the method returns false.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
