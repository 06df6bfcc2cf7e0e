/*
 * Carries the title, content and button text of a message dialog, all final and set once.
 */
package com.sdk.tysdk.event;

public class NewMessageDialogEvent {
    public final String title;
    public final String content;
    public final String buttonText;

    public NewMessageDialogEvent(String title, String content, String buttonText) {
        this.title = title;
        this.content = content;
        this.buttonText = buttonText;
    }
}
