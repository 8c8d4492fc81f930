// Stand-in for the maker's photo picker (com.ralvomex.photo): a dialog offers the camera or the
// gallery and hands on to the picture-selector stand-in; no cropping.
package com.ralvomex.photo;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.luck.utils.PhotoUtils;

public class XPhotoPicker {

    public interface OnChooseResult {
        void result(String path);
    }

    private final FragmentActivity activity;

    public XPhotoPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public XPhotoPicker setCrop(boolean crop) {
        return this;
    }

    public void openChooseDialog(OnChooseResult result) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) ->
                        PhotoUtils.openAndCompress(activity, which == 0, 1, list -> {
                            if (!list.isEmpty()) {
                                result.result(list.get(0));
                            }
                        }))
                .show();
    }
}
