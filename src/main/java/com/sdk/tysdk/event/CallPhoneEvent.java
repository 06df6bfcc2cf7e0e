/*
 * Carries one phone string, fixed when the event is built.
 */
package com.sdk.tysdk.event;

public class CallPhoneEvent {
    public final String phone;

    public CallPhoneEvent(String phone) {
        this.phone = phone;
    }
}
