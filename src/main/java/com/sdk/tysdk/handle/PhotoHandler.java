/*
 * Asks its TYActivity for a single image and passes the first URI string to
 * OnUploadCallBack.onSucc. The callback gets a local URI, because nothing here uploads the image.
 */
package com.sdk.tysdk.handle;

import com.sdk.tysdk.interfaces.OnLoad;
import com.sdk.tysdk.interfaces.OnUploadCallBack;
import com.sdk.tysdk.ui.TYActivity;

import java.util.List;

/** Picks one image and hands its URI on. */
public class PhotoHandler {
    private final TYActivity activity;
    private final OnUploadCallBack callBack;

    public PhotoHandler(TYActivity activity, OnUploadCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    public void showChosseItem(String title) {
        activity.pickImages(title, 1, new OnLoad() {
            @Override
            public void onLoaded(List<String> arrayList, boolean isUncompress) {
                // Nothing reaches the callback when the list is empty, or when the pick was
                // cancelled.
                if (!arrayList.isEmpty()) {
                    callBack.onSucc(arrayList.get(0));
                }
            }
        });
    }
}
