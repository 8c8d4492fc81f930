/*
 * Glide passes the decoded bitmap to transform, which cuts out the centred square, paints it as a
 * filled circle through a clamped shader onto a pooled ARGB_8888 bitmap, and then strokes the ring
 * on top. The result is always diameter by diameter, taken from the shorter source side, whatever
 * outWidth and outHeight Glide asked for. equals, hashCode and updateDiskCacheKey all build on ID
 * plus borderWidth and borderColor, so two instances with equal settings share memory and disk
 * cache entries.
 */
package com.fentedex.common.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Crops the centred square into a circle and draws a ring of borderWidth dp in borderColor around
 * it; a width of 0 draws no ring.
 */
public class GlideCircleTransform extends BitmapTransformation {

    /**
     * Prefix of every cache key, so changing it stops earlier disk cache entries from matching.
     */
    private static final String ID = "com.fentedex.common.utils.GlideCircleTransform.1";

    private final int borderWidth;
    private final int borderColor;
    private final float borderPx;

    public GlideCircleTransform(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        // Width in pixels from the system density, kept as a float: width 2 at density 3 gives 6.0
        // px.
        this.borderPx = Resources.getSystem().getDisplayMetrics().density * borderWidth;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // A 300x200 source gives 200, cut from x 50 and y 0.
        int diameter = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - diameter) / 2,
                (source.getHeight() - diameter) / 2, diameter, diameter);
        Bitmap result = pool.get(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The square and the result both start at the origin and have the same size, so the shader
        // maps pixels one to one.
        paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = diameter / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderPx > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(borderColor);
            border.setStrokeWidth(borderPx);
            // A stroke is centred on its path, so radius r minus half the stroke keeps the whole
            // ring inside the bitmap: diameter 200 with a 6 px border strokes at radius 97,
            // covering 94 to 100.
            canvas.drawCircle(r, r, r - borderPx / 2, border);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the dp width, not borderPx, and the colour, which are the same values hashCode
        // and the disk key use, keeping all three consistent.
        return o instanceof GlideCircleTransform
                && ((GlideCircleTransform) o).borderWidth == borderWidth
                && ((GlideCircleTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return (ID.hashCode() * 31 + borderWidth) * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Eight bytes, width then colour as big-endian ints, after the ID bytes.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array());
    }
}
