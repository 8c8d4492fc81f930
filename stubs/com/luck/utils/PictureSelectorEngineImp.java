// Stand-in for the maker's picture-selector wrapper: the engine the application hands the selector.
package com.luck.utils;

import com.luck.picture.jzgx.engine.PictureSelectorEngine;

public class PictureSelectorEngineImp implements PictureSelectorEngine {
}
