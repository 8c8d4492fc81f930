// Stand-in for the maker's picture-selector helpers (com.luck.utils): receives the paths of the picked pictures.
package com.luck.utils;

import java.util.List;

public interface OnPhotoResultCallback {
    void pictureList(List<String> pictureList);
}
