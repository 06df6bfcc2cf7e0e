// Stand-in for the channel SDK's listener (the channel's SDK is not rebuilt).
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;

public interface TYRSDKListener {
    /** code 1: init succeeded; 0: failed. */
    void onInitChange(int code, String msg);

    /** code 2: signed in; 3: failed. */
    void onLoginChange(int code, TYRLoginBean tyrLoginBean);

    /** code 4: paid; 5 to 7: not paid. */
    void onPayResult(int code, TYRPayBean tyrPayBean);

    void onSwitchAccount(TYRLoginBean tyrLoginBean);
}
