// Stand-in for Tencent's chat UI library, TUIKit (not served): one action of the input bar's "more" menu.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore;

import android.view.View;

public class InputMoreActionUnit {
    private int iconResId;
    private int titleId;
    private View.OnClickListener onClickListener;

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
