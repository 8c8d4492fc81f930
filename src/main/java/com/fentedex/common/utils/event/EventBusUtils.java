/*
 * Routes subscriber registration and MessageEvent posting through the default EventBus singleton,
 * so every caller shares one bus. register and unregister check the current state first, which
 * makes repeated or unmatched calls harmless. Sticky posts are kept by the bus for subscribers
 * that register later.
 */
package com.fentedex.common.utils.event;

import com.fentedex.common.bean.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @功能: EventBus工具类
 */
public class EventBusUtils {
    private EventBusUtils() {
    }

    /***
     * 注册EventBus
     *
     * @param subscriber 订阅者
     */
    public static void register(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        // EventBus itself throws if a subscriber that is already registered registers again.
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }

    /**
     * 注销EventBus
     *
     * @param subscriber 订阅者
     */
    public static void unregister(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }

    /**
     * 发送事件
     */
    public static void post(MessageEvent messageEvent) {
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * 发送粘性事件
     *
     * @param messageEvent
     */
    public static void postSticky(MessageEvent messageEvent) {
        EventBus.getDefault().postSticky(messageEvent);
    }
}
