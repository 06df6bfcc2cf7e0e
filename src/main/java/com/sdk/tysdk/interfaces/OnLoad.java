/*
 * Gets picked image URI strings; TYActivity always passes isUncompress as false.
 */
package com.sdk.tysdk.interfaces;

import java.util.List;

public interface OnLoad {
    void onLoaded(List<String> arrayList, boolean isUncompress);
}
