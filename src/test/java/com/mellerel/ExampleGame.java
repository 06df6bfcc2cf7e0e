/*
 * Drives the game side and the web screen in one Robolectric test. A GameActivity builds
 * TianyuyouDo, sets its three listeners and forwards lifecycle calls; the test then logs in,
 * reports a role, pays, answers the exit dialog and logs out. Next it opens TYActivity on a
 * bundled page, takes the bridge the WebView registered and calls it directly. Results are logged
 * rather than asserted, so the printed log shows each step.
 */
package com.mellerel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.PayListen;
import com.mellerel.presenter.TianyuyouDo;
import com.sdk.tysdk.ui.TYActivity;
import com.sdk.tysdk.ui.TYWebViewJS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The game's part, run by Robolectric with: mvn -B test -Dtest=ExampleGame */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    private static final String TAG = "ExampleGame";

    /** A minimal game screen: it creates the channel handler, listens to it and forwards its callbacks. */
    public static class GameActivity extends Activity {
        TianyuyouDo handler;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            handler = new TianyuyouDo(this);
            handler.setLoginListen(data -> Log.i(TAG, "login listener: " + data));
            handler.setLogoutListen(data -> Log.i(TAG, "logout listener: " + data));
            handler.setPayListen(new PayListen() {
                @Override
                public void success(String data) {
                    Log.i(TAG, "pay listener, paid: " + data);
                }

                @Override
                public void defeat(String data) {
                    Log.i(TAG, "pay listener, not paid: " + data);
                }
            });
            // This is forwarded after the listeners are set, so anything the handler reports
            // during creation reaches them.
            handler.activity_creat(this, savedInstanceState);
        }

        @Override
        protected void onResume() {
            super.onResume();
            handler.activity_resume();
        }

        @Override
        protected void onPause() {
            super.onPause();
            handler.activity_pause();
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            handler.activity_Result(requestCode, resultCode, data);
        }
    }

    private static void idle() {
        // Runs everything posted to the main looper, such as AppUtils.runOnUi work, which
        // Robolectric holds until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        // Sends android.util.Log output to standard output, where the test's Log.i lines can be
        // read.
        ShadowLog.stream = System.out;
        // setup() runs create, start, post-create, resume and visible, so the handler has already
        // seen activity_creat and activity_resume.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle();
        game.handler.login();
        GameInfor role = new GameInfor();
        role.setRole_id("1001");
        role.setRole_name("Hero");
        role.setRole_level("12");
        role.setService_id("1");
        role.setService_name("S1");
        role.setMoney(500);
        role.setVip("3");
        role.setRole_type("enterserver");
        game.handler.game_info(role);
        MellerelPay pay = new MellerelPay();
        pay.setGood_id("gem60");
        pay.setGood_name("60 gems");
        pay.setCount(1);
        pay.setMoney(600);
        // pay makes a fresh 32-character order id and puts gem60 and 600 into joPay before
        // child_pay runs.
        game.handler.pay(pay);
        // Called directly on the handler, outside the activity's own lifecycle.
        game.handler.activity_resume();
        game.handler.logout_game(new LogoutGameListen() {
            @Override
            public void cancel() {
                Log.i(TAG, "exit choice: cancel, the game goes on");
            }

            @Override
            public void confirm() {
                Log.i(TAG, "exit choice: confirm, the game exits");
            }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets work posted by the button click run before logout.
        idle();
        game.handler.logout();

        Intent page = new Intent().putExtra(TYActivity.URL, "file:///android_asset/index.html");
        TYActivity web = Robolectric.buildActivity(TYActivity.class, page).setup().get();
        // setContentView made the WebView the only child of the content frame, so index 0 finds
        // it.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        // The shadow returns the object TYActivity registered under JS_NAME, so the test calls the
        // bridge the way the page would.
        TYWebViewJS js = (TYWebViewJS) shadowOf(webView).getJavascriptInterface(TYActivity.JS_NAME);
        js.changeActivity("toast", "{param1:'密码修改成功'}", "onToast");
        js.changeActivity("hastyyapp", "", "onHasApp");
        // Runs the posted toast and loadUrl work, so the two reads below see its result.
        idle();
        Log.i(TAG, "toast shown: " + ShadowToast.getTextOfLatestToast());
        Log.i(TAG, "bridge to page: " + shadowOf(webView).getLastLoadedUrl());
        js.changeActivity("checkdailog", "{param1:'60 gems',param2:'60',param3:'OK'}", "onCheck");
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the button's posted work finish before the last URL is read.
        idle();
        Log.i(TAG, "bridge to page: " + shadowOf(webView).getLastLoadedUrl());
    }
}
