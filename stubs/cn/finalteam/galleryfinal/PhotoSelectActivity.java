// Stand-in for GalleryFinal (not served): opens the system's picture picker and hands the chosen pictures, copied
// to files, to GalleryFinal's callback after the ones already selected.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class PhotoSelectActivity extends Activity {
    static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Unlike GalleryFinal, which shows its own grid of the device's photos, this stub
            // hands the choice to whichever app answers ACTION_GET_CONTENT for images.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, GalleryFinal.currentConfig.maxSize > 1);
            startActivityForResult(intent, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        FunctionConfig config = GalleryFinal.currentConfig;
        List<String> paths = new ArrayList<>(config.selected);
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        try {
            for (Uri uri : uris) {
                if (paths.size() >= Math.max(1, config.maxSize)) break;
                paths.add(copy(uri).getAbsolutePath());
            }
            PhotoEditActivity.deliver(this, paths);
        } catch (Exception e) {
            if (GalleryFinal.callback != null) {
                GalleryFinal.callback.onHanlderFailure(GalleryFinal.requestCode, "图片读取失败");
            }
        }
        finish();
    }

    private File copy(Uri uri) throws Exception {
        // Callers get paths to copies in the cache, not to the pictures where they are stored, as
        // GalleryFinal gives.
        File file = new File(getCacheDir(), "galleryfinal_" + System.nanoTime() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
        return file;
    }

    static List<PhotoInfo> toPhotos(List<String> paths) {
        List<PhotoInfo> photos = new ArrayList<>();
        for (String path : paths) {
            PhotoInfo info = new PhotoInfo();
            info.setPhotoId(path.hashCode());
            info.setPhotoPath(path);
            photos.add(info);
        }
        return photos;
    }
}
