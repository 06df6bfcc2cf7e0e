/*
 * Gets jump actions, web back presses and JSCallBackBean results from the bridge.
 */
package com.sdk.tysdk.interfaces;

import com.sdk.tysdk.bean.JSCallBackBean;

public interface OnJSCallBack {
    void jump(String action, String back);

    void onWebBack();

    void onCallBack(JSCallBackBean jsCallBackBean);
}
