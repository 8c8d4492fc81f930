package com.fentedex.common.bean.event;

/**
 * General EventBus message. type tells subscribers what it is about; msg carries one typed value,
 * message a separate text and messages a pair of texts (for example a hospital code and name).
 */
public class MessageEvent<T> {

    private int type;
    private T msg;
    private String message;
    private Object[] messages;

    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, T msg) {
        this.type = type;
        this.msg = msg;
    }

    /**
     * The two texts are read back from getMessages() as [0] and [1].
     */
    public MessageEvent(int type, String key, String value) {
        this.type = type;
        this.messages = new Object[]{key, value};
    }

    public int getType() {
        return type;
    }

    public T getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object[] getMessages() {
        return messages;
    }
}
