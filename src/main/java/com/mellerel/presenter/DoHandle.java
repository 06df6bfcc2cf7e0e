/*
 * Holds the state that one game screen shares with its channel handler: the Activity, the latest
 * login token and user id, the latest order and the reported role. The game registers its
 * listeners, then calls login, pay and the abstract methods. A subclass maps those calls onto its
 * SDK and reports back through the protected send_ methods, which reach a listener only if one is
 * set. pay fills order_id and joPay before child_pay runs, so the subclass can read both there.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LoginListen;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.LogoutListen;
import com.mellerel.common.listen.PayListen;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The game's side of a channel: the game calls these methods, a channel's handler maps them onto its SDK,
 * and the results go back to the game's listeners.
 */
public abstract class DoHandle {
    protected Activity activity;
    /**
     * Replaced on every pay call with 32 lowercase hex characters: a UUID with its dashes removed.
     */
    protected String order_id;
    protected JSONObject joPay;
    protected JSONObject joData;
    protected GameInfor gameInfor;
    protected String super_user_id;
    protected String super_token;
    private LoginListen loginListen;
    private PayListen payListen;
    private LogoutListen logoutListen;

    public DoHandle(Activity activity) {
        this.activity = activity;
    }

    public void setLoginListen(LoginListen loginListen) {
        this.loginListen = loginListen;
    }

    public void setPayListen(PayListen payListen) {
        this.payListen = payListen;
    }

    public void setLogoutListen(LogoutListen logoutListen) {
        this.logoutListen = logoutListen;
    }

    /**
     * Only stores the role; game_info is the abstract call that a subclass handles.
     */
    public void setData(GameInfor gameInfor) {
        this.gameInfor = gameInfor;
    }

    /** Keeps the channel's login and hands it to the game. */
    public void login(String token, String user_id, String ext) {
        super_token = token;
        super_user_id = user_id;
        // org.json drops a key whose value is null, so a null ext leaves no ext key; the listener
        // gets the object's string form.
        joData = put(new JSONObject(), "token", token, "user_id", user_id, "ext", ext);
        send_login_listen_success("" + joData);
    }

    /** Makes a new order id and hands the purchase to the channel. */
    public void pay(MellerelPay superPay) {
        // For example, 123e4567-e89b-12d3-a456-426614174000 becomes
        // 123e4567e89b12d3a456426614174000.
        order_id = UUID.randomUUID().toString().replace("-", "");
        // Only good_id and money go into joPay; money stays the int the game set.
        joPay = put(new JSONObject(), "order_id", order_id, "good_id", superPay.getGood_id(), "money", superPay.getMoney());
        child_pay(superPay);
    }

    /**
     * Arguments alternate key and value. A non-String key throws ClassCastException, and an odd
     * count throws ArrayIndexOutOfBoundsException at the last key.
     */
    private static JSONObject put(JSONObject jo, Object... keysAndValues) {
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                jo.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // org.json throws a checked JSONException for a null key or a NaN or infinite number;
            // wrapping it means callers need no try block.
            throw new IllegalArgumentException(e);
        }
        return jo;
    }

    /**
     * Each send_ method drops the result when no listener is set, and a listener set later never
     * sees it.
     */
    protected void send_login_listen_success(String data) {
        if (loginListen != null) {
            loginListen.success(data);
        }
    }

    protected void send_pay_listen_success(String data) {
        if (payListen != null) {
            payListen.success(data);
        }
    }

    protected void send_pay_listen_defeat(String data) {
        if (payListen != null) {
            payListen.defeat(data);
        }
    }

    protected void send_logout_listen_success(String data) {
        if (logoutListen != null) {
            logoutListen.success(data);
        }
    }

    /**
     * The activity_ methods let the game screen forward its own lifecycle and result callbacks, as
     * ExampleGame's GameActivity does.
     */
    public abstract void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void activity_Result(int requestCode, int resultCode, Intent data);

    public abstract void activity_configurationChanged(Configuration newConfig);

    public abstract void activity_creat(Activity activity, Bundle savedInstanceState);

    public abstract void activity_destroy();

    public abstract void activity_newIntent(Intent intent);

    public abstract void activity_pause();

    public abstract void activity_restart();

    public abstract void activity_restore_instance_state(Bundle savedInstanceState);

    public abstract void activity_resume();

    public abstract void activity_save_instance_state(Bundle outState);

    public abstract void activity_start();

    public abstract void activity_stop();

    /**
     * pay calls this after order_id and joPay hold the new order.
     */
    public abstract void child_pay(MellerelPay superPay);

    public abstract void game_info(GameInfor gameInfor);

    /**
     * Returns no result; only login(String, String, String) reaches the login listener.
     */
    public abstract void login();

    public abstract void logout();

    public abstract void logout_game(LogoutGameListen logoutGameListen);

    public abstract void set_game_id(String id);

    public abstract void set_package_name(String name);
}
