package com.sdk.tysdk.bean;

/** What the SDK's init answered. */
public class NewInitSdkBean {
    /**
     * Public field; it stays null until something assigns it.
     */
    public String tyyappdownloadurl;
}
