/*
 * Bridges JavaScript running in a WebView page to native SDK actions. The page calls
 * changeActivity with an action name, a JSON string whose values sit under the keys param1, param2
 * and so on, and the name of a page function. Depending on the action, the code does one or more
 * of these: posts an event on TYEvent's default bus, opens a dialog, reads or writes static fields
 * of TYAppService, or forwards to the optional OnJSCallBack. Answers go back to the page through
 * AppUtils.loadFunc using that function name, covering dialog input, the pay password, picked
 * images and payment outcome. The public tag flag mutes changeActivity, and changeAccountImg is a
 * separate entry that replaces the user's avatar.
 */
package com.sdk.tysdk.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.sdk.tysdk.TYEvent.TYEvent;
import com.sdk.tysdk.bean.ErrorMsg;
import com.sdk.tysdk.bean.JSCallBackBean;
import com.sdk.tysdk.bean.StartAppJson;
import com.sdk.tysdk.bean.TYPayParam;
import com.sdk.tysdk.event.AutoLoginEvent;
import com.sdk.tysdk.event.CallPhoneEvent;
import com.sdk.tysdk.event.DialogEvent;
import com.sdk.tysdk.event.ExitEvent;
import com.sdk.tysdk.event.FinishSDkEvent;
import com.sdk.tysdk.event.ForgetPassEvent;
import com.sdk.tysdk.event.GiftEvent;
import com.sdk.tysdk.event.NewMessageDialogEvent;
import com.sdk.tysdk.event.NewOpenApp;
import com.sdk.tysdk.event.NewWebEvent;
import com.sdk.tysdk.event.OpenAppEvent;
import com.sdk.tysdk.event.OpenImagsEvent;
import com.sdk.tysdk.event.OpenNewApp;
import com.sdk.tysdk.event.OpenWebView;
import com.sdk.tysdk.event.PayPasswordEvent;
import com.sdk.tysdk.event.QQEvents;
import com.sdk.tysdk.event.QQGroupEvent;
import com.sdk.tysdk.event.ReturnMainEvent;
import com.sdk.tysdk.event.SwitchUserEvent;
import com.sdk.tysdk.event.ToTybEvent;
import com.sdk.tysdk.event.VerEvent;
import com.sdk.tysdk.event.WebViewFuncEvent;
import com.sdk.tysdk.handle.PhotoHandler;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.OnJSCallBack;
import com.sdk.tysdk.interfaces.OnLoad;
import com.sdk.tysdk.interfaces.OnUploadCallBack;
import com.sdk.tysdk.interfaces.PayPassCallBack;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.Dialogs;
import com.sdk.tysdk.utils.JsonUtil;
import com.sdk.tysdk.utils.PayResult;
import com.sdk.tysdk.utils.des.Base64;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is bound to one WebView and one Activity for its lifetime. The optional
 * collaborators are fixed by whichever constructor is used.
 */
public final class TYWebViewJS {
    private static final String TAG = TYWebViewJS.class.getSimpleName();
    /**
     * While true, changeActivity returns at once and ignores every call. The owner can set it to
     * silence the page without detaching the bridge.
     */
    public boolean tag;
    /**
     * Used for toasts, dialogs, payment and app launches. changeAccountImg casts it to TYActivity,
     * and uploadfile only acts when it is one.
     */
    private Activity ctx;
    private WebView webView;
    /**
     * May be null. onjump, callBack and the onWebBack action each check for null, so without it
     * those requests are dropped.
     */
    private OnJSCallBack onJSCallBack;
    /**
     * Set only by the four-argument constructor.
     */
    private TYPayParam tyPayParam;


    /**
     * Keeps callers from building a bridge without a WebView and Activity.
     */
    private TYWebViewJS() {
    }

    /**
     * Leaves onJSCallBack null. The actions jumpui and onWebBack then do nothing, and closewebview
     * and showbotton only post their events.
     */
    public TYWebViewJS(WebView webView, Activity ctx) {
        this.webView = webView;
        this.ctx = ctx;
    }

    /**
     * The only constructor that also stores a TYPayParam.
     */
    public TYWebViewJS(WebView webView, Activity ctx, TYPayParam tyPayParam, OnJSCallBack jsCallBack) {
        this.webView = webView;
        this.ctx = ctx;
        this.onJSCallBack = jsCallBack;
        this.tyPayParam = tyPayParam;
    }

    /**
     * Same as the four-argument form but with no TYPayParam.
     */
    public TYWebViewJS(WebView webView, Activity ctx, OnJSCallBack jsCallBack) {
        this.webView = webView;
        this.ctx = ctx;
        this.onJSCallBack = jsCallBack;
    }

    /**
     * 修改头像
     */
    @JavascriptInterface
    public void changeAccountImg() {
        // The cast requires ctx to be a TYActivity; any other Activity throws ClassCastException
        // here.
        PhotoHandler photoHandler = new PhotoHandler((TYActivity) ctx, new OnUploadCallBack() {
            // Only the in-memory user info is updated with the returned URL. The page receives no
            // callback.
            @Override
            public void onSucc(String url) {
                //修改头像成功后，更新头像到内存中
                TYAppService.tyuserinfo.setAvatar(url);
            }
        });
        // The argument is the title of the picker shown to the user.
        photoHandler.showChosseItem("选择头像");
    }

    /**
     * 弹出提示框，点击后将按钮的tag回传给H5
     */
    private void alertSwitch(final WebView webView, final String func, String title, String content, String buttontext) {
        // With no WebView there is nothing to report back to, so no dialog is shown and func is
        // never called.
        if (webView == null)
            return;
        Dialogs.showStatus(webView.getContext(), title, content, buttontext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag is cast to String and passed as the single argument to
                // func, so each button's tag must be a String or the cast throws.
                String tag = (String) v.getTag();
                AppUtils.loadFunc(webView, func, tag);
            }
        });
    }

    /**
     * 弹出输入框，输入内容不为空时回传给H5
     */
    private void inputText(final WebView webView, final String func, int type, String title, String content, String buttontext, String content_left) {
        if (webView == null)
            return;
        // Captured once so the click handler can show its toast with the same Context.
        final Context context = webView.getContext();
        Dialogs.showInputLyaout(context, title, content, type, buttontext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputstr = (String) v.getTag();
                // On empty input the user sees a toast, and func is not called for this click.
                if (TextUtils.isEmpty(inputstr)) {
                    Toast.makeText(context, "不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                // func receives two arguments: the typed text, then content_left. For inputtext,
                // content_left is the page's param4.
                AppUtils.loadFunc(webView, func, inputstr, content_left);
            }
        });
    }

    /**
     * Hands jumpui's param1 and param2 to the callback unchanged. Nothing happens when no
     * OnJSCallBack was given.
     */
    private void onjump(String action, String back) {
        if (this.onJSCallBack != null) {
            this.onJSCallBack.jump(action, back);
        }
    }


    /**
     * Single dispatch point for page requests. params must be a JSON object string for every
     * action that reads it. func names the page function that later receives an answer. Action
     * names are matched exactly, including case, and an unknown name falls through the switch with
     * no effect.
     */
    @JavascriptInterface
    public void changeActivity(String action, String params, final String func) {
        // A muted bridge ignores the request entirely, including the log line below.
        if (this.tag) {
            return;
        }
        Log.d(TAG, "actionchangeActivity = [" + action + "], params = [" + params + "], func = [" + func + "]");
        if (TextUtils.isEmpty(action)) {
            Log.e(TAG, "action is null ");
            return;
        }
        // Each case parses all its fields before acting, so a missing or mistyped key throws
        // JSONException before anything is posted. The catch below only logs it.
        // NumberFormatException from Integer.parseInt in startqq is not caught here and leaves
        // this method.
        try {
            switch (action) {
                case "isautologin":/*param1(0:否，1：是)*/
                    final JSONObject jsonObjectautologin = new JSONObject(params);
                    // param1 must be an integer: 1 gives true, and any other number, for example 0
                    // or 2, gives false.
                    int isautologin = jsonObjectautologin.getInt("param1");
                    TYEvent.getDefault().post(new AutoLoginEvent(isautologin == 1));
                    break;
                case "closered":/*param1(0:否，1：是)*/
                    final JSONObject jsonclosered = new JSONObject(params);
                    int param1 = jsonclosered.getInt("param1");
                    // Stores whether a new notice exists as a shared static flag: 1 sets it true,
                    // and any other value clears it.
                    TYAppService.hasnewnotice = param1 == 1;
                    break;
                case "giftdailog":/*参数1：弹出对话框的品种背景图icon；参数2：<dx:num>需要的元宝</dx:num>该金额显示成红色 参数3：弹出对话框标签：“兑换成功”/“兑换失败，元宝不足”参数4：对应的对换的品种名称，显示在tilte的右侧（介于“品种”与“122”之间；；兑换失败 无此字段****/
                    final JSONObject jsonObjectGift = new JSONObject(params);
                    String gifticon = jsonObjectGift.getString("param1");
                    String needmoney = jsonObjectGift.getString("param2");
                    String gift_showinfo = jsonObjectGift.getString("param3");
                    String giftname = jsonObjectGift.getString("param4");
                    // All four keys are read with getString. On a failed exchange the page must
                    // still send param4, even as an empty string, or the whole action is skipped.
                    TYEvent.getDefault().post(new GiftEvent(gifticon, needmoney, gift_showinfo, giftname));
                    break;
                case "dailog":/*param1:对话框的标题; param2:对话框内容
                                     param3:对话框显示信息; param4:0/1(代表是否弹窗)*/
                    final JSONObject jsonObjectdailog = new JSONObject(params);
                    String title = jsonObjectdailog.getString("param1");
                    String content = jsonObjectdailog.getString("param2");
                    String showinfo = jsonObjectdailog.getString("param3");
                    // param4 uses the same rule as isautologin: only 1 means the dialog is shown.
                    int isshow = jsonObjectdailog.getInt("param4");

                    TYEvent.getDefault().post(new DialogEvent(isshow == 1, title, content, showinfo));
                    break;
                case "toast":/*param1:String*/
                    final JSONObject jsonObjecttoast = new JSONObject(params);
                    String toastText = jsonObjecttoast.getString("param1");

                    // A toast text containing 修改成功 is treated as a changed pay password. It
                    // records that a pay password exists and announces it with
                    // PayPasswordEvent(true) before the toast appears.
                    if (toastText.contains("修改成功")) {
                        TYAppService.hassetpaypassword = 1;
                        TYEvent.getDefault().post(new PayPasswordEvent(true));
                    }
                    AppUtils.show(ctx, toastText);
                    break;
                case "versionupdate":/*param1:String*/
                    final JSONObject jsonObjectversion = new JSONObject(params);
                    String version = jsonObjectversion.getString("param1");

                    TYEvent.getDefault().post(new VerEvent(version));
                    break;
                case "viewhref":/*opentitle(url,title):适配老版本界面跳转
                                     param1:界面上的动态url; param2:界面标标题*/
                    final JSONObject jsonObjectviewhref = new JSONObject(params);
                    // param2 is read first, so a request without a title throws and is skipped.
                    // The URL is taken from param1.
                    String title2 = jsonObjectviewhref.getString("param2");

                    String url2 = "";
                    if (params.contains("param2")) {
                        url2 = jsonObjectviewhref.getString("param1");
                    }
                    TYEvent.getDefault().post(new NewWebEvent(title2, url2));
                    break;
                case "paytyb":
                    TYEvent.getDefault().post(new ToTybEvent());
                    break;
                case "gamefinished":
                    TYEvent.getDefault().post(new ExitEvent());
                    break;
                case "startqq":
                    final JSONObject jsonObjectqq = new JSONObject(params);
                    String qq = jsonObjectqq.getString("param1");
                    String style = jsonObjectqq.getString("param2");
                    Log.w("TYYSDK", "param1 qq : " + qq);
                    // param2 arrives as a string and is parsed to an int. A value such as "1"
                    // works, while "a" throws NumberFormatException.
                    TYEvent.getDefault().post(new QQEvents(qq, Integer.parseInt(style)));
                    break;
                case "startqqgroup":
                    final JSONObject jsonObjectqqgroup = new JSONObject(params);
                    String key = jsonObjectqqgroup.getString("param1");
                    Log.w("TYYSDK", "param1 key : " + key);
                    TYEvent.getDefault().post(new QQGroupEvent(key));
                    break;
                case "swichuser":
                    TYEvent.getDefault().post(new SwitchUserEvent());
                    break;
                case "gotoindex":
                    TYEvent.getDefault().post(new ReturnMainEvent());
                    break;
                case "closewebview":
                    TYEvent.getDefault().post(new FinishSDkEvent());
                    // The finish event is posted first. After that the callback receives an empty
                    // JSCallBackBean, if one exists.
                    callBack(new JSCallBackBean());
                    break;
                case "inputtext":
                    // 参数1、输入类型Inputtype(1：普通，2:数字 3:密码 )
                    final JSONObject jsonObjectInputText = new JSONObject(params);
                    int editType = jsonObjectInputText.getInt("param1");
                    String tip = jsonObjectInputText.getString("param2");
                    String titleInputText = jsonObjectInputText.getString("param3");
                    String text_left = jsonObjectInputText.getString("param4");
                    String btn_buttontext = jsonObjectInputText.getString("param5");
                    // The keys do not map in order: param3 becomes the dialog title, param2 its
                    // content, param5 the button text, and param4 is echoed back as func's second
                    // argument.
                    inputText(webView, func, editType, titleInputText, tip, btn_buttontext, text_left);
                    break;
                case "newviewhref":
                    final JSONObject jsonNewViewhref = new JSONObject(params);
                    String linkNewViewHref = jsonNewViewhref.getString("param1");
                    TYEvent.getDefault().post(new OpenWebView(linkNewViewHref));
                    break;
                case "checkdailog":/**(面值，获取元宝,兑换元宝)直接用这三个字段弹出一个提示框:
                 参数1：面值   参数2：获取元宝    参数3：所需元宝**/
                    final JSONObject jsonObjectcheck = new JSONObject(params);
                    String text_title = jsonObjectcheck.getString("param1");
                    String text_content = jsonObjectcheck.getString("param2");
                    String buttontext = jsonObjectcheck.getString("param3");
                    // The three keys become the dialog's title, content and button text. The
                    // tapped button's tag is what func receives.
                    alertSwitch(webView, func, text_title, text_content, buttontext);
                    break;
                case "calltelphone":
                    final JSONObject jsonObjectCallPhone = new JSONObject(params);
                    String phone = jsonObjectCallPhone.getString("param1");
                    TYEvent.getDefault().post(new CallPhoneEvent(phone));
                    break;
                /**点金产品是否在天游app里*/
                case "hastyyapp":
                    // func receives "1" when AppUtils.TYAPP reports true and "0" otherwise. With
                    // no WebView context the page gets no answer.
                    if (webView.getContext() != null) {
                        boolean isTYYAPP = AppUtils.TYAPP(webView.getContext());
                        String reString = isTYYAPP ? "1" : "0";
                        AppUtils.loadFunc(webView, func, reString);
                    }
                    break;
                case "webtoappordownload":
                    final JSONObject jsonObjectToApp = new JSONObject(params);
                    String toAppUrl = jsonObjectToApp.getString("param1");
                    // When TYAPP reports true, the page-supplied param1 URL is opened. Otherwise
                    // the download URL from the init data is opened, but only if that data is
                    // loaded and the URL is non-empty; otherwise nothing happens.
                    if (AppUtils.TYAPP(webView.getContext())) {
                        //调起app并跳转下载点金地址
                        TYEvent.getDefault().post(new OpenWebView(toAppUrl));
                    } else {
                        //下载
                        if (TYAppService.sNewInitSdkBean != null && !TextUtils.isEmpty(TYAppService.sNewInitSdkBean.tyyappdownloadurl)) {
                            TYEvent.getDefault().post(new OpenWebView(TYAppService.sNewInitSdkBean.tyyappdownloadurl));
                        }
                    }
                    break;
                /**打开app**/
                case "starttyyapp":
                    final JSONObject jsonObjectstartapp = new JSONObject(params);
                    int openAppid = jsonObjectstartapp.getInt("param1");/**0为开元1为捕鱼**/
                    String uid = jsonObjectstartapp.getString("param2");
                    // param1 must be an integer and param2 a string. Both travel unchanged in
                    // OpenAppEvent.
                    TYEvent.getDefault().post(new OpenAppEvent(openAppid, uid));
                    break;
                /**打开别的app**/
                case "opennewapp":
                    final JSONObject jsonObjectnew = new JSONObject(params);
                    String appScheme = jsonObjectnew.getString("param1");   //appScheme  跳转到app的scheme
                    String appAndroidDownloadUrl = jsonObjectnew.getString("param2"); //appAndroidDownloadUrl  app下载地址
                    String uidNew = jsonObjectnew.getString("param3");
                    // All three keys must be present, even if some are empty strings.
                    TYEvent.getDefault().post(new OpenNewApp(appScheme, appAndroidDownloadUrl, uidNew));
                    break;
                /**没有带uid,会取当前的**/
                case "NewOpenApp":
                    final JSONObject jsonobjectnewapp = new JSONObject(params);
                    String appScheme2 = jsonobjectnewapp.getString("param1");
                    // Only param1 is read, so unlike opennewapp this request carries no uid.
                    TYEvent.getDefault().post(new NewOpenApp(appScheme2));
                    break;
                case "showpicture":
                    final JSONObject jsonObjectShow = new JSONObject(params);
                    final String showPathPic = jsonObjectShow.getString("param2");
                    final int showpic = jsonObjectShow.getInt("param1");
                    // Note the key order: param2 holds the path and param1 the int.
                    TYEvent.getDefault().post(new OpenImagsEvent(showPathPic, showpic));
                    break;
                case "messagedilog":
                    final JSONObject jsonObjectMessage = new JSONObject(params);
                    String messagedilogtitle = jsonObjectMessage.getString("param1");
                    String messagedilogcontent = jsonObjectMessage.getString("param2");
                    String messagebuttontext = jsonObjectMessage.getString("param3");
                    //右边文字按钮内容",通用长期使用
                    TYEvent.getDefault().post(new NewMessageDialogEvent(messagedilogtitle, messagedilogcontent, messagebuttontext));
                    break;
                case "inputpaypassword":
                    final JSONObject jsonObjectImputPay = new JSONObject(params);
                    String payJs = jsonObjectImputPay.getString("param1");
                    // The pay callback sends the entered password to func. forget posts
                    // ForgetPassEvent, and close does nothing, so a dismissed dialog leaves the
                    // page without an answer.
                    Dialogs.showTYPayPassDialog(ctx, payJs, false, new PayPassCallBack() {
                        @Override
                        public void pay(String pwd) {
                            AppUtils.loadFunc(webView, func, pwd);
                        }

                        @Override
                        public void forget() {
                            //忘记密码
                            TYEvent.getDefault().post(new ForgetPassEvent());
                        }

                        @Override
                        public void close() {
                            //关闭
                        }
                    });

                    break;
                case "showbotton":
                    final JSONObject jsonObjectShowBotton = new JSONObject(params);
                    int istrueInt = jsonObjectShowBotton.getInt("param1");
                    // Only a value of 1 enables the bottom button. In that case param2 supplies
                    // the hint text and param3 the button text. Any other value sends a disabled
                    // event, and param2 and param3 are then not required.
                    if (istrueInt == 1) {
                        //如果返回1  则是支持底部按钮与提示文字
                        //根据节取得，按钮文字、提示文字 发送Event；
                        String text = jsonObjectShowBotton.getString("param2");
                        String buttontext5 = jsonObjectShowBotton.getString("param3");
                        WebViewFuncEvent webViewFuncEvent = new WebViewFuncEvent(true, text, buttontext5, func);
                        // The event carries func so the receiver can call back into the page. The
                        // OnJSCallBack is notified before the bus receives the same event object.
                        callBack(new JSCallBackBean(webViewFuncEvent));
                        TYEvent.getDefault().post(webViewFuncEvent);
                    } else {
                        //其他情况,不支持
                        WebViewFuncEvent webViewFuncEvent = new WebViewFuncEvent(false);
                        callBack(new JSCallBackBean(webViewFuncEvent));
                        TYEvent.getDefault().post(webViewFuncEvent);

                    }
                    break;
                case "alipay_pay":
                    //支付宝支付
                    final JSONObject jsonObjectAliPay = new JSONObject(params);
                    // All three keys must exist for parsing to succeed, even though only param1
                    // and param2 are passed on.
                    String retUrl = jsonObjectAliPay.getString("param1");
                    String price = jsonObjectAliPay.getString("param2");
                    String orderNoNew = jsonObjectAliPay.getString("param3");

                    // 参数1::Base64编码的支付参数
                    // 参数2::实际支付价格，price,用于上报
                    // 参数3::orderno,未使用
                    web2AliPay(retUrl, price, func);

                    break;

                case "spay_pay":

                    final JSONObject jsonSPay = new JSONObject(params);
                    String retUrls = jsonSPay.getString("param1");
                    String prices = jsonSPay.getString("param2");
                    String orderid = jsonSPay.getString("param3"); //没用

                    String tokenIdStr = "&token_id=";
                    String param = "";
                    String tokenId = "";
                    // Takes the value between "&token_id=" and the next "&" in param1. For
                    // example, "a=1&token_id=xyz&b=2" gives tokenId "xyz". When the marker is
                    // missing, tokenId stays empty.
                    String[] paramSplit = retUrls.split(tokenIdStr);
                    if (paramSplit != null && paramSplit.length >= 2) {
                        param = paramSplit[1];

                        if (!TextUtils.isEmpty(param)) {
                            String[] paramSplitToken = param.split("&");
                            if (paramSplitToken != null && paramSplitToken.length >= 1) {
                                tokenId = paramSplitToken[0];
                                if (!TextUtils.isEmpty(tokenId)) {
                                    try {
                                        Double.parseDouble(prices);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    break;
                case "uploadfile":             //添加图片
                    final JSONObject jsonObjectImg = new JSONObject(params);
                    int imgMax = jsonObjectImg.getInt("param1");
                    // When ctx is not a TYActivity, the picker is not shown and func is never
                    // called.
                    if (ctx instanceof TYActivity) {
                        ((TYActivity) ctx).showSeletePhotoDialog((TYActivity) ctx, imgMax,
                                new OnLoad() {
                                    @Override
                                    public void onLoaded(List<String> arrayList, boolean isUncompress) {
                                        // The picked paths reach func as one JSON array string.
                                        // For example, two picks give ["a.jpg","b.jpg"], and an
                                        // empty list gives [].
                                        JSONArray jsonArray = new JSONArray();
                                        for (String url : arrayList) {
                                            jsonArray.put(url);
                                        }
                                        String jsonStr = jsonArray.toString();
                                        AppUtils.loadFunc(webView, func, jsonStr);
                                    }
                                });
                    }
                    break;
                case "openappbyscheme":
                    //跳转到天游app
                    StartAppJson startAppJson = new StartAppJson();
                    if (TYAppService.isBindPhone) {
                        startAppJson.setActivity("unbindPhone");
                        startAppJson.setPhoneNumber(TYAppService.tyuserinfo.getPhone()); //绑定的手机号
                    } else if (TYAppService.isYub) {
                        startAppJson.setActivity("yubi");
                    } else {
                        startAppJson.setActivity("welfare");
                    }
                    startAppJson.setUid(TYAppService.tyuserinfo.getUid() + "");
                    String json = JsonUtil.parseBeanToJson(startAppJson);
                    // The bean is serialised to JSON and handed to AppUtils.newOpenApp together
                    // with ctx.
                    AppUtils.newOpenApp(ctx, json); //跳转到天游app详情页
                    break;
                case "jumpui":
                    //跳转所有界面
                    final JSONObject jsonjump = new JSONObject(params);
                    String ui_type = jsonjump.getString("param1");
                    String action_url = jsonjump.getString("param2");
                    Log.d(TAG, "action_url" + action_url);
                    // param1 becomes the callback's action and param2 its back value.
                    onjump(ui_type, action_url);
                    break;

                case "onWebBack":
                    if (this.onJSCallBack != null) {
                        this.onJSCallBack.onWebBack();
                    }
                    break;
                case "rechargeCurrency":
                    //跳转到充值界面
                    TYEvent.getDefault().post(new ToTybEvent());
                    break;

            }
        } catch (JSONException e) {
            // Any parse failure ends the request here after logging. The page is not told about
            // it.
            e.printStackTrace();
            Log.e("JSONException", e.toString());
        }
    }

    /**
     * 预支付返回，调起支付宝支付
     *
     * @param urlDes 支付宝参数Base64
     * @param priceS 支付金额
     * @param func   H5回调方法名
     */
    private void web2AliPay(final String urlDes, final String priceS, final String func) {
        // priceS must parse as a double before anything else happens. A value such as "abc" throws
        // NumberFormatException, and the page hears nothing.
        final double price = Double.parseDouble(priceS);
        // Receives the payment result. what 1000 carries the raw result string that PayResult
        // splits into status and info. Any other what is reported to both the page and AppUtils as
        // an interrupted payment, using the same price.
        final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1000: {
                        PayResult payResult = new PayResult((String) msg.obj);
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            String tip = "支付成功";
                            // On success the result is reported to AppUtils first and then sent to
                            // the page. In the other branches the page is told first.
                            AppUtils.onPayReqSuc(ctx, tip, price);
                            AppUtils.loadFunc(webView, func, tip);
                        } else {
                            // 判断resultStatus 为非"9000"则代表可能支付失败
                            // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                            if (TextUtils.equals(resultStatus, "8000")) {
                                String tip = "支付结果确认中";
                                // 需要服务端再次查询支付结果
                                AppUtils.loadFunc(webView, func, tip);
                                AppUtils.onPayReqFail(ctx, tip, price);
                            } else {
                                // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                                String tip = "支付失败";
                                AppUtils.loadFunc(webView, func, tip);
                                AppUtils.onPayReqFail(ctx, tip, price);
                            }
                        }
                        break;
                    }
                    default: {
                        String tip = "支付取消或者支付过程供遇到的问题,中断了支付";
                        AppUtils.loadFunc(webView, func, tip);
                        AppUtils.onPayReqFail(ctx, tip, price);
                        break;
                    }
                }
            }
        };

        // The parameter string arrives Base64-encoded. The decoded bytes become a String, and
        // HTML-escaped ampersands are restored, so "a=1&amp;b=2" becomes "a=1&b=2".
        byte[] decode = Base64.decode(urlDes);
        String url = new String(decode).replace("&amp;", "&");
        // When the decoded text is empty, no payment starts and func is never called.
        if (!TextUtils.isEmpty(url)) {
            // mHandler receives the payment outcome. The NetCallBack covers the failure path, and
            // its success method does nothing.
            AppUtils.toAlipay(ctx, url, mHandler, new NetCallBack() {
                @Override
                public <T> void onInitSuccess(T t) {

                }

                @Override
                public <T> void onInitFail(T t) {
                    // A non-null failure value is cast to ErrorMsg, so it must be one, and its msg
                    // goes to both the page and the failure report. A null value sends an empty
                    // string to the page and a null tip to the report.
                    if (t != null) {
                        ErrorMsg errorMsg = (ErrorMsg) t;
                        String tip = errorMsg.msg;
                        AppUtils.loadFunc(webView, func, tip);
                        AppUtils.onPayReqFail(ctx, tip, price);
                    } else {
                        AppUtils.loadFunc(webView, func, "");
                        AppUtils.onPayReqFail(ctx, null, price);
                    }
                }
            });
        }
    }

    /**
     * Forwards a result bean to the owner. It is used by closewebview and showbotton and is
     * skipped when no OnJSCallBack was supplied.
     */
    private void callBack(JSCallBackBean jsCallBackBean) {
        if (this.onJSCallBack != null)
            this.onJSCallBack.onCallBack(jsCallBackBean);
    }
}
