// Stand-in for Tencent IM (imsdk-plus) and its chat UI, TUIKit (not served; the served imsdk talks to Tencent's
// servers through native code): messages are plain data, and each conversation's messages are kept in the app.
package com.tencent.imsdk.message;

public class MessageBaseElement {
    public static final int TEXT = 1, CUSTOM = 2;
    private final int elementType;

    public MessageBaseElement(int elementType) {
        this.elementType = elementType;
    }

    /** 1 text, 2 custom. */
    public int getElementType() {
        return elementType;
    }
}
