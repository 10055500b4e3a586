/*
 * Configurable confirm/cancel prompt: the title, an optional message and both button captions come
 * from the constructor. The two buttons have separate listeners, each optional, and each is called
 * before the dialog closes. initViews binds the views from onCreate after the layout is inflated.
 */
package com.talvador.edu.main.tab5.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvador.edu.R;

public class HintDialog extends Dialog implements View.OnClickListener {

    /**
     * Set through setConfirmListener; if left null, confirm only closes the dialog.
     */
    private HintConfirmListener confirmListener;
    /**
     * Set through setCancelListener; if left null, cancel only closes the dialog.
     */
    private HintCancelListener cancelListener;
    private Context context;

    private String title = "", text = "", confirmText = "", cancelText = "";


    public HintDialog(@NonNull Context context, String title, String text, String confirmText, String cancelText) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.title = title;
        this.text = text;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    private void initViews() {

        TextView titleView = (TextView) findViewById(R.id.tv_title);
        TextView hintView = (TextView) findViewById(R.id.tv_hint);

        titleView.setText(title);
        // An empty or null message sets the message view to GONE, so it takes up no space in the
        // layout.
        hintView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        hintView.setText(text);

        TextView confirmView = (TextView) findViewById(R.id.tv_confirm);
        TextView cancelView = (TextView) findViewById(R.id.tv_cancel);

        confirmView.setText(confirmText);
        // Both captions are used as given, so an empty caption leaves a button with no text.
        cancelView.setText(cancelText);

        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public void setCancelListener(HintCancelListener cancelClickListener) {
        this.cancelListener = cancelClickListener;
    }

    public void setConfirmListener(HintConfirmListener clickListener) {
        this.confirmListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (confirmListener != null) {
                    // Both buttons always close the dialog, and the matching listener, if any,
                    // runs first.
                    confirmListener.onClick();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        initViews();
    }

    public interface HintConfirmListener {

        void onClick();
    }

    public interface HintCancelListener {

        void onCancel();
    }
}
