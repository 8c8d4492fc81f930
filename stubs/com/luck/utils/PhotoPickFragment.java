// Stand-in for the maker's picture-selector helpers (com.luck.utils): a headless fragment that asks
// the system's camera or gallery for pictures and copies them to the cache folder.
package com.luck.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickFragment extends Fragment {

    private boolean takePhoto;
    private int max;
    private OnPhotoResultCallback callback;

    static void pick(FragmentActivity activity, boolean takePhoto, int max, OnPhotoResultCallback callback) {
        PhotoPickFragment fragment = new PhotoPickFragment();
        fragment.takePhoto = takePhoto;
        fragment.max = max;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "photo").commitNowAllowingStateLoss();
        Intent intent;
        if (takePhoto) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        }
        fragment.startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<String> paths = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                if (takePhoto) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    File file = newFile();
                    try (OutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                    paths.add(file.getAbsolutePath());
                } else {
                    List<Uri> uris = new ArrayList<>();
                    ClipData clip = data.getClipData();
                    if (clip != null) {
                        for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                    } else if (data.getData() != null) {
                        uris.add(data.getData());
                    }
                    for (Uri uri : uris.subList(0, Math.min(max, uris.size()))) {
                        File file = newFile();
                        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                             OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                        }
                        paths.add(file.getAbsolutePath());
                    }
                }
            } catch (Exception e) {
                paths.clear();
            }
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        callback.pictureList(paths);
    }

    private File newFile() {
        return new File(requireContext().getCacheDir(), "photo_" + System.nanoTime() + ".jpg");
    }
}
