package com.fentedex.prescribe.entity;

/**
 * Posted when a quick phrase is picked; carries its text to the screen that asked for it.
 */
public class SelectQuickEvent {
    private final String content;

    public SelectQuickEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
