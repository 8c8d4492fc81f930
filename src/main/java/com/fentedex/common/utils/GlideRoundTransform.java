/*
 * Glide bitmap transformation that first centre-crops an image to the requested size, then redraws
 * it into a new ARGB bitmap with the chosen corners rounded and a light grey rounded border
 * stroked around the whole edge. The constructor fixes the radius in pixels and the corner set.
 * transform hands the cropped bitmap to roundCrop, which sets up a shader-backed paint.
 * drawRoundRect then turns the corner type into per-corner radii, and drawPath paints the fill and
 * the border. equals, hashCode and updateDiskCacheKey all depend on the same radius and corner
 * type, so two instances with equal values share cached results.
 */
package com.fentedex.common.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 *圆角图像
 */
public class GlideRoundTransform extends CenterCrop {

    /**
     * Identifier mixed into both hashCode and the disk cache key; changing it makes every
     * previously cached transformed bitmap miss.
     */
    private static final String ID = "com.fentedex.common.utils-GlideRoundedCornersTransform.1";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    /**
     * Corner radius in physical pixels, already scaled by screen density.
     */
    private float mRadius;
    /**
     * Shared by every draw of this instance: a 2 px anti-aliased stroke used only for the outer
     * border.
     */
    private final Paint mBorderPaint = new Paint();
    private CornerType mCornerType;

    public GlideRoundTransform(float radius, CornerType cornerType) {
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(Color.parseColor("#EEEEEE"));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);

        // Treats radius as dp: for example, radius 4 on a density-3.0 screen gives 12 px. The
        // system display metrics are used, so no Context is needed.
        mRadius = Resources.getSystem().getDisplayMetrics().density * radius;
        this.mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // CenterCrop scales and crops to outWidth by outHeight first, so the rounding works on a
        // bitmap of the final size.
        final Bitmap transformed = super.transform(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, transformed);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        int width = source.getWidth();
        int height = source.getHeight();

        // ARGB_8888 keeps an alpha channel so the area outside the rounded corners stays
        // transparent; a pooled bitmap of this size is reused when the pool supplies one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader maps source pixels one to one onto the canvas, so whatever shape is drawn
        // with this paint shows the image underneath it.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        final Path path = new Path();

        drawRoundRect(canvas, paint, path, width, height);
        return result;
    }

    private void drawRoundRect(Canvas canvas, Paint paint, Path path, int width, int height) {
        float topLeft = 0;
        float topRight = 0;
        float bottomRight = 0;
        float bottomLeft = 0;

        // Each case sets the named corners to mRadius and the rest to 0. A null corner type throws
        // NullPointerException at the switch itself, before any case runs.
        switch (mCornerType) {
            case ALL:
                topLeft = mRadius;
                topRight = mRadius;
                bottomLeft = mRadius;
                bottomRight = mRadius;
                break;
            case TOP_LEFT:
                topLeft = mRadius;
                topRight = 0;
                bottomLeft = 0;
                bottomRight = 0;
                break;
            case TOP_RIGHT:
                topLeft = 0;
                topRight = mRadius;
                bottomLeft = 0;
                bottomRight = 0;
                break;
            case BOTTOM_LEFT:
                topLeft = 0;
                topRight = 0;
                bottomLeft = mRadius;
                bottomRight = 0;
                break;
            case BOTTOM_RIGHT:
                topLeft = 0;
                topRight = 0;
                bottomLeft = 0;
                bottomRight = mRadius;
                break;
            case TOP:
                topLeft = mRadius;
                topRight = mRadius;
                bottomLeft = 0;
                bottomRight = 0;
                break;
            case BOTTOM:
                topLeft = 0;
                topRight = 0;
                bottomLeft = mRadius;
                bottomRight = mRadius;
                break;
            case LEFT:
                topLeft = mRadius;
                topRight = 0;
                bottomLeft = mRadius;
                bottomRight = 0;
                break;
            case RIGHT:
                topLeft = 0;
                topRight = mRadius;
                bottomLeft = 0;
                bottomRight = mRadius;
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                topLeft = mRadius;
                topRight = 0;
                bottomLeft = 0;
                bottomRight = mRadius;
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                topLeft = 0;
                topRight = mRadius;
                bottomLeft = mRadius;
                bottomRight = 0;
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                topLeft = mRadius;
                topRight = mRadius;
                bottomLeft = 0;
                bottomRight = mRadius;
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                topLeft = 0;
                topRight = mRadius;
                bottomLeft = mRadius;
                bottomRight = mRadius;
                break;
            default:
                throw new RuntimeException(
                        "RoundedCorners type not belong to CornerType");
        }

        // Path.addRoundRect expects an x and a y radius per corner, in the order top-left,
        // top-right, bottom-right, bottom-left, hence each value appears twice.
        float[] radii = new float[] { topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft,
                bottomLeft };

        drawPath(radii, canvas, paint, path, width, height);
    }

    private void drawPath(float[] radii, Canvas canvas, Paint paint, Path path, int width, int height) {
        // The image is filled into a rectangle inset 2 px on each side, so for a 100x80 bitmap it
        // covers 2..98 by 2..78, leaving the edge band for the border.
        path.addRoundRect(new RectF(2, 2, width - 2, height - 2), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        // The border is stroked along the full bitmap edge with mRadius on all four corners,
        // whatever corner type was chosen for the fill.
        canvas.drawRoundRect(0, 0, width, height, mRadius, mRadius, mBorderPaint);
    }

    @Override
    public boolean equals(Object o) {
        // Compares the same two fields that hashCode and updateDiskCacheKey use; the border paint
        // is the same for every instance, so it is left out.
        if (o instanceof GlideRoundTransform) {
            GlideRoundTransform other = (GlideRoundTransform) o;
            return Float.compare(mRadius, other.mRadius) == 0 && mCornerType == other.mCornerType;
        }
        return false;
    }

    @Override
    public int hashCode(){
        int result = ID.hashCode();
        result = 31 * result + Float.floatToIntBits(mRadius);
        result = 31 * result + (mCornerType == null ? 0 : mCornerType.hashCode());
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written in its 4-byte big-endian float form.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(mRadius).array());
        // String.valueOf writes the constant's name, or "null" for a null type, so this step does
        // not throw on that field.
        messageDigest.update(String.valueOf(mCornerType).getBytes(CHARSET));
    }

    /**
     * Selects which corners receive mRadius; each constant maps to one case in drawRoundRect.
     */
    public enum CornerType {
        ALL,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        TOP_LEFT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_LEFT,
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
    }
}
