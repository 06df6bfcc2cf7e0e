/*
 * Carries a numeric appId and a uid string, both fixed at construction.
 */
package com.sdk.tysdk.event;

public class OpenAppEvent {
    public final int appId;
    public final String uid;

    public OpenAppEvent(int appId, String uid) {
        this.appId = appId;
        this.uid = uid;
    }
}
