// Stand-in for the maker's picture-selector fork: what the host application gives the selector.
package com.luck.picture.jzgx.app;

import android.content.Context;

import com.luck.picture.jzgx.engine.PictureSelectorEngine;

public interface IApp {
    Context getAppContext();

    PictureSelectorEngine getPictureSelectorEngine();
}
