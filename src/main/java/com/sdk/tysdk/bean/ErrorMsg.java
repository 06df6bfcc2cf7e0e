/*
 * Wraps an error text; AppUtils.toAlipay passes one to onInitFail.
 */
package com.sdk.tysdk.bean;

public class ErrorMsg {
    public String msg;

    public ErrorMsg(String msg) {
        this.msg = msg;
    }
}
