// Stand-in for the channel SDK's exit check answer (the channel's SDK is not rebuilt).
package com.tygrm.sdk.cb;

public interface ITYRBackCallBack {
    void onChannelExcit();

    void onGameExcit();
}
