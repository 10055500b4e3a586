/*
 * Shows a styled dialog with one text field prefilled from the constructor and a submit button.
 * onCreate inflates the layout and then wires the views, and when the dialog appears the field
 * takes focus with the cursor at its end. Submit trims the input, rejects blank text with a toast,
 * and otherwise passes it to the optional listener before closing.
 */
package com.talvador.edu.main.tab3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.talvador.edu.R;
import com.talvador.edu.utils.CustomToastUtils;

/**
 * 描述: 自定义弹窗
 */
public class InputDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private SubmitListener listener;
    private EditText editText;
    private String text = "";

    public InputDialog(@NonNull Context context, String text) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.text = text;
    }

    /**
     * Needs setContentView to have run first, since both views are looked up in the inflated
     * layout; onCreate keeps that order.
     */
    private void initView() {
        editText = findViewById(R.id.mEtText);
        editText.setText(text);
        findViewById(R.id.mTvSubmit).setOnClickListener(this);
        // Focus is requested each time the dialog is shown, not only once at creation.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                focusEditText(editText);
            }
        });
    }

    public void setListener(SubmitListener submitListener) {
        this.listener = submitListener;
    }

    //设置editText获取焦点
    public void focusEditText(EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            // Moving the cursor is skipped on empty text; for prefilled "abc" the selection goes
            // to index 3, after the last character.
            if (editText.getText().length() > 0) {
                editText.setSelection(editText.getText().length());
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mTvSubmit) {
            String content = editText.getText().toString().trim();
            // Blank or whitespace-only input returns early, so the dialog stays open and the
            // listener is not called.
            if (TextUtils.isEmpty(content)) {
                CustomToastUtils.showShortToast("内容不能为空");
                return;
            }
            if (listener != null) listener.onSubmit(content);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_school_edit);
        initView();
    }

    public interface SubmitListener {
        void onSubmit(String content);
    }
}
