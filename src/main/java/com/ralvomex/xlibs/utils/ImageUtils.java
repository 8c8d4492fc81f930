package com.ralvomex.xlibs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures on disk.
 */
public class ImageUtils {

    /**
     * Draws mask over the whole picture at path and saves the result as a JPEG in the cache
     * folder. Returns the new file's path, or path itself when the picture can't be read or saved.
     */
    public static String addMask(String path, Context context, Bitmap mask) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null || mask == null) {
            return path;
        }
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(mask, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        File out = new File(context.getCacheDir(), "mask_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            result.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return path;
        }
        return out.getAbsolutePath();
    }
}
