package com.ralvomex.xlibs.core;

import androidx.databinding.BindingAdapter;

import com.ralvomex.xlibs.widget.NetImageView;

/**
 * The library's binding adapters.
 */
public class databinding {

    /** Loads the picture at uri with rounded corners; no uri leaves the view as it is. */
    @BindingAdapter("srcRounded")
    public static void srcRounded(NetImageView view, String uri) {
        if (uri != null && !uri.isEmpty()) {
            view.loadWithRounded(uri, 0, 10);
        }
    }
}
