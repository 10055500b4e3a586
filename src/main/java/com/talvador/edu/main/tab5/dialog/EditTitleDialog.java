/*
 * Collects a title from a text field and passes it to the listener only when the trimmed text is
 * non-empty. Cancel closes without a callback. Confirm either shows a short toast and keeps the
 * dialog open, or reports the text and closes. initViews sets the field reference from onCreate,
 * so onClick depends on the dialog having been created.
 */
package com.talvador.edu.main.tab5.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.talvador.edu.R;
import com.talvador.edu.utils.CustomToastUtils;

public class EditTitleDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private EditText titleEdit;

    private EditTitleConfirmListener listener;

    public EditTitleDialog(@NonNull Context context) {
        super(context, R.style.dialogStyle);
        this.context = context;
    }

    private void initViews() {

        titleEdit = (EditText) findViewById(R.id.mEtTitle);

        findViewById(R.id.mTvCancel).setOnClickListener(this);
        findViewById(R.id.mTvConfirm).setOnClickListener(this);
    }

    public void setListener(EditTitleConfirmListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvCancel:
                dismiss();
                break;
            case R.id.mTvConfirm:
                // Trimming first means input made only of spaces, such as "   ", counts as empty.
                String text = titleEdit.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    // The toast says the content cannot be empty, and the dialog stays open so the
                    // user can correct the input.
                    CustomToastUtils.showShortToast("内容不能为空");
                } else {
                    if (listener != null) {
                        // Receives the trimmed text, so "  Notes " arrives as "Notes".
                        listener.onConfirm(text);
                    }
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_collect);
        initViews();
    }

    public interface EditTitleConfirmListener {

        void onConfirm(String value);
    }
}
