/*
 * Generic two-button prompt whose title, body and submit caption all come from the constructor.
 * initViews runs from onCreate after inflation, copies the three strings into their views, and
 * wires cancel and submit. Cancel closes without a callback. Submit notifies the optional listener
 * with an empty string and then closes.
 */
package com.talvador.edu.main.tab5.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvador.edu.R;

public class GoWechatMiniLiveDialog extends Dialog implements View.OnClickListener {

    private GoWechatMiniLiveSubmitListener listener;
    private Context context;
    private String title = "";
    private String contents = "";
    private String submitText = "";
    public GoWechatMiniLiveDialog(@NonNull Context context, String title, String contents, String submitText) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.title = title;
        this.contents = contents;
        this.submitText = submitText;
    }

    private void initViews() {

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_contents = (TextView) findViewById(R.id.tv_contents);
        TextView tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_title.setText(title);
        tv_contents.setText(contents);
        // The caller chooses the submit caption; the cancel caption comes from the layout.
        tv_submit.setText(submitText);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        // The click listener goes on the same view whose caption was just changed, and onClick
        // still matches it by R.id.tv_submit.
        tv_submit.setOnClickListener(this);
    }

    public void setListener(GoWechatMiniLiveSubmitListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_submit:
                if (listener != null) {
                    // The listener runs before dismiss, so it can act while the dialog is still
                    // showing.
                    listener.onSubmit("");
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_go_wechat_mini_live);
        initViews();
    }

    public interface GoWechatMiniLiveSubmitListener {
        void onSubmit(String value);
    }
}
