package com.sdk.tysdk.bean;

import com.sdk.tysdk.event.WebViewFuncEvent;

/** What the bridge hands its OnJSCallBack: the bottom button's event, or nothing for closewebview. */
public class JSCallBackBean {
    public WebViewFuncEvent webViewFuncEvent;

    /**
     * Leaves webViewFuncEvent null, which is the closewebview case.
     */
    public JSCallBackBean() {
    }

    public JSCallBackBean(WebViewFuncEvent webViewFuncEvent) {
        this.webViewFuncEvent = webViewFuncEvent;
    }
}
