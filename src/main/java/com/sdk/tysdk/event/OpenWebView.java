/*
 * Carries one URL string, final and fixed when the event is built.
 */
package com.sdk.tysdk.event;

public class OpenWebView {
    public final String url;

    public OpenWebView(String url) {
        this.url = url;
    }
}
