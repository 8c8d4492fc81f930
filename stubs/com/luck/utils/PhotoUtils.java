// Stand-in for the maker's picture-selector helpers (com.luck.utils): the picture viewer is the system's;
// pictures come from the system's camera or gallery, uncropped and uncompressed.
package com.luck.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public class PhotoUtils {

    /** Opens the picture at position with the system viewer; a local path is shown as a file. */
    public static void showBigPicture(Activity activity, ArrayList<String> urls, int position, boolean isLocal) {
        if (urls == null || position < 0 || position >= urls.size()) return;
        String url = urls.get(position);
        Uri uri = url.startsWith("/") ? Uri.parse("file://" + url) : Uri.parse(url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*"));
    }

    /** Up to max pictures from the camera (one) or the gallery. */
    public static void openAndCompress(FragmentActivity activity, boolean takePhoto, int max, OnPhotoResultCallback callback) {
        PhotoPickFragment.pick(activity, takePhoto, max, callback);
    }

    /** Pictures from the camera (one) or the gallery, as many as the gallery gives. */
    public static void openAndCompress(FragmentActivity activity, boolean takePhoto, OnPhotoResultCallback callback) {
        PhotoPickFragment.pick(activity, takePhoto, Integer.MAX_VALUE, callback);
    }

    /** One picture, to be cropped to width:height. */
    public static void openSingleCropAndCompress(FragmentActivity activity, boolean takePhoto, int width, int height, OnPhotoResultCallback callback) {
        PhotoPickFragment.pick(activity, takePhoto, 1, callback);
    }

    /** One picture, to be cropped to a circle. */
    public static void openSingleCropCircleAndCompress(FragmentActivity activity, boolean takePhoto, OnPhotoResultCallback callback) {
        PhotoPickFragment.pick(activity, takePhoto, 1, callback);
    }
}
