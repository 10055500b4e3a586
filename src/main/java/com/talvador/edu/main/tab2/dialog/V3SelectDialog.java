/*
 * Two-button dialog whose title, message and both button labels come from the constructor and are
 * written into the layout once onCreate runs. Either button reports its side to the optional
 * ClickListener as a string code and then dismisses the dialog. The caller therefore tells the two
 * choices apart from a single callback.
 */
package com.talvador.edu.main.tab2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvador.edu.R;

public class V3SelectDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ClickListener mClickListener;
    /**
     * These empty defaults never show, because the constructor overwrites all four texts with
     * whatever the caller passes.
     */
    private String title = "";
    private String contents = "";
    private String button_left = "";
    private String button_right = "";

    public V3SelectDialog(Context context,String title, String contents, String button_left, String button_right ) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.title = title;
        this.contents = contents;
        this.button_left = button_left;
        this.button_right = button_right;
    }

    public void setClickListener(V3SelectDialog.ClickListener listener) {
        mClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_v3_select);
        initListener();
    }

    private void initListener() {
        //左侧按钮回调 1，右侧按钮回调 2
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);

        TextView tv_contents = findViewById(R.id.tv_contents);
        tv_contents.setText(contents);

        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setText(button_left);

        TextView tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setText(button_right);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The left button sends "1" and the right sends "2". The listener runs before dismiss, so
        // it is called while the dialog is still open.
        if (v.getId() == R.id.tv_cancel) {
            if (mClickListener!=null) {
                mClickListener.onClick("1");
            }
            dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            if (mClickListener!=null) {
                mClickListener.onClick("2");
            }
            dismiss();
        }
    }

    public interface ClickListener {
        void onClick(String type);
    }

}
