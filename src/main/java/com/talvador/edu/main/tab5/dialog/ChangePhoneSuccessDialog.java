/*
 * Confirmation dialog that shows the phone number passed to the constructor. Its single confirm
 * button notifies an optional listener and then closes. initViews, which runs from onCreate after
 * setContentView, binds the number, so the text is set only once the dialog is created.
 */
package com.talvador.edu.main.tab5.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvador.edu.R;

public class ChangePhoneSuccessDialog extends Dialog implements View.OnClickListener {

    private ChangePhoneConfirmListener listener;
    private Context context;
    private TextView phoneView;
    private String phone = "";

    public ChangePhoneSuccessDialog(@NonNull Context context, String phone) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.phone = phone;
    }

    private void initViews() {

        phoneView = (TextView) findViewById(R.id.mTvPhone);
        // Shown exactly as passed in, with no formatting or masking applied here.
        phoneView.setText(phone);

        findViewById(R.id.mTvConfirm).setOnClickListener(this);
    }

    public void setListener(ChangePhoneConfirmListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvConfirm:
                if (listener != null) {
                    // The callback always receives an empty string; it signals only that confirm
                    // was tapped.
                    listener.onConfirm("");
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_phone_success);
        initViews();
    }

    public interface ChangePhoneConfirmListener {

        void onConfirm(String value);
    }
}
