/*
 * Builds a two-button alert whose answers go to an OnSuperPayListener: the positive button calls
 * onPaymentSuccess and the negative one calls onPaymentError. setOrder_id puts the order id in the
 * message and returns the builder, so the caller chains show() after it.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** Asks the player whether an order that had no answer from the channel was paid. */
public class PayCheckDialog extends AlertDialog.Builder {

    public interface OnSuperPayListener {
        void onPaymentSuccess();

        void onPaymentError();
    }

    public PayCheckDialog(Activity activity, final OnSuperPayListener listener) {
        super(activity);
        setTitle("支付确认");
        // The back key and outside taps can't close it, so the player has to answer with a button.
        setCancelable(false);
        setPositiveButton("已支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onPaymentSuccess();
            }
        });
        setNegativeButton("未支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onPaymentError();
            }
        });
    }

    public PayCheckDialog setOrder_id(String order_id) {
        setMessage("订单 " + order_id + " 是否已支付？");
        return this;
    }
}
