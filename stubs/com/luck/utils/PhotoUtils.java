// Stand-in for the maker's picture-selector helpers (com.luck.utils): the picture viewer is the system's; the
// selector is not part of this build, so opening it picks no picture.
package com.luck.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;

public class PhotoUtils {

    /** Opens the picture at position with the system viewer; a local path is shown as a file. */
    public static void showBigPicture(Activity activity, ArrayList<String> urls, int position, boolean isLocal) {
        if (urls == null || position < 0 || position >= urls.size()) return;
        String url = urls.get(position);
        Uri uri = url.startsWith("/") ? Uri.parse("file://" + url) : Uri.parse(url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*"));
    }

    /** Opens the selector (camera or album) for up to max pictures; none is picked here. */
    public static void openAndCompress(Activity activity, boolean takePhoto, int max, OnPhotoResultCallback callback) {
        callback.pictureList(Collections.emptyList());
    }

    /** Opens the selector for one picture cropped to the given aspect; none is picked here. */
    public static void openSingleCropAndCompress(Activity activity, boolean takePhoto, int aspectX, int aspectY,
                                                 OnPhotoResultCallback callback) {
        callback.pictureList(Collections.emptyList());
    }
}
