// Stand-in for the maker's picture-selector fork: the engine the host supplies; no member is called by this app.
package com.luck.picture.jzgx.engine;

public interface PictureSelectorEngine {
}
