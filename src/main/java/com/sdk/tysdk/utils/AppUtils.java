/*
 * Gives the SDK static helpers that post work to the UI thread, call page functions, show toasts,
 * check for and open the companion app by its scheme, and run Alipay payments on a worker thread.
 */
package com.sdk.tysdk.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.sdk.tysdk.bean.ErrorMsg;
import com.sdk.tysdk.interfaces.NetCallBack;

import org.json.JSONObject;

public class AppUtils {
    private static final String TAG = "AppUtils";
    /** The companion app's scheme. */
    public static final String TYY_APP_URI = "tyyapp://open";

    /** Calls the page's function func with args as JavaScript strings, on the UI thread, where the WebView lives. */
    public static void loadFunc(final WebView webView, String func, String... args) {
        StringBuilder js = new StringBuilder("javascript:").append(func).append('(');
        for (int i = 0; i < args.length; i++) {
            // JSONObject.quote escapes each argument's quotes and backslashes. Func onToast with
            // the argument ok gives javascript:onToast("ok"), and no arguments give onToast().
            js.append(i == 0 ? "" : ",").append(JSONObject.quote(args[i]));
        }
        final String url = js.append(')').toString();
        runOnUi(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    public static void runOnUi(Runnable runnable) {
        // This always posts, even from the UI thread, so the runnable runs after the current task;
        // tests must idle the main looper to see it.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void show(final Context ctx, final String text) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Whether the companion app is installed. */
    public static boolean TYAPP(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(TYY_APP_URI));
        // resolveActivity returns null when no installed activity handles the scheme.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** Opens the companion app with the JSON that names its page. */
    public static void newOpenApp(Activity ctx, String json) {
        // The Uri builder encodes the JSON as the json query parameter, so its braces and quotes
        // survive inside the URI.
        Uri uri = Uri.parse(TYY_APP_URI).buildUpon().appendQueryParameter("json", json).build();
        try {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // A missing app is only logged; the caller gets no error.
            Log.w(TAG, "no app for " + uri);
        }
    }

    public static void onPayReqSuc(Context ctx, String tip, double price) {
        Log.i(TAG, "pay succeeded: " + tip + ", price " + price);
        show(ctx, tip);
    }

    public static void onPayReqFail(Context ctx, String tip, double price) {
        Log.i(TAG, "pay failed: " + tip + ", price " + price);
        // Unlike onPayReqSuc, an empty or null tip shows no toast.
        if (!TextUtils.isEmpty(tip)) {
            show(ctx, tip);
        }
    }

    /** Pays orderInfo through Alipay on a new thread; its answer goes to handler as what 1000. */
    public static void toAlipay(final Activity ctx, final String orderInfo, final Handler handler, final NetCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // PayTask.pay returns its result string only when it finishes, so it runs here
                    // and not on the caller's thread. The handler's looper decides where message
                    // 1000 is handled.
                    handler.obtainMessage(1000, new PayTask(ctx).pay(orderInfo, true)).sendToTarget();
                } catch (RuntimeException e) {
                    // Only RuntimeException is caught; its message, which may be null, reaches the
                    // callback inside an ErrorMsg.
                    callBack.onInitFail(new ErrorMsg(e.getMessage()));
                }
            }
        }).start();
    }
}
