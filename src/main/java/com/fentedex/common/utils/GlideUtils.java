/*
 * Static helpers that load an image URL or a drawable resource into an ImageView through Glide,
 * always decoding as a Bitmap. The getOptions family builds the shared request settings and adds a
 * rounded-corner or circle transform where needed. The many overloads only choose placeholders and
 * a transform, then pass the request along. Every URL load ends in loadImgForListener, and every
 * resource-id load ends in loadImageUrl with an int id. Both skip the request when the context is
 * null or is an Activity that is finishing or destroyed.
 */
package com.fentedex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.fentedex.common.R;

/**
 * Glid加载库的封装
 */
public class GlideUtils {

    public static RequestOptions getOptions(int placeholder, int error) {
        // The placeholder shows while loading, the error image after a failure, and the fallback
        // when the URL or model is null. The timeout is 10000 ms. DiskCacheStrategy.NONE keeps
        // results out of the disk cache, so each new load goes back to the source. dontAnimate
        // shows the result without a cross-fade.
        return new RequestOptions()
                .placeholder(placeholder)
                .error(error)
                .fallback(error)
                .timeout(10000)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate();
    }

    public static RequestOptions getRoundOptions(int placeholder, int error) {
        // RequestOptions.transform replaces any earlier transformation. GlideRoundTransform
        // already includes a centre crop, and here it rounds all four corners at 4 dp and draws a
        // border.
        return getOptions(placeholder, error)
                .transform(new GlideRoundTransform(4, GlideRoundTransform.CornerType.ALL));
    }

    public static RequestOptions getRoundNoBorderOptions(int placeholder, int error) {
        // Same base options, but with GlideRadiusTransformation at 4 instead of the bordered
        // GlideRoundTransform.
        return getOptions(placeholder, error)
                .transform(new GlideRadiusTransformation(4));
    }

    public static void simpleLoadImageUrl(Context context, String url, ImageView imageView) {
        loadImageUrl(context, url, imageView,
                getOptions(R.drawable.gxy_jzgx_ic_request_img_default, R.drawable.gxy_jzgx_ic_request_img_default));
    }

    /**
     * 只加载默认图--占位图
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageUrl(Context context, String url, ImageView imageView, int defaultFallbackImage) {
        // One drawable serves as the placeholder, the error image and the fallback.
        loadImageUrl(context, url, imageView, getOptions(defaultFallbackImage, defaultFallbackImage));
    }

    public static void loadImageUrl(Context context, String url, ImageView imageView, int loadingImage, int defaultFallbackImage) {
        loadImageUrl(context, url, imageView, getOptions(loadingImage, defaultFallbackImage));
    }

    public static void loadImg(Context context, int id, ImageView imageView) {
        loadImageUrl(context, id, imageView, getOptions(R.drawable.gxy_jzgx_ic_request_img_default, R.drawable.gxy_jzgx_ic_request_img_default));
    }

    public static void loadImg(Context context, int id, ImageView imageView, RequestOptions requestOptions) {
        loadImageUrl(context, id, imageView, requestOptions);
    }

    public static void loadImageRound(Context context, String url, ImageView imageView, int defaultFallbackImage) {
        loadImageUrl(context, url, imageView, getRoundOptions(defaultFallbackImage, defaultFallbackImage));
    }

    public static void loadImageRound(Context context, int id, ImageView imageView, int defaultFallbackImage) {
        loadImageUrl(context, id, imageView, getRoundOptions(defaultFallbackImage, defaultFallbackImage));
    }

    public static void loadImageRoundNoBorder(Context context, String url, ImageView imageView, int defaultFallbackImage) {
        loadImageUrl(context, url, imageView, getRoundNoBorderOptions(defaultFallbackImage, defaultFallbackImage));
    }

    public static void loadImageRoundNoBorder(Context context, int id, ImageView imageView, int defaultFallbackImage) {
        loadImageUrl(context, id, imageView, getRoundNoBorderOptions(defaultFallbackImage, defaultFallbackImage));
    }

    /**
     * 加载用户头像
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadHeaderUrl(Context context, String url, ImageView imageView) {
        // The default avatar serves as the placeholder, the error image and the fallback. The
        // circle transform gets 2 and a light grey colour. Passing a null listener routes this to
        // the plain load.
        loadHeaderUrl(context, url, getOptions(R.drawable.gxy_jzgx_ic_default_header, R.drawable.gxy_jzgx_ic_default_header)
                        .transform(new GlideCircleTransform(2, Color.parseColor("#F2F2F2"))),
                imageView, null);
    }

    public static void loadPatHeaderUrl(Context context, String url, ImageView imageView) {
        // Same as loadHeaderUrl, but with the patient default image.
        loadHeaderUrl(context, url, getOptions(R.drawable.gxy_jzgx_ic_patient_default, R.drawable.gxy_jzgx_ic_patient_default)
                        .transform(new GlideCircleTransform(2, Color.parseColor("#F2F2F2"))),
                imageView, null);
    }

    /**
     * 加载用户头像
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadHeaderUrl(Context context, String url, RequestOptions requestOptions,
                                     ImageView imageView, LoadImgListener loadImgListener) {
        // Both branches end in loadImgForListener, since loadImageUrl with a URL forwards there
        // with a null listener.
        if(loadImgListener != null) {
            loadImgForListener(context, url, imageView, requestOptions, loadImgListener);
        }else {
            loadImageUrl(context, url, imageView, requestOptions);
        }
    }

    public static void loadImageUrl(Context context, int id, final ImageView imageView,
                                    final RequestOptions requestOptions) {
        if (context == null) {
            return;
        }
        // Glide rejects a load started for a destroyed Activity by throwing, so such a request is
        // dropped silently here instead. A context that is not an Activity skips this check.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        }
        // Glide.with ties the request to the context's lifecycle, and into replaces any earlier
        // request on the same ImageView.
        Glide.with(context)
                .asBitmap()
                .load(id)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 加载图片
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageUrl(Context context, String url, ImageView imageView, final RequestOptions requestOptions) {
        loadImgForListener(context, url, imageView, requestOptions, null);
    }

    /**
     * Unlike the resource-id loader, this one attaches a RequestListener so callers can react to
     * the outcome; a null listener just makes both callbacks no-ops.
     */
    public static void loadImgForListener(Context context, String url , ImageView imageView,
                                            final RequestOptions requestOptions, final LoadImgListener loadImgListener){
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // The callback runs before Glide applies the error drawable; returning
                        // false lets Glide still show it.
                        if(loadImgListener != null){
                            loadImgListener.onLoadFailed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if(loadImgListener != null){
                            loadImgListener.onResourceReady(resource);
                        }
                        // Returning false leaves Glide to set the bitmap on the ImageView as usual
                        // after the callback.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Callbacks for a URL load: onResourceReady receives the decoded Bitmap, and onLoadFailed
     * receives no error details.
     */
    public interface LoadImgListener{
        void onResourceReady(Bitmap resource);
        void onLoadFailed();
    }

    /**
     * maxBorderSize goes straight to GlideCircleTransform, together with the same light grey
     * colour used for avatars.
     */
    public static void loadCircleImage(Context context, String url, ImageView ivHeader, int defaultFallbackImage, int maxBorderSize) {
        loadImageUrl(context, url, ivHeader,
                getOptions(defaultFallbackImage, defaultFallbackImage)
                        .transform(new GlideCircleTransform(maxBorderSize, Color.parseColor("#F2F2F2"))));
    }

}
