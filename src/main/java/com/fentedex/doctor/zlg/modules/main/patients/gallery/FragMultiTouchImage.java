/*
 * Shows one picture in a zoomable TouchImageView, taken from the fragment arguments "picUrl" and
 * "isLocal". The value is either a network URL or a local file path. Network pictures go through
 * ImageLoader's asynchronous display with memory and disk caching. Local ones are decoded
 * synchronously after toFileUri turns the path into a file URI.
 */
package com.fentedex.doctor.zlg.modules.main.patients.gallery;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseFragment;
import com.fentedex.doctor.zlg.ui.widget.TouchImageView;
import com.fentedex.doctor.zlg.utils.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FragMultiTouchImage extends BaseFragment {

    private TouchImageView tiv_pic;
    private String picUrl;
    private DisplayImageOptions options;
    private boolean isLocal;

    @Override
    public int getContentView() {
        return R.layout.frag_multi_touch_image;
    }

    @Override
    public void findViews() {
        tiv_pic = (TouchImageView) findViewById(R.id.tiv_pic);
    }

    @Override
    public void addListener() {

    }

    @Override
    public void processLogic() {
        // getArguments() must have been set before this runs, as GalleryActivity does. With no
        // arguments this line throws.
        Bundle arguments = this.getArguments();
        picUrl = arguments.getString("picUrl");
        // A missing "isLocal" reads as false, so the value is then treated as a network URL.
        isLocal = arguments.getBoolean("isLocal", false);//默认是网络
        Logger.e("isLocal = "+isLocal);
        Logger.e("picUrl = "+picUrl);
        if (!isLocal) {//网络图片化
            options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
            ImageLoader.getInstance().displayImage(picUrl, tiv_pic, options);
        } else {//本地图片化
            options = new DisplayImageOptions.Builder().build();
            // This call loads on the calling thread. It rebuilds a file URI from the path, which
            // GalleryActivity may pass with or without a "file:" prefix.
            Bitmap imageLocal = ImageLoader.getInstance().loadImageSync(toFileUri(picUrl), options);
            tiv_pic.setImageBitmap(imageLocal);
        }
    }

    private static String toFileUri(String path) {
        String p = path.startsWith("file:") ? path.substring(5) : path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return "file:///" + p;
    }

}
