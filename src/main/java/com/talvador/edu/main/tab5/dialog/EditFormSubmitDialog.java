/*
 * Displays a title passed in at construction and closes through a single close icon, notifying an
 * optional listener first. initViews binds the title after onCreate inflates the layout under its
 * own dialog style.
 */
package com.talvador.edu.main.tab5.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvador.edu.R;

public class EditFormSubmitDialog extends Dialog implements View.OnClickListener {

    private EditFormSubmitListener listener;
    private Context context;
    private String title;

    public EditFormSubmitDialog(@NonNull Context context, String title) {
        super(context, R.style.dialogStyles);
        this.context = context;
        this.title = title;
    }

    private void initViews() {

        TextView tv_title=(TextView)findViewById(R.id.tv_title);
        tv_title.setText(title);

        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    public void setListener(EditFormSubmitListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                if (listener != null) {
                    // Closing is the only action. Every tap on the icon tells the listener, with
                    // an empty string, before the dialog goes away.
                    listener.onConfirm("");
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_form_submit);
        initViews();
    }

    public interface EditFormSubmitListener {

        void onConfirm(String value);
    }
}
