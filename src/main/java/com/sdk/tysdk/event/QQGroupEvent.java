/*
 * Carries one final key string, fixed when the event is built.
 */
package com.sdk.tysdk.event;

public class QQGroupEvent {
    public final String key;

    public QQGroupEvent(String key) {
        this.key = key;
    }
}
