/*
 * Builds AlertDialogs inside runnables posted through AppUtils.runOnUi, so any thread may call
 * these methods, and each dialog appears once the main looper runs. Two of the methods take over
 * the positive button's click after show(), which keeps the dialog open until the code dismisses
 * it. The pay password dialog uses standard button listeners instead, which close it on any
 * button.
 */
package com.sdk.tysdk.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sdk.tysdk.interfaces.PayPassCallBack;

/** The SDK's dialogs, shown on the UI thread. */
public class Dialogs {

    /** A dialog with one button; a tap hands the button, whose tag is its text, to listener. */
    public static void showStatus(final Context ctx, final String title, final String content, final String buttontext,
                                  final View.OnClickListener listener) {
        AppUtils.runOnUi(new Runnable() {
            @Override
            public void run() {
                // The null listener is there only so the button exists; getButton returns it only
                // after show(), so the real listener is set afterwards.
                final AlertDialog dialog = new AlertDialog.Builder(ctx).setTitle(title).setMessage(content)
                        .setPositiveButton(buttontext, null).show();
                Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                // The tag lets one listener shared by several dialogs tell which button was
                // tapped.
                button.setTag(buttontext);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A replaced listener no longer dismisses the dialog by itself, so it is
                        // closed here before listener runs.
                        dialog.dismiss();
                        listener.onClick(v);
                    }
                });
            }
        });
    }

    /**
     * An input dialog; type 1 is text, 2 a number, 3 a password. A tap hands the button, whose tag is the
     * typed text, to listener; the dialog stays while the text is empty.
     */
    public static void showInputLyaout(final Context ctx, final String title, final String content, final int type,
                                       final String buttontext, final View.OnClickListener listener) {
        AppUtils.runOnUi(new Runnable() {
            @Override
            public void run() {
                final EditText editText = new EditText(ctx);
                // The content text appears as a hint inside the field, not as a message.
                editText.setHint(content);
                // Any type other than 2 or 3, including 1 or 0, gives plain text.
                editText.setInputType(type == 2 ? InputType.TYPE_CLASS_NUMBER : type == 3
                        ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
                final AlertDialog dialog = new AlertDialog.Builder(ctx).setTitle(title).setView(editText)
                        .setPositiveButton(buttontext, null).show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String text = editText.getText().toString();
                        v.setTag(text);
                        // An empty field keeps the dialog open, yet listener still runs with an
                        // empty tag, so the caller sees the empty input too.
                        if (!text.isEmpty()) {
                            dialog.dismiss();
                        }
                        // Runs after the dismiss decision, so with text given the dialog is
                        // already closed when listener runs.
                        listener.onClick(v);
                    }
                });
            }
        });
    }

    /** A pay password dialog: confirm, forget password or close; cancelable says whether back closes it. */
    public static void showTYPayPassDialog(final Context ctx, final String message, final boolean cancelable,
                                           final PayPassCallBack callBack) {
        AppUtils.runOnUi(new Runnable() {
            @Override
            public void run() {
                final EditText editText = new EditText(ctx);
                // Digits only, masked as a password.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                // With cancelable true, the back key closes the dialog without calling any
                // PayPassCallBack method; close runs only from the close button.
                new AlertDialog.Builder(ctx).setTitle("支付密码").setMessage(message).setView(editText)
                        .setCancelable(cancelable)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The text may be empty; nothing checks it before pay.
                                callBack.pay(editText.getText().toString());
                            }
                        })
                        .setNeutralButton("忘记密码", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callBack.forget();
                            }
                        })
                        .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callBack.close();
                            }
                        }).show();
            }
        });
    }
}
