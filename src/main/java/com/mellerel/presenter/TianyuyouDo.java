/*
 * Connects the host game's generic SDK calls to TYRSDK. The constructor starts SDK initialization
 * on the UI thread with tyrsdkListener, each activity lifecycle callback logs and forwards to the
 * matching TYRSDK method, and game requests for login, role reporting, payment and exit become
 * TYRSDK calls. Results come back through tyrsdkListener and reach the game through the inherited
 * send_* and login helpers. child_pay, activity_resume and onPayResult share needCheck and
 * payPending, so each purchase is reported once, either by the SDK result or by a PayCheckDialog
 * on the next resume. logoutFlag, set by logout or an account switch, sends the next login through
 * re-initialization.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.superutil.Constant;
import com.mellerel.superutil.LogUtil;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;

public class TianyuyouDo extends DoHandle {

    /**
     * Field initializers, including tyrsdkListener, run after super(activity) returns and before
     * tyyinit, so TYRInit already gets a listener.
     */
    public TianyuyouDo(Activity activity) {
        super(activity);
        tyyinit();
    }

    /**
     * The init result arrives in onInitChange, which also starts the login when this runs after a
     * logout.
     */
    private void tyyinit() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TYRSDK.getInstance().TYRInit(activity, tyrsdkListener);
            }
        });


    }

    @Override
    public void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.w(Constant.tagWarn, "activity_RequestPermissionsResult");
        TYRSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, activity);
    }

    @Override
    public void activity_Result(int requestCode, int resultCode, Intent data) {
        LogUtil.w(Constant.tagWarn, "activity_Result");
        TYRSDK.getInstance().onActivityResult(requestCode, resultCode, data, activity);
    }

    @Override
    public void activity_configurationChanged(Configuration newConfig) {
        LogUtil.w(Constant.tagWarn, "activity_configurationChanged");
        TYRSDK.getInstance().onConfigurationChanged(newConfig, activity);
    }

    @Override
    public void activity_creat(Activity activity, Bundle savedInstanceState) {
        LogUtil.w(Constant.tagWarn, "activity_creat");
        // Uses the activity passed in, which hides the stored activity field inside this method.
        TYRSDK.getInstance().onCreate(activity);

    }

    @Override
    public void activity_destroy() {
        LogUtil.w(Constant.tagWarn, "activity_destroy");
        TYRSDK.getInstance().onDestroy(activity);
    }

    @Override
    public void activity_newIntent(Intent intent) {
        LogUtil.w(Constant.tagWarn, "activity_newIntent");
        TYRSDK.getInstance().onNewIntent(intent, activity);
    }

    @Override
    public void activity_pause() {
        LogUtil.w(Constant.tagWarn, "activity_pause");
        TYRSDK.getInstance().onPause(activity);
    }

    @Override
    public void activity_restart() {
        LogUtil.w(Constant.tagWarn, "activity_restart");
        TYRSDK.getInstance().onRestart(activity);
    }

    @Override
    public void activity_restore_instance_state(Bundle savedInstanceState) {
        // Only logs; TYRSDK gets no call for saving or restoring instance state.
        LogUtil.w(Constant.tagWarn, "activity_restore_instance_state");
    }

    @Override
    public void activity_resume() {
        LogUtil.w(Constant.tagWarn, "activity_resume");
        TYRSDK.getInstance().onResume(activity);

        // A dialog builder bound to the current order_id is made on every resume, but it is shown
        // only while a payment from child_pay is still waiting for a final result.
        AlertDialog.Builder builder = new PayCheckDialog(activity, new PayCheckDialog.OnSuperPayListener() {
            @Override
            public void onPaymentSuccess() {
                // If onPayResult has already reported this order, payPending is false and the
                // dialog's answer is dropped.
                if (payPending) {
                    payPending = false;
                    send_pay_listen_success("" + joPay);
                }
            }

            @Override
            public void onPaymentError() {
                if (payPending) {
                    payPending = false;
                    send_pay_listen_defeat("" + joPay);
                }
            }
        }).setOrder_id(super.order_id);

        // The flag is cleared right after showing so that later resumes do not open the check
        // dialog again for the same order. payPending lets only the first of the dialog's answer
        // and a late pay result reach the game.
        if (needCheck) {
            builder.show();
            needCheck = false;
        }

    }

    @Override
    public void activity_save_instance_state(Bundle outState) {
        LogUtil.w(Constant.tagWarn, "activity_save_instance_state");
    }

    @Override
    public void activity_start() {
        LogUtil.w(Constant.tagWarn, "activity_start");
        TYRSDK.getInstance().onStart(activity);
    }

    @Override
    public void activity_stop() {
        LogUtil.w(Constant.tagWarn, "activity_stop");
        TYRSDK.getInstance().onStop(activity);
    }

    @Override
    public void child_pay(MellerelPay superPay) {
        LogUtil.w(Constant.tagWarn, "child_pay");
        // Coin count and VIP level come from the stored gameInfor rather than the payment, so
        // game_info has to run before a payment; logout and account switches set gameInfor to
        // null.
        TYRPayGameParams payGameParams = new TYRPayGameParams();
        payGameParams.setRoleid(superPay.getRole_id());
        payGameParams.setCporder_sn(super.order_id);
        payGameParams.setAmount(superPay.getMoney());
        payGameParams.setProduct_name(superPay.getGood_name());
        payGameParams.setBuyNum(superPay.getCount());
        payGameParams.setCoinNum(gameInfor.getMoney());
        payGameParams.setProduct_id(superPay.getGood_id());
        // The product description reuses the good name.
        payGameParams.setProduct_des(superPay.getGood_name());
        payGameParams.setRoleLevel(superPay.getRole_level());
        payGameParams.setRolename(superPay.getRole_name());
        payGameParams.setServerId(superPay.getService_id());
        payGameParams.setServerName(superPay.getService_name());
        payGameParams.setVip(gameInfor.getVip());
        // Both flags are set before pay so that onPayResult and the next activity_resume treat
        // this order as open.
        needCheck=true;
        payPending=true;
        TYRSDK.getInstance().pay(payGameParams);
    }

    /**
     * Set by child_pay; tells the next activity_resume to show the check dialog, and is cleared
     * when the dialog is shown or a final pay code arrives.
     */
    private boolean needCheck=false;
    /**
     * True from child_pay until the first report of the order to the game, from either the dialog
     * or onPayResult; keeps the game from being told twice.
     */
    private boolean payPending=false;
    @Override
    public void game_info(GameInfor gameInfor) {
        LogUtil.w(Constant.tagWarn, "game_info");
        // The info goes to the inherited setData before it is reported to TYRSDK.
        setData(gameInfor);

        TYRUploadInfo tyrUploadInfo = new TYRUploadInfo();
        tyrUploadInfo.setRoleid(gameInfor.getRole_id());
        tyrUploadInfo.setRolename(gameInfor.getRole_name());
        tyrUploadInfo.setRolelevel(gameInfor.getRole_level());
        tyrUploadInfo.setZoneid(gameInfor.getService_id());
        tyrUploadInfo.setZonename(gameInfor.getService_name());
        tyrUploadInfo.setBalance(String.valueOf(gameInfor.getMoney()));
        tyrUploadInfo.setVip(gameInfor.getVip());
        // The party name is always the fixed text "无" and no attachment is sent.
        tyrUploadInfo.setPartyname("无");
        tyrUploadInfo.setAttach(null);
        // The role type picks the upload type, e.g. "levelup" gives UPGRADE; any other string
        // leaves the type unset and the info is still reported.
        if (TextUtils.equals(gameInfor.getRole_type(), "createrole")) {
            tyrUploadInfo.setType(UserUploadType.CREATE_ROLE);
        } else if (TextUtils.equals(gameInfor.getRole_type(), "enterserver")) {
            tyrUploadInfo.setType(UserUploadType.JOIN_SERVER);
        } else if (TextUtils.equals(gameInfor.getRole_type(), "levelup")) {
            tyrUploadInfo.setType(UserUploadType.UPGRADE);
        }

        TYRSDK.getInstance().reportedRoleInfo(tyrUploadInfo);
    }

    @Override
    public void login() {
        LogUtil.w(Constant.tagWarn, "login");
        // After a logout the SDK is initialized again instead of logging in directly; onInitChange
        // with code 1 then calls TYRSDK login because logoutFlag is still set.
        if (logoutFlag) {
            tyyinit();
        } else {
            TYRSDK.getInstance().login();
        }


    }

    @Override
    public void logout() {
        LogUtil.w(Constant.tagWarn, "logout");
        // Clears the user, token, stored join data and game info locally and reports a successful
        // logout with joData's text, read before it is cleared; no TYRSDK call is made here.
        this.super_user_id = null;
        this.super_token = null;
        send_logout_listen_success("" + joData);
        joData = null;
        gameInfor = null;
        logoutFlag = true;
    }

    @Override
    public void logout_game(final LogoutGameListen logoutGameListen) {
        LogUtil.w(Constant.tagWarn, "logout_game");

        // The back-key exit decision is handed to TYRSDK on the UI thread; the channel-exit
        // callback maps to cancel and the game-exit callback to confirm.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TYRSDK.getInstance().onKeyDown(activity, new ITYRBackCallBack() {
                    @Override
                    public void onChannelExcit() {
                        logoutGameListen.cancel();
                    }

                    @Override
                    public void onGameExcit() {
                        logoutGameListen.confirm();
                    }
                });
            }
        });

    }

    @Override
    public void set_game_id(String id) {
        // This method and set_package_name only log the value.
        LogUtil.w(Constant.tagWarn, "set_game_id:" + id);
    }

    @Override
    public void set_package_name(String name) {
        LogUtil.w(Constant.tagWarn, "set_package_name:" + name);
    }

    /**
     * Set by logout and onSwitchAccount; it routes login through tyyinit and makes a successful
     * init start the login.
     */
    public boolean logoutFlag = false;

    /**
     * Inner object, so its callbacks read and change the flags and inherited fields of this
     * instance.
     */
    TYRSDKListener tyrsdkListener = new TYRSDKListener() {
        @Override
        public void onInitChange(int code, String msg) {
            // Code 0 only logs the message; codes other than 0 and 1 are ignored.
            switch (code) {
                case 0:
                    //初始化失败，
                    LogUtil.w(Constant.tagWarn, "初始化失败:" + msg);
                    break;
                case 1:
                    //初始化成功
                    //登出后重新初始化时再次拉起登录
                    LogUtil.w(Constant.tagWarn, "初始化成功");
                    if (logoutFlag) {
                        TYRSDK.getInstance().login();
                    }
                    break;

            }
        }

        @Override
        public void onLoginChange(int code, TYRLoginBean tyrLoginBean) {
            // Code 2 passes the token and sID to the inherited login helper with an empty third
            // argument; code 3 only logs and other codes do nothing.
            switch (code) {
                case 2:
                    //登陆成功
                    LogUtil.w(Constant.tagWarn, "登录成功");
                    login(tyrLoginBean.getToken(), tyrLoginBean.getsID(), "");
                    break;

                case 3:
                    //登陆失败
                    LogUtil.w(Constant.tagWarn, "登录失败");
                    break;

            }
        }

        @Override
        public void onPayResult(int code, TYRPayBean tyrPayBean) {


            // Code 4 reports success, and codes 5 to 7 report failure, unless the check dialog
            // has already answered for this order. Any other code changes nothing, so needCheck
            // stays set and the check dialog still appears on the next resume.
            switch (code) {
                case 4:
                    // Example: after child_pay, code 4 with payPending true reports success and
                    // clears both flags, so the next resume shows no dialog.
                    if (payPending) send_pay_listen_success("" + joPay);
                    needCheck=false;
                    payPending=false;
                    break;
                case 5:
                case 6:
                case 7:
                    if (payPending) send_pay_listen_defeat("" + joPay);
                    needCheck=false;
                    payPending=false;
                    break;

            }

        }

        @Override
        public void onSwitchAccount(TYRLoginBean tyrLoginBean) {
            //切换账号：清空登录状态并通知游戏登出
            logoutFlag = true;
            TianyuyouDo.this.super_user_id = null;
            TianyuyouDo.this.super_token = null;
            send_logout_listen_success("" + joData);
            joData = null;
            gameInfor = null;
        }

    };

}
