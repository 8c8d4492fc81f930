// Stand-in for GalleryFinal (not served): takes a picture with the system camera into a file, crops it when the
// FunctionConfig asks, and hands it to GalleryFinal's callback.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.utils.FileProviderCompat;

public class PhotoEditActivity extends Activity {
    private static final int TAKE = 2;
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photo = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "galleryfinal_camera.jpg");
        if (savedInstanceState == null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProviderCompat.getUriForFile(this, photo))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, TAKE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && photo.exists()) {
            File taken = new File(photo.getParent(), "galleryfinal_" + System.nanoTime() + ".jpg");
            photo.renameTo(taken);
            List<String> paths = new ArrayList<>();
            paths.add(taken.getAbsolutePath());
            deliver(this, paths);
        }
        finish();
    }

    /** Crops each new picture when the config asks, then calls the waiting callback once. */
    static void deliver(Activity activity, List<String> paths) {
        FunctionConfig config = GalleryFinal.currentConfig;
        List<String> result = new ArrayList<>();
        for (String path : paths) {
            boolean crop = (config.forceCrop || config.enableCrop) && !config.selected.contains(path);
            result.add(crop ? crop(activity, path, config) : path);
        }
        GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.callback;
        GalleryFinal.callback = null;
        if (callback != null) {
            callback.onHanlderSuccess(GalleryFinal.requestCode, PhotoSelectActivity.toPhotos(result));
        }
    }

    /** The centre of the picture in the crop's proportions (a square without them), scaled to the crop's size. */
    private static String crop(Activity activity, String path, FunctionConfig config) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) return path;
        // This stub crops the picture's centre without any screen, whereas GalleryFinal's
        // PhotoEditActivity shows the picture so the user sets the crop.
        int w = config.cropWidth > 0 ? config.cropWidth : Math.min(source.getWidth(), source.getHeight());
        int h = config.cropHeight > 0 ? config.cropHeight : w;
        float scale = Math.min(source.getWidth() / (float) w, source.getHeight() / (float) h);
        int cw = Math.round(w * scale), ch = Math.round(h * scale);
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - cw) / 2, (source.getHeight() - ch) / 2, cw, ch);
        Bitmap scaled = Bitmap.createScaledBitmap(cut, w, h, true);
        File out = new File(activity.getCacheDir(), "galleryfinal_crop_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return path;
        }
    }
}
