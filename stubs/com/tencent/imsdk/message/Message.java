// Stand-in for Tencent IM (imsdk-plus) and its chat UI, TUIKit (not served; the served imsdk talks to Tencent's
// servers through native code): messages are plain data, and each conversation's messages are kept in the app.
package com.tencent.imsdk.message;

import java.util.ArrayList;
import java.util.List;

/** A message's elements in order. */
public class Message {
    private final List<MessageBaseElement> elements = new ArrayList<>();

    public List<MessageBaseElement> getMessageBaseElements() {
        return elements;
    }
}
