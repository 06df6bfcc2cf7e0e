/*
 * Carries a show flag plus title, content and showInfo texts. Every field is final, so a changed
 * dialog needs a new event.
 */
package com.sdk.tysdk.event;

public class DialogEvent {
    public final boolean isShow;
    public final String title;
    public final String content;
    public final String showInfo;

    public DialogEvent(boolean isShow, String title, String content, String showInfo) {
        this.isShow = isShow;
        this.title = title;
        this.content = content;
        this.showInfo = showInfo;
    }
}
