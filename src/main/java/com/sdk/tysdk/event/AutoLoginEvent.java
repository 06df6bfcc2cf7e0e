/*
 * Carries one immutable flag, isAutoLogin, fixed when the event is built.
 */
package com.sdk.tysdk.event;

public class AutoLoginEvent {
    public final boolean isAutoLogin;

    public AutoLoginEvent(boolean isAutoLogin) {
        this.isAutoLogin = isAutoLogin;
    }
}
