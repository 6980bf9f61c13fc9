/*
 * Builder for the privacy consent dialog. The message, the sure and cancle labels and the listener
 * are collected by chained setters, and then create inflates dialog_private, fills it and shows
 * it. The two buttons close the dialog before telling the listener, while the two links only tell
 * it, so the dialog stays up after the user opens an agreement.
 */
package com.rd.choin.ui;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rd.choin.R;

/**
 * 隐私政策弹窗: the privacy consent asked on first start, with links to the service agreement and the privacy terms.
 */
public class PrivateDialog {

    private String message;
    private String sure;
    private String cancle;
    private OnTipItemClickListener listener;

    public interface OnTipItemClickListener {
        void cancleClick();

        void sureClick();

        void userClick();

        void termsClick();
    }

    /**
     * Returns a new builder on each call, not a shared one.
     */
    public static PrivateDialog getInstace() {
        return new PrivateDialog();
    }

    public PrivateDialog message(String message) {
        this.message = message;
        return this;
    }

    public PrivateDialog sure(String sure) {
        this.sure = sure;
        return this;
    }

    public PrivateDialog cancle(String cancle) {
        this.cancle = cancle;
        return this;
    }

    public PrivateDialog setOnTipItemClickListener(OnTipItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public Dialog create(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_private);
        // Back and taps outside do nothing, so the dialog closes only through the sure or cancel
        // button.
        dialog.setCancelable(false);
        // An empty or null message keeps the text from the layout.
        if (!TextUtils.isEmpty(message)) ((TextView) dialog.findViewById(R.id.private_message)).setText(message);
        TextView sureView = (TextView) dialog.findViewById(R.id.private_sure);
        TextView cancleView = (TextView) dialog.findViewById(R.id.private_cancel);
        sureView.setText(sure);
        cancleView.setText(cancle);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, for cancel as well as for
                // sure.
                dialog.dismiss();
                listener.sureClick();
            }
        });
        cancleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.cancleClick();
            }
        });
        // There is no dismiss here, so the dialog stays open behind whatever the listener opens
        // for the user agreement or the terms.
        dialog.findViewById(R.id.private_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.userClick();
            }
        });
        dialog.findViewById(R.id.private_terms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.termsClick();
            }
        });
        dialog.show();
        return dialog;
    }
}
