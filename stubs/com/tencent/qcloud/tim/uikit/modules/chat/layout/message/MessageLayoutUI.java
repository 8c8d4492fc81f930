// Stand-in for Tencent's chat UI library, TUIKit (not served): how messages are drawn: avatars, bubbles and names.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.graphics.drawable.Drawable;
import android.view.View;

public class MessageLayoutUI {
    /** The drawing settings shared by every message list; none is set here, so the defaults apply. */
    public static class Properties {
        private static final Properties INSTANCE = new Properties();
        private int avatar;
        private int avatarRadius;
        private int[] avatarSize;
        private Drawable leftBubble;
        private Drawable rightBubble;
        private int nameFontColor;
        private int nameFontSize;
        private int leftNameVisibility = View.GONE;
        private int rightNameVisibility = View.GONE;

        public static Properties getInstance() {
            return INSTANCE;
        }

        public int getAvatar() {
            return avatar;
        }

        public int getAvatarRadius() {
            return avatarRadius;
        }

        public int[] getAvatarSize() {
            return avatarSize;
        }

        public Drawable getLeftBubble() {
            return leftBubble;
        }

        public Drawable getRightBubble() {
            return rightBubble;
        }

        public int getNameFontColor() {
            return nameFontColor;
        }

        public int getNameFontSize() {
            return nameFontSize;
        }

        public int getLeftNameVisibility() {
            return leftNameVisibility;
        }

        public int getRightNameVisibility() {
            return rightNameVisibility;
        }
    }
}
