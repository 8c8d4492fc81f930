// Stand-in for GalleryFinal (not served): a content Uri for a file of the app, served by this provider
// (declared in the manifest with authority <package>.galleryfinal.fileprovider).
package cn.finalteam.galleryfinal.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProviderCompat extends FileProvider {
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".galleryfinal.fileprovider", file);
    }
}
