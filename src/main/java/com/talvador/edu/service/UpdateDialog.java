/*
 * Styled dialog that shows an update message with cancel and confirm buttons. The text is kept
 * from the constructor and put into the layout in onCreate. A confirm tap calls the registered
 * listener before dismissing, while cancel only dismisses.
 */
package com.talvador.edu.service;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvador.edu.R;

/**
 * APP更新对话框
 *
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private OnConfirmListener clickListener;
    /**
     * Replaced by the constructor argument before onCreate reads it.
     */
    private String updateText = ""; //更新提示信息

    public UpdateDialog(@NonNull Context context,String updateText) {
        super(context, R.style.updatedialogStyle);
        this.context = context;
        this.updateText = updateText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_service);

        // Must follow setContentView, since findViewById searches the inflated layout.
        bindViews();
    }

    private void bindViews() {
        TextView cancel = findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(this);

        TextView confirm = findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(this);

        TextView textView = findViewById(R.id.tv_update_text);
        textView.setText(updateText);
    }

    /**
     * With no listener set, confirm just dismisses.
     */
    public void setOnConfirmListener(OnConfirmListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_confirm:
                if(clickListener != null){
                    // The listener always receives the fixed string "1".
                    clickListener.onConfirm("1");
                }
                dismiss();
                break;
        }
    }

    public interface OnConfirmListener{
        void onConfirm(String str);
    }

}
