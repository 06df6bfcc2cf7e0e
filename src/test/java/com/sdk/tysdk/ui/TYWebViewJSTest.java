/*
 * Robolectric tests for the TYWebViewJS bridge that the page in TYActivity's WebView calls. Each
 * test runs an action through changeActivity with a JSON-like parameter string and the callback
 * name cb. It then checks one of three outputs: events posted on TYEvent, which this class
 * records; the last javascript: URL loaded into the WebView, which is how answers reach the page;
 * or dialogs, toasts and started activities seen through Robolectric shadows. Static fields of
 * TYAppService are state shared with the bridge, so tests assign them before calling.
 * PayTask.answer is static as well, and the Alipay test restores it at the end.
 */
package com.sdk.tysdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.sdk.tysdk.TYEvent.TYEvent;
import com.sdk.tysdk.bean.JSCallBackBean;
import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.bean.TYUserInfo;
import com.sdk.tysdk.interfaces.OnJSCallBack;
import com.sdk.tysdk.utils.AppUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TYWebViewJSTest {
    /**
     * Each entry is the event's simple class name followed by its Gson JSON, such as
     * AutoLoginEvent{"isAutoLogin":true}. Gson leaves out null fields, so an event with no
     * non-null fields reads as Name{}.
     */
    private final List<String> events = new ArrayList<>();
    private TYActivity activity;
    private WebView webView;
    private TYWebViewJS js;

    @Subscribe
    public void onEvent(Object event) {
        events.add(event.getClass().getSimpleName() + new Gson().toJson(event));
    }

    @Before
    public void setUp() {
        TYEvent.getDefault().register(this);
        Intent intent = new Intent().putExtra(TYActivity.URL, "file:///android_asset/index.html");
        activity = Robolectric.buildActivity(TYActivity.class, intent).setup().get();
        // The WebView is expected to be the content view's first child. The bridge is taken from
        // it under JS_NAME rather than built here, so tests use the instance the page itself
        // calls.
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        js = (TYWebViewJS) shadowOf(webView).getJavascriptInterface(TYActivity.JS_NAME);
        // A signed-in user with uid 7 and a phone number; the openappbyscheme cases expect these
        // values in the JSON they send.
        TYAppService.tyuserinfo = new TYUserInfo(7, "13800000000");
    }

    @After
    public void tearDown() {
        // The bus is shared across tests, so unregistering stops this instance from recording
        // later tests' events.
        TYEvent.getDefault().unregister(this);
    }

    /** Calls the action as the page would and returns what the bridge last sent to the page. */
    private String call(String action, String params) {
        // Because the callback name is cb, answers to the page appear as javascript:cb(...).
        js.changeActivity(action, params, "cb");
        return page();
    }

    private String page() {
        // Idling first lets work the bridge queued on the main thread finish. The result is the
        // last URL loaded, so an action that sends nothing returns whatever an earlier action
        // sent.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String click(int button) {
        dialog().getButton(button).performClick();
        return page();
    }

    private Intent pickImages(String title) {
        // The next activity started for a result must be the chooser. It is returned so the test
        // can feed a result back to that same request.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser;
    }

    @Test
    public void changeAccountImgSetsPickedImageAsAvatar() {
        js.changeAccountImg();
        Intent chooser = pickImages("选择头像");
        // Returning RESULT_OK with a picked URI must make that URI the user's avatar.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://img/1")));
        assertEquals("content://img/1", TYAppService.tyuserinfo.getAvatar());
    }

    @Test
    public void eventActionsPostTheirEvents() {
        // Each row holds an action, its params and the single event it must post. Values are
        // mapped by position, for example giftdailog's param1 to param4 go to giftIcon, needMoney,
        // showInfo and giftName. The event's field type decides the result: startqq's '1' becomes
        // the int style 1, and dailog's param4 1 becomes isShow true. toast with 修改成功 posts
        // PayPasswordEvent instead of a toast and also sets hassetpaypassword, which is checked
        // after the loop.
        String[][] cases = {
                {"isautologin", "{param1:1}", "AutoLoginEvent{\"isAutoLogin\":true}"},
                {"giftdailog", "{param1:i,param2:n,param3:s,param4:g}",
                        "GiftEvent{\"giftIcon\":\"i\",\"needMoney\":\"n\",\"showInfo\":\"s\",\"giftName\":\"g\"}"},
                {"dailog", "{param1:t,param2:c,param3:s,param4:1}",
                        "DialogEvent{\"isShow\":true,\"title\":\"t\",\"content\":\"c\",\"showInfo\":\"s\"}"},
                {"toast", "{param1:修改成功}", "PayPasswordEvent{\"isSet\":true}"},
                {"versionupdate", "{param1:'2.0'}", "VerEvent{\"version\":\"2.0\"}"},
                {"viewhref", "{param1:u,param2:t}", "NewWebEvent{\"title\":\"t\",\"url\":\"u\"}"},
                {"paytyb", "", "ToTybEvent{}"},
                {"rechargeCurrency", "", "ToTybEvent{}"},
                {"gamefinished", "", "ExitEvent{}"},
                {"startqq", "{param1:'123',param2:'1'}", "QQEvents{\"qq\":\"123\",\"style\":1}"},
                {"startqqgroup", "{param1:k}", "QQGroupEvent{\"key\":\"k\"}"},
                {"swichuser", "", "SwitchUserEvent{}"},
                {"gotoindex", "", "ReturnMainEvent{}"},
                {"closewebview", "", "FinishSDkEvent{}"},
                {"newviewhref", "{param1:u}", "OpenWebView{\"url\":\"u\"}"},
                {"calltelphone", "{param1:'10086'}", "CallPhoneEvent{\"phone\":\"10086\"}"},
                {"starttyyapp", "{param1:1,param2:u}", "OpenAppEvent{\"appId\":1,\"uid\":\"u\"}"},
                {"opennewapp", "{param1:s,param2:d,param3:u}",
                        "OpenNewApp{\"appScheme\":\"s\",\"downloadUrl\":\"d\",\"uid\":\"u\"}"},
                {"NewOpenApp", "{param1:s}", "NewOpenApp{\"appScheme\":\"s\"}"},
                {"showpicture", "{param1:2,param2:p}", "OpenImagsEvent{\"path\":\"p\",\"index\":2}"},
                {"messagedilog", "{param1:t,param2:c,param3:b}",
                        "NewMessageDialogEvent{\"title\":\"t\",\"content\":\"c\",\"buttonText\":\"b\"}"},
        };
        for (String[] c : cases) {
            events.clear();
            call(c[0], c[1]);
            // The action name is the assertion message, so a failure names its row; events is
            // cleared before each row so the list holds only that row's event.
            assertEquals(c[0], List.of(c[2]), events);
        }
        assertEquals(1, TYAppService.hassetpaypassword);
        call("toast", "{param1:hello}");
        // Any other toast text is shown as an Android toast.
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        call("closered", "{param1:1}");
        assertTrue(TYAppService.hasnewnotice);
        events.clear();
        // Params that do not parse post no event, and the call does not throw.
        call("dailog", "not json");
        assertEquals(List.of(), events);
    }

    @Test
    public void checkdailogSendsButtonTagToPage() {
        // The dialog is titled with param1, and its positive button sends param3 to the page.
        call("checkdailog", "{param1:面值,param2:获取元宝,param3:兑换}");
        assertEquals("面值", shadowOf(dialog()).getTitle());
        assertEquals("javascript:cb(\"兑换\")", click(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void inputtextSendsTypedTextAndRefusesEmptyText() {
        // param5 is the positive button's text, and param4 is returned as the second callback
        // argument.
        call("inputtext", "{param1:2,param2:tip,param3:title,param4:left,param5:ok}");
        EditText editText = (EditText) shadowOf(dialog()).getView();
        assertEquals("ok", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // With the field empty, the positive button shows a toast instead of calling back, and the
        // dialog stays open.
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        editText.setText("42");
        assertEquals("javascript:cb(\"42\",\"left\")", click(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void inputpaypasswordPaysForgetsOrCloses() {
        call("inputpaypassword", "{param1:pay}");
        ((EditText) shadowOf(dialog()).getView()).setText("123456");
        // The positive button sends the typed password to the page.
        assertEquals("javascript:cb(\"123456\")", click(AlertDialog.BUTTON_POSITIVE));
        call("inputpaypassword", "{param1:pay}");
        // The neutral button posts ForgetPassEvent and does not call the page.
        click(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(List.of("ForgetPassEvent{}"), events);
        call("inputpaypassword", "{param1:pay}");
        // page() returns the last URL loaded, so this matches the earlier answer unless a
        // different one was sent; the next line checks that no further event was posted.
        assertEquals("javascript:cb(\"123456\")", click(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(1, events.size());
    }

    @Test
    public void hastyyappAndWebtoappordownloadFollowCompanionApp() {
        TYAppService.sNewInitSdkBean = new NewInitSdkBean();
        TYAppService.sNewInitSdkBean.tyyappdownloadurl = "https://dl/app.apk";
        // While nothing resolves the companion-app URI, hastyyapp answers 0, and
        // webtoappordownload opens the download URL from sNewInitSdkBean rather than param1.
        assertEquals("javascript:cb(\"0\")", call("hastyyapp", ""));
        call("webtoappordownload", "{param1:'https://gold'}");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "companion";
        app.activityInfo.name = "Main";
        // Once an activity resolves a VIEW intent for TYY_APP_URI, the app counts as installed:
        // hastyyapp answers 1 and webtoappordownload opens param1.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.TYY_APP_URI)), app);
        assertEquals("javascript:cb(\"1\")", call("hastyyapp", ""));
        call("webtoappordownload", "{param1:'https://gold'}");
        assertEquals(List.of("OpenWebView{\"url\":\"https://dl/app.apk\"}", "OpenWebView{\"url\":\"https://gold\"}"), events);
    }

    @Test
    public void openappbyschemeOpensCompanionAppPage() {
        // Rows are isBindPhone, isYub and the expected json query parameter. A bound phone with
        // isYub false opens unbindPhone with the user's phone, isYub alone opens yubi, and neither
        // opens welfare. Every row carries uid 7 from setUp.
        String[][] cases = {{"true", "false", "{\"activity\":\"unbindPhone\",\"phoneNumber\":\"13800000000\",\"uid\":\"7\"}"},
                {"false", "true", "{\"activity\":\"yubi\",\"uid\":\"7\"}"}, {"false", "false", "{\"activity\":\"welfare\",\"uid\":\"7\"}"}};
        for (String[] c : cases) {
            TYAppService.isBindPhone = Boolean.parseBoolean(c[0]);
            TYAppService.isYub = Boolean.parseBoolean(c[1]);
            call("openappbyscheme", "");
            Uri uri = shadowOf(activity).getNextStartedActivity().getData();
            assertEquals("tyyapp", uri.getScheme());
            assertEquals(c[2], uri.getQueryParameter("json"));
        }
    }

    @Test
    public void alipayPayReportsEachResult() throws InterruptedException {
        // Rows are the resultStatus that PayTask gives and the text that both the page and the
        // toast must show. A null answer makes pay throw, and the exception message is what gets
        // reported.
        String[][] cases = {{"9000", "支付成功"}, {"8000", "支付结果确认中"}, {"6001", "支付失败"}, {null, "Alipay is not available"}};
        // The order is passed Base64-encoded; trim removes the line break that Base64.DEFAULT
        // appends.
        String order = android.util.Base64.encodeToString("a=1&amp;b=2".getBytes(), android.util.Base64.DEFAULT);
        for (String[] c : cases) {
            PayTask.answer = c[0] == null ? null : "resultStatus={" + c[0] + "};result={};memo={}";
            String before = call("alipay_pay", "{param1:'" + order.trim() + "',param2:'6.0',param3:o}");
            String expected = "javascript:cb(\"" + c[1] + "\")";
            // The answer arrives asynchronously. The loop polls every 10 ms, for at most 500
            // rounds (about 5 s), until the loaded URL differs from the one before the call. Each
            // poll idles the main looper so an answer queued there gets loaded.
            for (int i = 0; i < 500 && page().equals(before); i++) {
                Thread.sleep(10);
            }
            assertEquals(expected, page());
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // PayTask.answer is static, so the default answer is put back for later tests.
        PayTask.answer = "resultStatus={6001};result={};memo={unpaid}";
    }

    @Test
    public void uploadfileSendsPickedImagesAsJsonArray() {
        // param1 2 limits the pick: three images come back, but only a and b reach the page.
        call("uploadfile", "{param1:2}");
        Intent chooser = pickImages("选择图片");
        // The chooser wraps the pick intent in EXTRA_INTENT, and that intent must allow multiple
        // selection.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        ClipData clipData = ClipData.newRawUri("", Uri.parse("content://a"));
        clipData.addItem(new ClipData.Item(Uri.parse("content://b")));
        clipData.addItem(new ClipData.Item(Uri.parse("content://c")));
        Intent picked = new Intent();
        picked.setClipData(clipData);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, picked);
        // The page receives a JSON array inside a JavaScript string. The array writes each / as
        // \/, and escaping it again for the string argument turns that into \\\/ and each quote
        // into \".
        assertEquals("javascript:cb(\"[\\\"content:\\\\\\/\\\\\\/a\\\",\\\"content:\\\\\\/\\\\\\/b\\\"]\")", page());
    }

    @Test
    public void callerActionsReachOnJSCallBack() {
        final List<String> calls = new ArrayList<>();
        // Replaces the bridge from setUp; call() uses the js field, so the actions below reach
        // this recording callback.
        js = new TYWebViewJS(webView, activity, new OnJSCallBack() {
            @Override
            public void jump(String action, String back) {
                calls.add("jump " + action + " " + back);
            }

            @Override
            public void onWebBack() {
                calls.add("back");
            }

            @Override
            public void onCallBack(JSCallBackBean bean) {
                calls.add("callBack " + new Gson().toJson(bean));
            }
        });
        call("showbotton", "{param1:1,param2:tip,param3:go}");
        call("showbotton", "{param1:0}");
        call("jumpui", "{param1:pay,param2:u}");
        call("onWebBack", "");
        call("closewebview", "");
        // showbotton 1 passes a shown WebViewFuncEvent whose func is the callback name cb, and
        // showbotton 0 passes a hidden one. closewebview hands an empty bean to onCallBack here,
        // whereas with the bridge from setUp it posted FinishSDkEvent.
        assertEquals(List.of(
                "callBack {\"webViewFuncEvent\":{\"isShow\":true,\"text\":\"tip\",\"buttonText\":\"go\",\"func\":\"cb\"}}",
                "callBack {\"webViewFuncEvent\":{\"isShow\":false}}", "jump pay u", "back", "callBack {}"), calls);
        // The shown WebViewFuncEvent is also posted on TYEvent, as the first recorded event.
        assertEquals("WebViewFuncEvent{\"isShow\":true,\"text\":\"tip\",\"buttonText\":\"go\",\"func\":\"cb\"}", events.get(0));
    }
}
