/*
 * Shows a one-button dialog styled with R.style.dialogStyle; the caller sets a HintListener, and a
 * tap on tv_confirm runs that listener and then dismisses the dialog.
 */
package com.talvador.edu.main.tab2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talvador.edu.R;

/**
 * One-button notice that the answering time is up. Its only button calls the listener and closes
 * the dialog.
 */
public class ConfirmHintDialog extends Dialog implements View.OnClickListener {

    private HintListener mHintListener;

    public ConfirmHintDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    public void setHintListener(HintListener listener) {
        mHintListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_hint);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap only closes the dialog; with one, the callback runs before
        // dismiss.
        if (v.getId() == R.id.tv_confirm) {
            if (mHintListener != null) {
                mHintListener.onClick();
            }
            dismiss();
        }
    }

    public interface HintListener {
        void onClick();
    }
}
