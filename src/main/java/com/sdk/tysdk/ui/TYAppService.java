/*
 * Keeps SDK state in public static fields: one copy per process, read and written by any code
 * without an instance.
 */
package com.sdk.tysdk.ui;

import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.bean.TYUserInfo;

/** The SDK's state in memory. */
public class TYAppService {
    public static TYUserInfo tyuserinfo;
    public static boolean hasnewnotice;
    public static int hassetpaypassword;
    public static NewInitSdkBean sNewInitSdkBean;
    public static boolean isBindPhone;
    public static boolean isYub;
}
