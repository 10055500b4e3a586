/*
 * Edit dialog that pre-fills a text field with the given contents, raises the soft keyboard
 * shortly after showing, and returns the edited text to a listener. initViews runs from onCreate,
 * sets the text and starts a one-shot timer whose finish focuses the field and opens the keyboard.
 * Cancel and a successful confirm both hide the keyboard before dismissing. Confirm with empty
 * text only shows a toast and stays open.
 */
package com.talvador.edu.main.tab5.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.talvador.edu.R;
import com.talvador.edu.utils.CustomToastUtils;

public class HomeSchoolEditDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * Initial text for the field; its length decides where the cursor lands once the keyboard
     * opens.
     */
    private String contents;
    private EditText contentEdit;

    private HomeSchoolEditListener listener;

    public HomeSchoolEditDialog(@NonNull Context context, String contents) {
        super(context, R.style.dialogStyles);
        this.context = context;
        this.contents = contents;
    }

    private void initViews() {

        contentEdit = (EditText) findViewById(R.id.et_contents);

        contentEdit.setText(contents);

        // show the keyboard shortly after the dialog appears
        CountDownTimer timer = new CountDownTimer(500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Runs on the timer's finish; by then initViews has assigned contentEdit.
                showKeyboard(contentEdit);
            }
        };
        timer.start();

        findViewById(R.id.mTvCancel).setOnClickListener(this);
        findViewById(R.id.mTvConfirm).setOnClickListener(this);
    }

    private void showKeyboard(EditText editText) {
        // A null field is ignored, so nothing is focused or shown.
        if (editText != null) {
            //设置可获得焦点
            editText.setFocusable(true);

            // The selection moves only when text exists; for "abc" the cursor goes to index 3.
            if (editText.getText().length() > 0) {
                //将光标移到文字的最后
                editText.setSelection(editText.getText().length());
            }

            editText.requestFocus();
            //开启软键盘
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The 0 flag asks for the keyboard with no extra options. The field must already hold
            // focus, which is why requestFocus comes first.
            imm.showSoftInput(editText, 0);
        }
    }


    private void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so it has to run while the field is still attached, which
        // is why it comes before dismiss.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void setListener(HomeSchoolEditListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvCancel:
                if (listener != null) {
                    // Cancel also goes through onConfirm, but with an empty string. Confirm never
                    // sends empty text, so a listener can tell the two apart by that value.
                    listener.onConfirm("");
                }
                hideKeyboard(contentEdit);
                dismiss();
                break;
            case R.id.mTvConfirm:
                // The text is not trimmed here, so input made only of spaces passes the empty
                // check and is reported as is.
                String text = contentEdit.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    CustomToastUtils.showShortToast("内容不能为空");
                } else {
                    if (listener != null) {
                        listener.onConfirm(text);
                    }
                    hideKeyboard(contentEdit);
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_v2_home_school_edit);
        initViews();
    }

    public interface HomeSchoolEditListener {

        void onConfirm(String value);
    }
}
