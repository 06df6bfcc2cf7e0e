/*
 * Carries a path string and an int index, both set once.
 */
package com.sdk.tysdk.event;

public class OpenImagsEvent {
    public final String path;
    public final int index;

    public OpenImagsEvent(String path, int index) {
        this.path = path;
        this.index = index;
    }
}
