// Stand-in for Tencent IM (imsdk-plus) and its chat UI, TUIKit (not served; the served imsdk talks to Tencent's
// servers through native code): messages are plain data, and each conversation's messages are kept in the app.
package com.tencent.imsdk.message;

public class CustomElement extends MessageBaseElement {
    private final byte[] data;

    public CustomElement(byte[] data) {
        super(CUSTOM);
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
