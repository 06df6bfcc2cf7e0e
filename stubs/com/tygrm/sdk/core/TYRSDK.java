// Stand-in for the channel's sign-in and billing SDK, which is not rebuilt: init succeeds, login signs a
// local player in, pay answers unpaid (code 5) unless a test sets payCode, and the rest logs what it gets.
package com.tygrm.sdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.google.gson.Gson;
import com.sdk.tysdk.bean.TYUserInfo;
import com.sdk.tysdk.ui.TYAppService;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.TYRSDKListener;

import java.util.UUID;

public class TYRSDK {
    private static final String TAG = "TYRSDK";
    private static final TYRSDK INSTANCE = new TYRSDK();
    private static final int LOCAL_UID = 1;
    /** The code that pay answers; only a test sets another. */
    public static int payCode = 5;
    private TYRSDKListener listener;
    private TYRLoginBean loginBean;

    public static TYRSDK getInstance() {
        return INSTANCE;
    }

    public void TYRInit(Activity activity, TYRSDKListener listener) {
        this.listener = listener;
        listener.onInitChange(1, "init");
    }

    public void login() {
        TYAppService.tyuserinfo = new TYUserInfo(LOCAL_UID, null);
        loginBean = new TYRLoginBean(UUID.randomUUID().toString(), String.valueOf(LOCAL_UID));
        listener.onLoginChange(2, loginBean);
    }

    /** What the SDK's own account screen does when the player switches account. */
    public void switchAccount() {
        TYAppService.tyuserinfo = null;
        listener.onSwitchAccount(loginBean);
    }

    public void pay(TYRPayGameParams params) {
        log("pay " + new Gson().toJson(params));
        listener.onPayResult(payCode, new TYRPayBean());
    }

    public void reportedRoleInfo(TYRUploadInfo info) {
        log("reportedRoleInfo " + new Gson().toJson(info));
    }

    public void onKeyDown(Activity activity, final ITYRBackCallBack callBack) {
        new AlertDialog.Builder(activity).setMessage("退出游戏？")
                .setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onGameExcit();
                    }
                })
                .setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onChannelExcit();
                    }
                }).show();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        log("onRequestPermissionsResult " + requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    public void onConfigurationChanged(Configuration newConfig, Activity activity) {
        log("onConfigurationChanged");
    }

    public void onNewIntent(Intent intent, Activity activity) {
        log("onNewIntent " + intent);
    }

    public void onCreate(Activity activity) {
        log("onCreate");
    }

    public void onStart(Activity activity) {
        log("onStart");
    }

    public void onRestart(Activity activity) {
        log("onRestart");
    }

    public void onResume(Activity activity) {
        log("onResume");
    }

    public void onPause(Activity activity) {
        log("onPause");
    }

    public void onStop(Activity activity) {
        log("onStop");
    }

    public void onDestroy(Activity activity) {
        log("onDestroy");
    }

    private static void log(String msg) {
        Log.i(TAG, msg);
    }
}
