package com.sdk.tysdk.event;

/** Whether the page shows the bottom button, with its tip, button text and the page function that it calls. */
public class WebViewFuncEvent {
    public final boolean isShow;
    public final String text;
    public final String buttonText;
    public final String func;

    public WebViewFuncEvent(boolean isShow, String text, String buttonText, String func) {
        this.isShow = isShow;
        this.text = text;
        this.buttonText = buttonText;
        this.func = func;
    }

    /**
     * Text, button text and func all stay null, so this form offers no page function to call.
     */
    public WebViewFuncEvent(boolean isShow) {
        this(isShow, null, null, null);
    }
}
