/*
 * Glide passes the bitmap and the target size; transform first centre-crops it to exactly outWidth
 * by outHeight and then lets Glide's roundedCorners clip the corners with the radius converted to
 * pixels. Cache identity, in memory and on disk, rests only on ID and the radius in dp.
 */
package com.fentedex.common.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Centre-crops to the target size and rounds all four corners by radius dp, without a border
 * (GlideRoundTransform draws one).
 */
public class GlideRadiusTransformation extends BitmapTransformation {

    private static final String ID = "com.fentedex.common.utils.GlideRadiusTransformation.1";

    private final int radius;

    public GlideRadiusTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Truncated, not rounded: radius 5 at density 2.75 gives 13 px.
        int px = (int) (Resources.getSystem().getDisplayMetrics().density * radius);
        return TransformationUtils.roundedCorners(pool, cropped, px);
    }

    @Override
    public boolean equals(Object o) {
        // Density is not part of identity; only the dp radius is compared.
        return o instanceof GlideRadiusTransformation && ((GlideRadiusTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Four big-endian bytes of the radius follow the ID bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
