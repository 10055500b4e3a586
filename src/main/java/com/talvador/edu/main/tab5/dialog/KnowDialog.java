/*
 * Single-button notice showing the hint text supplied at construction. initViews binds the text
 * and runs from onCreate after inflation, and the confirm button both closes the dialog and
 * notifies the listener.
 */
package com.talvador.edu.main.tab5.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvador.edu.R;

public class KnowDialog extends Dialog implements View.OnClickListener {

    private KnowConfirmListener listener;

    private Context context;
    private String hintText = "";

    public KnowDialog(@NonNull Context context, String hintText) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.hintText = hintText;
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        TextView tv_hint = (TextView) findViewById(R.id.tv_hint);
        // The hint is shown exactly as given to the constructor.
        tv_hint.setText(hintText);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    public void setListener(KnowConfirmListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (listener != null) {
                    // The dialog is dismissed before the listener runs, so the callback happens
                    // while the dialog is already closing.
                    dismiss();
                    listener.onClick();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_know);
        initViews();
    }

    public interface KnowConfirmListener {

        void onClick();
    }
}
