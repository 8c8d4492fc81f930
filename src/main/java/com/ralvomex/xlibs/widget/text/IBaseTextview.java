/*
 * Common contract for the form views to expose their host TextView and get or set the drawn title.
 */
package com.ralvomex.xlibs.widget.text;

import android.widget.TextView;

public interface IBaseTextview {

    public TextView getTextView();

    public String getTitle();

    public void setTitle(String mTitle);
}
