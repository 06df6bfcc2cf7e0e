/*
 * Robolectric tests that drive TianyuyouDo through init, login, role reports, payment, logout, the
 * exit check and activity callbacks. What reaches the game is checked through the listeners set in
 * setUp, and what reaches TYRSDK is checked through its log lines. Every game-side callback
 * appends a prefixed string to the shared game list, so assertions read results by their position
 * in arrival order. TYRSDK.payCode decides how each pay call is answered. setUp resets it because
 * it is static and a test that changed it would otherwise pass its answer on to the next test.
 */
package com.mellerel.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LoginListen;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.LogoutListen;
import com.mellerel.common.listen.PayListen;
import com.mellerel.superutil.Constant;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.core.TYRSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TianyuyouDoTest {
    /**
     * Holds each listener callback in arrival order, as "login ", "paid ", "unpaid " or "logout "
     * followed by the data, or as "confirm" or "cancel" in the exit test; tests index into it, so
     * one extra or missing callback shifts every later assertion.
     */
    private final List<String> game = new ArrayList<>();
    private Activity activity;
    private TianyuyouDo handler;

    @Before
    public void setUp() {
        // Set before the presenter is built, because payCode is static and survives from one test
        // to the next.
        TYRSDK.payCode = 5;
        // setup() takes the activity through create, start, postCreate, resume and visible.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Building the presenter is expected to init the SDK; the first test checks this through a
        // single "初始化成功" warning log.
        handler = new TianyuyouDo(activity);
        handler.setLoginListen(new LoginListen() {
            @Override
            public void success(String data) {
                game.add("login " + data);
            }
        });
        handler.setPayListen(new PayListen() {
            @Override
            public void success(String data) {
                game.add("paid " + data);
            }

            @Override
            public void defeat(String data) {
                game.add("unpaid " + data);
            }
        });
        handler.setLogoutListen(new LogoutListen() {
            @Override
            public void success(String data) {
                game.add("logout " + data);
            }
        });
        // Runs tasks queued on the main looper during construction, so they have finished before a
        // test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the messages logged under tag, oldest first; callers use last() to get the newest.
     */
    private List<String> logs(String tag) {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            logs.add(item.msg);
        }
        return logs;
    }

    /**
     * An empty list makes get(-1) throw IndexOutOfBoundsException, which fails the test when
     * nothing was logged.
     */
    private String last(List<String> list) {
        return list.get(list.size() - 1);
    }

    /**
     * Reports a level-up for role r1 with 300 in money and then pays 600 for g1; the pay test
     * checks that the 300 reaches TYRSDK as coinNum while the 600 stays the order's money.
     */
    private void roleAndPay() {
        GameInfor role = new GameInfor();
        role.setRole_id("r1");
        role.setMoney(300);
        role.setRole_type("levelup");
        handler.game_info(role);
        MellerelPay pay = new MellerelPay();
        pay.setGood_id("g1");
        pay.setMoney(600);
        handler.pay(pay);
    }

    /**
     * Idles the main looper after the click, so work the click queued has run before the next
     * assertion.
     */
    private void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initLoginAndRoleReport() throws Exception {
        // After setUp, the only warning log expected is the init success from building the
        // presenter.
        assertEquals(List.of("初始化成功"), logs(Constant.tagWarn));
        handler.login();
        // Login data arrives as JSON after the "login " prefix. user_id 1 matches the uid that
        // TYRSDK's login assigns. The token is a random UUID, so only its presence is checked.
        JSONObject login = new JSONObject(game.get(0).substring("login ".length()));
        assertEquals("1", login.getString("user_id"));
        assertTrue(login.getString("token").length() > 0);
        GameInfor role = new GameInfor();
        // createrole must show up as CREATE_ROLE, and enterserver as JOIN_SERVER, in the JSON that
        // reportedRoleInfo logs.
        role.setRole_type("createrole");
        handler.game_info(role);
        assertTrue(last(logs("TYRSDK")).contains("\"type\":\"CREATE_ROLE\""));
        role.setRole_type("enterserver");
        handler.game_info(role);
        assertTrue(last(logs("TYRSDK")).contains("\"type\":\"JOIN_SERVER\""));
    }

    @Test
    public void payAnsweredPaidOrUnpaid() throws Exception {
        // With code 4, TYRSDK.pay calls onPayResult before it returns, so the paid result is
        // already in game when roleAndPay finishes.
        TYRSDK.payCode = 4;
        roleAndPay();
        JSONObject order = new JSONObject(game.get(0).substring("paid ".length()));
        assertEquals("g1", order.getString("good_id"));
        assertEquals(600, order.getInt("money"));
        String sent = last(logs("TYRSDK"));
        // The order_id the game receives must equal the cporder_sn sent to the SDK.
        assertTrue(sent, sent.contains("\"cporder_sn\":\"" + order.getString("order_id") + "\"") && sent.contains("\"coinNum\":300"));
        TYRSDK.payCode = 5;
        roleAndPay();
        assertTrue(game.get(1).startsWith("unpaid "));
        handler.activity_resume();
        // Both orders were answered, so resuming must show no pending-order dialog; none was shown
        // in this test, so the latest dialog stays null.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void payWithoutAnswerIsCheckedOnceOnResume() throws Exception {
        // Code 0 is neither paid (4) nor unpaid (5 to 7), so the order stays open and no listener
        // is called.
        TYRSDK.payCode = 0;
        roleAndPay();
        assertEquals(List.of(), game);
        // Strips "pay " from the last TYRSDK log, which leaves the TYRPayGameParams JSON holding
        // the order id.
        String orderId = new JSONObject(last(logs("TYRSDK")).substring("pay ".length())).getString("cporder_sn");
        handler.activity_resume();
        AlertDialog check = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(check).getMessage().toString().contains(orderId));
        // After the positive button, a later onPayResult with code 5 must still reach the game as
        // paid with the open order's id, and as the only callback.
        click(AlertDialog.BUTTON_POSITIVE);
        handler.tyrsdkListener.onPayResult(5, new TYRPayBean());
        assertTrue(game.get(0).startsWith("paid ") && game.get(0).contains(orderId));
        assertEquals(1, game.size());
        // An order that has been answered is not checked again: this resume shows no new dialog,
        // so the latest dialog is still the first one.
        handler.activity_resume();
        assertEquals(check, ShadowDialog.getLatestDialog());
        roleAndPay();
        handler.activity_resume();
        // For a new open order, the negative button answers it as unpaid.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(game.get(1).startsWith("unpaid "));
        roleAndPay();
        handler.activity_resume();
        // Code 4 arrives while the check dialog is open, so the order is reported paid. The later
        // negative click must add nothing, which leaves three callbacks.
        handler.tyrsdkListener.onPayResult(4, new TYRPayBean());
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, game.size());
        assertTrue(game.get(2).startsWith("paid "));
    }

    @Test
    public void loginAfterLogoutOrSwitchReinitsAndLogsIn() {
        handler.login();
        handler.logout();
        // Logout must send back the same data that login delivered.
        assertEquals("logout " + game.get(0).substring("login ".length()), game.get(1));
        handler.login();
        // Logging in after a logout must init again, so the init success log now appears twice.
        assertEquals(2, Collections.frequency(logs(Constant.tagWarn), "初始化成功"));
        assertTrue(game.get(2).startsWith("login "));
        // switchAccount clears the signed-in user and calls onSwitchAccount; the game must see
        // this as a logout carrying the last login data.
        TYRSDK.getInstance().switchAccount();
        assertEquals("logout " + game.get(2).substring("login ".length()), game.get(3));
        handler.login();
        assertEquals(3, Collections.frequency(logs(Constant.tagWarn), "初始化成功"));
        assertTrue(game.get(4).startsWith("login "));
    }

    @Test
    public void exitCheckConfirmsOrCancels() {
        LogoutGameListen listen = new LogoutGameListen() {
            @Override
            public void cancel() {
                game.add("cancel");
            }

            @Override
            public void confirm() {
                game.add("confirm");
            }
        };
        // Expects TYRSDK's exit dialog. Its positive button calls onGameExcit, which must reach
        // confirm, and its negative button calls onChannelExcit, which must reach cancel.
        handler.logout_game(listen);
        click(AlertDialog.BUTTON_POSITIVE);
        handler.logout_game(listen);
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("confirm", "cancel"), game);
    }

    @Test
    public void activityCallbacksReachSdk() {
        handler.activity_creat(activity, null);
        handler.activity_start();
        handler.activity_restart();
        handler.activity_resume();
        handler.activity_pause();
        handler.activity_stop();
        handler.activity_destroy();
        handler.activity_Result(1, 2, null);
        handler.activity_RequestPermissionsResult(3, new String[0], new int[0]);
        handler.activity_configurationChanged(new Configuration());
        handler.activity_newIntent(new Intent("a"));
        handler.activity_save_instance_state(new Bundle());
        handler.set_game_id("9");
        // Each forwarded call must appear once and in this order; activity_save_instance_state and
        // set_game_id add no TYRSDK log. Intent.toString gives "Intent { act=a }" for an intent
        // that has only an action.
        assertEquals(List.of("onCreate", "onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy",
                "onActivityResult 1 2", "onRequestPermissionsResult 3", "onConfigurationChanged",
                "onNewIntent Intent { act=a }"), logs("TYRSDK"));
        // set_game_id logs only under the warning tag.
        assertEquals("set_game_id:9", last(logs(Constant.tagWarn)));
    }
}
