package com.sdk.tysdk.TYEvent;

import org.greenrobot.eventbus.EventBus;

/** The SDK's event bus, shared by the web screens and whoever subscribes to their events. */
public class TYEvent {
    /**
     * Its own instance, not EventBus.getDefault(), so events posted here reach only subscribers
     * registered here.
     */
    private static final EventBus BUS = new EventBus();

    public static EventBus getDefault() {
        return BUS;
    }
}
