// Stand-in for GalleryFinal (cn.finalteam.galleryfinal, not served): picks pictures with the system's picker
// (PhotoSelectActivity) or takes one with the camera (PhotoEditActivity), crops when asked, and hands the files
// to the callback as PhotoInfo.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {
    private static CoreConfig coreConfig;
    static FunctionConfig currentConfig;
    static int requestCode;
    static OnHanlderResultCallback callback;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        openGallerySingle(requestCode, defaultConfig(), callback);
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, new FunctionConfig.Builder().setMutiSelectMaxSize(1).setEnableCrop(config.enableCrop)
                .setForceCrop(config.forceCrop).setCropWidth(config.cropWidth).setCropHeight(config.cropHeight)
                .build(), callback, PhotoSelectActivity.class);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, PhotoSelectActivity.class);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        openCamera(requestCode, defaultConfig(), callback);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, PhotoEditActivity.class);
    }

    private static FunctionConfig defaultConfig() {
        return coreConfig != null && coreConfig.functionConfig != null
                ? coreConfig.functionConfig : new FunctionConfig.Builder().build();
    }

    private static void open(int code, FunctionConfig config, OnHanlderResultCallback resultCallback, Class<?> screen) {
        if (coreConfig == null) {
            if (resultCallback != null) resultCallback.onHanlderFailure(code, "GalleryFinal is not initialised");
            return;
        }
        requestCode = code;
        currentConfig = config;
        callback = resultCallback;
        coreConfig.context.startActivity(new Intent(coreConfig.context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
