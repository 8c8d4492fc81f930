// Stand-in for Tencent's chat UI library, TUIKit (not served): where downloaded chat pictures and recordings go.
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Environment;

public class TUIKitConstants {
    public static final String IMAGE_DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + "/tuikit/image/download/";
    public static final String RECORD_DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + "/tuikit/record/download/";
}
