/*
 * Converts strings to and from UTF-8 Base64 text, turns Base64 image data into a Bitmap, and lays
 * a bitmap over a solid background color. The string helpers use one Base64 library and the image
 * helper uses Android's own Base64 class.
 */
package com.fentedex.common.ca;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import it.sauronsoftware.base64.Base64;

public class Base64Util {

    public static String decode(String value) {
        // Null or empty input returns an empty string instead of reaching the library, so these
        // helpers never return null for it.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return Base64.decode(value, "UTF-8");
    }

    public static String encode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return Base64.encode(value, "UTF-8");
    }

    /**
     * base64编码转图片
     */
    public static Bitmap base64ToBitmap(String value) {  // 将base64编码转为Bitmap的方法
        // Flag 0 is the default decoding mode; unlike decode and encode, there is no empty-input
        // check here.
        byte[] bytedata = android.util.Base64.decode(value, 0);
        return BitmapFactory.decodeByteArray(bytedata, 0, bytedata.length);
    }


    public static Bitmap drawBg4Bitmap(int color, Bitmap orginBitmap) {
        Paint paint = new Paint();
        paint.setColor(color);
        Bitmap bitmap = Bitmap.createBitmap(orginBitmap.getWidth(),
                orginBitmap.getHeight(), orginBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        // Fill first, then draw the input on top at the origin, so its transparent pixels show the
        // color; the paint's alpha also applies to that draw.
        canvas.drawRect(0, 0, orginBitmap.getWidth( ), orginBitmap.getHeight( ), paint);
        canvas.drawBitmap(orginBitmap, 0, 0, paint);
        return bitmap;
    }
}
