/*
 * Gets the pay password dialog's answer: the typed password, forget, or close.
 */
package com.sdk.tysdk.interfaces;

public interface PayPassCallBack {
    void pay(String pwd);

    void forget();

    void close();
}
