/*
 * Subclass of androidx FileProvider with no overrides, so it behaves exactly like FileProvider
 * under its own name.
 */
package com.fentedex.common.provider;

import androidx.core.content.FileProvider;

public class CustomDocFileProvider  extends FileProvider{
}
