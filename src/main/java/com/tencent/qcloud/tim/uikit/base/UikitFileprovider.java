/*
 * Subclass of androidx FileProvider that adds no fields or methods.
 */
package com.tencent.qcloud.tim.uikit.base;

import androidx.core.content.FileProvider;

public class UikitFileprovider extends FileProvider {
}
