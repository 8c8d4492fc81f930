/*
 * Encodes a bitmap as lossless PNG bytes in memory, and can recycle the bitmap once it is encoded.
 */
package com.fentedex.doctor.zlg.utils.wechat;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Pictures as the bytes a WeChat share carries.
 */
public class WeChatUtil {

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // This comes after compress because a recycled bitmap can no longer be drawn.
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
