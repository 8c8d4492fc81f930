// Stand-in for the maker's picture-selector helpers (com.luck.utils): the pictures chosen.
package com.luck.utils;

import java.util.List;

public interface OnPhotoResultCallback {

    /** Local paths of the chosen pictures; empty when none was chosen. */
    void pictureList(List<String> list);
}
