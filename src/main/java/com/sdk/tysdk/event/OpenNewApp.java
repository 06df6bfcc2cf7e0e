/*
 * Carries an app scheme, a download URL and a uid, all final and fixed when the event is built.
 */
package com.sdk.tysdk.event;

public class OpenNewApp {
    public final String appScheme;
    public final String downloadUrl;
    public final String uid;

    public OpenNewApp(String appScheme, String downloadUrl, String uid) {
        this.appScheme = appScheme;
        this.downloadUrl = downloadUrl;
        this.uid = uid;
    }
}
