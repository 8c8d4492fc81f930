package com.tencent.qcloud.tim.uikit.base;

import android.support.v4.content.FileProvider;

/**
 * Adds nothing, so it behaves exactly like FileProvider.
 */
public class UikitFileprovider extends FileProvider {
}
