// Stand-in for Tencent's chat UI library, TUIKit (not served): a message list, an input bar and a chat manager
// that keeps each conversation's messages in the app.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/** A row for a text or custom message; a custom drawer may put its own view in the bubble or the row. */
public class MessageCustomHolder extends MessageContentHolder implements ICustomMessageViewGroup {
    public TextView msgBodyText;

    public MessageCustomHolder(View itemView) {
        super(itemView);
        msgBodyText = itemView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        View drawn = itemView.findViewById(R.id.custom_item_view);
        if (drawn != null) ((ViewGroup) itemView).removeView(drawn);
        msgContentLinear.setVisibility(View.VISIBLE);
        msgContentFrame.removeAllViews();
        msgContentFrame.addView(msgBodyText);
        msgBodyText.setText(msg.getExtra() == null ? "" : msg.getExtra().toString());
        if (style != null) {
            if (style.fontSize > 0) msgBodyText.setTextSize(style.fontSize);
            msgBodyText.setTextColor(msg.isSelf() ? style.rightFontColor : style.leftFontColor);
        }
    }

    @Override
    public void addMessageItemView(View view) {
        msgContentLinear.setVisibility(View.GONE);
        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        FrameLayout drawn = new FrameLayout(itemView.getContext());
        drawn.setId(R.id.custom_item_view);
        drawn.addView(view);
        ((LinearLayout) itemView).addView(drawn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addMessageContentView(View view) {
        msgContentFrame.removeAllViews();
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        msgContentFrame.addView(view);
    }
}
