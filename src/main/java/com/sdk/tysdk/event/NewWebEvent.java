/*
 * Carries a page title and a URL, both final and set once.
 */
package com.sdk.tysdk.event;

public class NewWebEvent {
    public final String title;
    public final String url;

    public NewWebEvent(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
