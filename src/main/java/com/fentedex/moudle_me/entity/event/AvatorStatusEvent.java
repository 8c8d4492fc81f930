package com.fentedex.moudle_me.entity.event;

/**
 * 头像已提交审核: carries the new avatar's local path.
 */
public class AvatorStatusEvent {
    public String path;

    public AvatorStatusEvent(String path) {
        this.path = path;
    }
}
