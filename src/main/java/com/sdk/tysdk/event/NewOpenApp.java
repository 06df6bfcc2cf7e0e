/*
 * Carries one app scheme string, fixed when the event is built.
 */
package com.sdk.tysdk.event;

public class NewOpenApp {
    public final String appScheme;

    public NewOpenApp(String appScheme) {
        this.appScheme = appScheme;
    }
}
