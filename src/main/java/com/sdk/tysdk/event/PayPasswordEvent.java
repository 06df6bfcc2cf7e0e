/*
 * Carries one final flag, isSet, fixed when the event is built.
 */
package com.sdk.tysdk.event;

public class PayPasswordEvent {
    public final boolean isSet;

    public PayPasswordEvent(boolean isSet) {
        this.isSet = isSet;
    }
}
