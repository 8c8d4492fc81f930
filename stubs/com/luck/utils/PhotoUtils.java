// Stand-in for the maker's picture-selector helpers (com.luck.utils): the picture viewer is the system's;
// there is no picture library to pick from.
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

    /** No picture library here: the selection comes back empty, as when the user picks nothing. */
    public static void openAndCompress(Activity activity, boolean takePhoto, int max, OnPhotoResultCallback callback) {
        callback.pictureList(Collections.emptyList());
    }

    public static void openAndCompress(Activity activity, boolean takePhoto, OnPhotoResultCallback callback) {
        openAndCompress(activity, takePhoto, 1, callback);
    }
}
