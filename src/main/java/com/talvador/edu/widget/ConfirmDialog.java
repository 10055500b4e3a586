package com.talvador.edu.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvador.edu.R;

/**
 * 确认弹窗：标题、内容、取消和确认两个按钮。
 * An empty title hides the title row. Each button calls its DialogInterface listener with this
 * dialog, and the listener decides whether to dismiss; a button without such a listener closes the
 * dialog. A ConfirmListener gets "1" for the cancel button and "2" for the confirm button, after
 * which the dialog closes.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private String title = "", content = "", cancelText = "取消", confirmText = "确定";
    private DialogInterface.OnClickListener cancelListener;
    private DialogInterface.OnClickListener confirmListener;
    private ConfirmListener buttonListener;

    public ConfirmDialog(@NonNull Context context, String title, String content) {
        super(context, R.style.dialogStyle);
        this.title = title;
        this.content = content;
    }

    public ConfirmDialog(@NonNull Context context, String title, String content, String cancelText, String confirmText) {
        this(context, title, content);
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        TextView titleView = findViewById(R.id.tv_title);
        TextView contentView = findViewById(R.id.tv_content);
        TextView cancelView = findViewById(R.id.tv_cancel);
        TextView confirmView = findViewById(R.id.tv_confirm);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        contentView.setText(content);
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        boolean isConfirm = v.getId() == R.id.tv_confirm;
        DialogInterface.OnClickListener listener = isConfirm ? confirmListener : cancelListener;
        if (buttonListener != null) {
            buttonListener.onButtonClick(isConfirm ? "2" : "1");
        }
        if (listener != null) {
            listener.onClick(this, isConfirm ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
        } else {
            dismiss();
        }
    }

    /**
     * Set before show(); the labels are read when the dialog is created.
     */
    public void setCancelText(String text) {
        this.cancelText = text;
    }

    public void setConfirmText(String text) {
        this.confirmText = text;
    }

    public void setCancelListener(DialogInterface.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void setConfirmListener(DialogInterface.OnClickListener listener) {
        this.confirmListener = listener;
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.buttonListener = listener;
    }

    /**
     * type is "1" for the cancel button and "2" for the confirm button.
     */
    public interface ConfirmListener {
        void onButtonClick(String type);
    }
}
