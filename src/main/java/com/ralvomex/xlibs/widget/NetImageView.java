/*
 * Image view that loads pictures through Glide, optionally cropped to a circle or rounded corners.
 * Each overload that takes a placeholder resource id turns it into a Drawable, with ids of zero or
 * less becoming null. Every load path ends in load(String, Drawable, BitmapTransformation), which
 * rewrites the address, uses the placeholder as error and fallback image, applies the
 * transformation and, when an observer is set, reports the loaded drawable or null to it. The two
 * nested transformations paint the bitmap through a clamped shader onto a pooled ARGB_8888 bitmap.
 */
package com.ralvomex.xlibs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.yj.younger.R;

import java.security.MessageDigest;

public class NetImageView extends AppCompatImageView {

    private String uri;
    Observer<Drawable> drawableLoadObserver;
    /**
     * Once disAllowAlphaChanged is called, setAlpha calls are ignored for the life of the view;
     * nothing here clears the flag.
     */
    boolean disAllowAlphaChanged;

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void disAllowAlphaChanged() {
        this.disAllowAlphaChanged = true;
    }

    public void setDrawableLoadObserver(Observer<Drawable> drawableLoadObserver) {
        this.drawableLoadObserver = drawableLoadObserver;
    }

    @Override
    public void setAlpha(float alpha) {
        if (disAllowAlphaChanged) {
            return;
        }
        super.setAlpha(alpha);
    }


    public void load(String uri) {
        load(uri, R.drawable.pic_placeholder, null);
    }

    public void load(String uri, @DrawableRes int placeholder) {
        load(uri, placeholder, null);
    }

    public void load(String uri, Drawable placeholder) {
        load(uri, placeholder, null);
    }

    public void loadWithCircle(String uri, @DrawableRes int placeholder) {
        load(uri, placeholder, new GlideCircleTransform());
    }

    public void loadWithCircle(String uri, Drawable placeholder) {
        load(uri, placeholder, new GlideCircleTransform());
    }

    public void loadWithRounded(String uri, @DrawableRes int placeholder) {
        // Default corner radius is 10 dp, converted to pixels by the transformation's constructor.
        loadWithRounded(uri, placeholder, 10);
    }

    public void loadWithRounded(String uri, Drawable placeholder) {
        loadWithRounded(uri, placeholder, 10);
    }

    public void loadWithRounded(String uri, @DrawableRes int placeholder, int radius) {
        Drawable place = null;
        if (placeholder > 0) {
            place = ContextCompat.getDrawable(getContext(), placeholder);
        }
        loadWithRounded(uri, place, radius);
    }

    public void loadWithRounded(String uri, Drawable placeholder, int radius) {
        GlideRoundedTransform roundedTransform = new GlideRoundedTransform(getContext(), radius);
        // Only CENTER_CROP is passed on; with any other scale type the whole source bitmap is
        // rounded at its own size.
        if (getScaleType() == ScaleType.CENTER_CROP) {
            roundedTransform.setScaleType(ScaleType.CENTER_CROP);
        }
        load(uri, placeholder, roundedTransform);
    }

    public void load(String uri, int placeholder, BitmapTransformation transformation) {
        Drawable place = null;
        if (placeholder > 0) {
            place = ContextCompat.getDrawable(getContext(), placeholder);
        }
        load(uri, place, transformation);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public String getUri() {
        return uri;
    }

    public void load(String uri, Drawable placeholder, BitmapTransformation transformation) {
        this.uri = uri;
        RequestBuilder<Drawable> builder;
        if (TextUtils.isEmpty(uri)) {
            // With an empty address the placeholder itself is loaded, so the transformation still
            // applies to it.
            builder = Glide.with(this).load(placeholder);
        } else {
            if (!uri.startsWith("http") && !uri.startsWith("content:") && !uri.startsWith("file:")) {
                uri = "file://" + uri;
            }
            String target = uri;
            if (!TextUtils.isEmpty(target) && target.contains("@.")) {
                target = target.replace("@", "@3x");
            }
            builder = Glide.with(this).load(target);
        }
        // The placeholder is shown for failed loads and null models; it is not set as the
        // in-progress placeholder.
        if (placeholder != null) {
            builder = builder.error(placeholder).fallback(placeholder);
        }
        if (transformation != null) {
            builder = builder.transform(transformation);
        }
        if (drawableLoadObserver != null) {
            // With an observer the image is requested at its original size instead of the view's
            // size. Both callbacks return false, so Glide still shows the result or error
            // drawable; a failure reaches the observer as null.
            builder.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (null != e) {
                        e.printStackTrace();
                    }
                    drawableLoadObserver.onChanged(null);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    drawableLoadObserver.onChanged(resource);
                    return false;
                }
            }).into(this);
        } else {
            builder.into(this);
        }
    }

    public static class GlideCircleTransform extends BitmapTransformation {
        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return circleCrop(pool, toTransform);
        }

        /**
         * Only the class name goes into the key, since this transformation has no settings.
         */
        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(getClass().getName().getBytes(Key.CHARSET));
        }

        private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            if (source == null) {
                return null;
            }
            // Takes the centred square of the shorter side: a 300x200 source gives diameter 200,
            // cut from x = 50, y = 0.
            int diameter = Math.min(source.getWidth(), source.getHeight());
            Bitmap toTransform = Bitmap.createBitmap(source, (source.getWidth() - diameter) / 2, (source.getHeight() - diameter) / 2, diameter, diameter);
            // A pooled bitmap of this size is reused when one is available; otherwise a new one is
            // allocated.
            Bitmap result = pool.get(diameter, diameter, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // Centre and radius are both half the diameter, so the circle touches all four edges
            // of the square.
            final float p = (diameter) / 2f;
            canvas.drawCircle(p, p, p, paint);
            return result;
        }
    }

    public static class GlideRoundedTransform extends BitmapTransformation {

        //图片的圆角半径
        private float radius;

        /**
         * Null unless setScaleType is called; only CENTER_CROP changes what transform does.
         */
        ScaleType scaleType;

        public void setScaleType(ScaleType scaleType) {
            this.scaleType = scaleType;
        }

        public GlideRoundedTransform(Context context) {
            this(context, 5);
        }

        public GlideRoundedTransform(Context context, int dp) {
            // Stored in pixels: 10 dp at density 2.75 becomes 28. setRadius, by contrast, takes
            // pixels directly.
            radius = dip2px(context, dp);
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // Radius and scale type are part of the key, so differently rounded images are cached
            // separately; radius 28 with centre crop ends the key text in 28.0CENTER_CROP.
            messageDigest.update((getClass().getName() + radius + scaleType).getBytes(Key.CHARSET));
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap t;
            if (scaleType == ScaleType.CENTER_CROP) {
                // Cropping to the target size first makes the rounded corners fall on the
                // displayed edges.
                t = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            } else {
                t = toTransform;
            }
            return roundCrop(pool, t);
        }

        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null) {
                return null;
            }
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The output keeps the source size; only the corners are cut, by radius pixels.
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());

            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }
    }

}
