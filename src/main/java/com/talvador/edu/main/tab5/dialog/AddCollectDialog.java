/*
 * Shows a note-entry dialog: confirm passes the trimmed text to the registered ClickListener and
 * closes, and cancel simply closes. Views are looked up in onCreate, so mEtTitle exists only once
 * the dialog has been shown. Blank input shows a toast and keeps the dialog open.
 */
package com.talvador.edu.main.tab5.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talvador.edu.R;
import com.talvador.edu.utils.CustomToastUtils;

/**
 * 收藏备注弹框
 */

public class AddCollectDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private EditText mEtTitle;
    /**
     * Optional; while null, confirm with valid text still dismisses without reporting anything.
     */
    private ClickListener mClickListener;

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface ClickListener {
        void onClick(String content);
    }

    public AddCollectDialog(Context context) {
        super(context, R.style.dialogStyle);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_collect);
        initListener();
    }

    private void initListener() {
        mEtTitle = (EditText) findViewById(R.id.mEtTitle);
        findViewById(R.id.mTvCancel).setOnClickListener(this);
        findViewById(R.id.mTvConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvCancel:
                dismiss();
                break;
            case R.id.mTvConfirm:
                // Trimming makes input such as "  " become "" so it is rejected below.
                String content = mEtTitle.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    CustomToastUtils.showShortToast("内容不能为空");
                    // Returning here skips dismiss, so the dialog stays open for the user to
                    // correct the input.
                    return;
                }
                if (mClickListener != null) {
                    mClickListener.onClick(content);
                }
                // Runs after the callback, so the listener executes while the dialog is still
                // showing.
                dismiss();
                break;
        }
    }
}
