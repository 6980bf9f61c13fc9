/*
 * Every public constructor delegates to the private one, which inflates select_dialog, sets the
 * text and shows or hides each button depending on whether its label is null. The public
 * constructors then attach the listener to the buttons they use. positiveBtn is kept in a field so
 * that setTimeTask can run its countdown on it after construction.
 */
package com.rd.choin.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rd.choin.R;

/**
 * Message dialog of WidgetUtil (layout select_dialog): the text alone, one confirm button, or
 * confirm and cancel buttons (plus an optional third one that only closes the dialog).
 */
public class SelectDialog extends Dialog {
    private Button positiveBtn;

    public interface OnSureClickListener {
        void sureClickListener();
    }

    public interface OnSelectClickListener {
        void sureClickListener();

        void cancelClickListener();
    }

    public interface OnTimeFinishListener {
        void onTimeFinish();
    }

    /**
     * All labels are null, so all three buttons are hidden and only the text shows.
     */
    public SelectDialog(Context context, String desc) {
        this(context, desc, null, null, null);
    }

    /**
     * cancel and other are null, so only the confirm button is visible. With a null listener the
     * button still closes the dialog.
     */
    public SelectDialog(Context context, final OnSureClickListener listener, String desc, String sure) {
        this(context, desc, sure, null, null);
        positiveBtn.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.sureClickListener();
        });
    }

    public SelectDialog(Context context, final OnSelectClickListener listener, String desc, String sure, String cancel, String other) {
        this(context, desc, sure, cancel, other);
        positiveBtn.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.sureClickListener();
        });
        // This handler is attached even when cancel is null and the button is hidden.
        findViewById(R.id.select_dialog_negative_btn).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.cancelClickListener();
        });
    }

    private SelectDialog(Context context, String desc, String sure, String cancel, String other) {
        super(context);
        setContentView(R.layout.select_dialog);
        ((TextView) findViewById(R.id.select_dialog_content_tv)).setText(desc);
        positiveBtn = (Button) findViewById(R.id.select_dialog_positive_btn);
        setButton(positiveBtn, sure);
        setButton((Button) findViewById(R.id.select_dialog_negative_btn), cancel);
        Button otherBtn = (Button) findViewById(R.id.select_dialog_other_btn);
        setButton(otherBtn, other);
        otherBtn.setOnClickListener(v -> dismiss());
    }

    private static void setButton(Button button, String text) {
        // A null label hides the button with GONE, so it takes no space in the layout. An empty
        // string still shows it.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setText(text);
    }

    /**
     * Shows a countdown of second seconds on the confirm button, disabled meanwhile; then the
     * button gets present back and listener is told.
     */
    public void setTimeTask(final String present, final int second, final OnTimeFinishListener listener) {
        // new Handler() binds to the calling thread's looper, and every tick of the countdown runs
        // there.
        final Handler handler = new Handler();
        positiveBtn.setEnabled(false);
        handler.post(new Runnable() {
            int left = second;

            @Override
            public void run() {
                // left counts down from second and is shown before it drops. With second = 3 the
                // button shows (3), (2) and (1) a second apart, and the fourth run, 3 s after the
                // start, restores the label. With second 0 or less, the first run restores it at
                // once.
                if (left > 0) {
                    positiveBtn.setText(present + "(" + left-- + ")");
                    handler.postDelayed(this, 1000);
                } else {
                    positiveBtn.setText(present);
                    positiveBtn.setEnabled(true);
                    if (listener != null) listener.onTimeFinish();
                }
            }
        });
    }
}
