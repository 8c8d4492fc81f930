// Stand-in for Tencent's chat UI library, TUIKit (not served): a message list, an input bar and a chat manager
// that keeps each conversation's messages in the app.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/** A row with the sender's picture on its side and the message in a bubble. */
public abstract class MessageContentHolder extends MessageBaseHolder {
    public FrameLayout msgContentFrame;
    public LinearLayout msgContentLinear;
    /** The avatars of the doctor (right) and the patient (left) that the older chat screens draw. */
    public static String iconLeftUrl, iconRightUrl;
    public TextView isReadText;
    public TextView unreadAudioText;
    public ImageView leftUserIcon, rightUserIcon;
    protected MessageLayout.Style style;

    public MessageContentHolder(View itemView) {
        super(itemView);
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl);
        msgContentLinear = itemView.findViewById(R.id.msg_content_ll);
        isReadText = itemView.findViewById(R.id.is_read_tv);
        unreadAudioText = itemView.findViewById(R.id.audio_unread);
        leftUserIcon = itemView.findViewById(R.id.left_user_icon_view);
        rightUserIcon = itemView.findViewById(R.id.right_user_icon_view);
    }

    public void setStyle(MessageLayout.Style style) {
        this.style = style;
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        boolean self = msg.isSelf();
        leftUserIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.GONE);
        ((LinearLayout) itemView).setGravity(self ? Gravity.END : Gravity.START);
        if (style != null) {
            if (style.docAvatar != 0) rightUserIcon.setImageResource(style.docAvatar);
            if (style.patAvatar != 0) leftUserIcon.setImageResource(style.patAvatar);
            if (!self && style.leftBubble != null) msgContentFrame.setBackground(style.leftBubble);
        }
        isReadText.setVisibility(View.GONE);
        unreadAudioText.setVisibility(View.GONE);
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, getAdapterPosition(), msg);
            return true;
        });
        layoutVariableViews(msg, position);
    }

    public abstract void layoutVariableViews(MessageInfo msg, int position);
}
