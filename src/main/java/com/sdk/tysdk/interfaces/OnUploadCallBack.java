/*
 * Gets one URI string; PhotoHandler sends the first picked image.
 */
package com.sdk.tysdk.interfaces;

public interface OnUploadCallBack {
    void onSucc(String url);
}
