/*
 * Shows an edit box prefilled with the given text, and hands the trimmed input back through
 * ClickListener when the submit view is tapped. onCreate inflates the layout, finds the field and
 * attaches the submit and on-show handlers, so mEtText stays null until the dialog has been
 * created. Once the dialog is shown, the field takes focus with its cursor placed at the end.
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

public class SchoolEditDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String text = "";
    private EditText mEtText;


    public SchoolEditDialog(@NonNull Context context, String text) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.text = text;
    }

    private ClickListener mClickListener;

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_school_edit);
        initListener();
    }

    private void initListener() {
        mEtText = findViewById(R.id.mEtText);
        mEtText.setText(text);
        findViewById(R.id.mTvSubmit).setOnClickListener(this);

        // Focus is requested when the dialog is shown rather than in onCreate, so it is applied
        // once the window is visible.
        this.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                showKeyboard(mEtText);
            }
        });
    }

    public interface ClickListener {
        void onClick(String text);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvSubmit) {
            // Trimming means input made only of whitespace counts as empty; it is rejected with a
            // toast and the dialog stays open.
            String text = mEtText.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                CustomToastUtils.showShortToast("内容不能为空");
                return;
            }
            if (mClickListener != null) {
                mClickListener.onClick(text);
            }
            // Reached only for non-empty input; with no listener set, the text is dropped but the
            // dialog still closes.
            dismiss();
        }
    }

    /**
     * 使输入框获得焦点并将光标移到末尾
     */
    public void showKeyboard(EditText mEtText) {
        if (mEtText != null) {
            //设置可获得焦点
            mEtText.setFocusable(true);
            mEtText.setFocusableInTouchMode(true);
            //请求获得焦点
            mEtText.requestFocus();
            // Moving the cursor is skipped for empty text, where it already sits at position zero.
            if (mEtText.getText().length() > 0) {
                mEtText.setSelection(mEtText.getText().length());
            }
        }
    }
}
