/*
 * Carries one final version string, fixed when the event is built.
 */
package com.sdk.tysdk.event;

public class VerEvent {
    public final String version;

    public VerEvent(String version) {
        this.version = version;
    }
}
