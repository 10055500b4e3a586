/*
 * Asks the user to confirm going on, showing the category name supplied at construction inside a
 * fixed label. Cancel only closes, while submit tells the optional listener and then closes.
 * initViews binds the views and runs from onCreate after the layout is inflated.
 */
package com.talvador.edu.main.tab5.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvador.edu.R;

public class GoWechatDialog extends Dialog implements View.OnClickListener {

    private GoWechatSubmitListener listener;
    private Context context;
    private String categoryName = "";
    public GoWechatDialog(@NonNull Context context, String categoryName) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.categoryName = categoryName;
    }

    private void initViews() {

        TextView tv_category_name = (TextView) findViewById(R.id.tv_category_name);
        // The name goes in full-width brackets after a fixed prefix. String concatenation turns a
        // null name into the text "null".
        tv_category_name.setText("微信" + "【" + categoryName + "】");

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    public void setListener(GoWechatSubmitListener clickListener) {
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
                    // The listener gets an empty string, which only marks that submit was chosen.
                    listener.onSubmit("");
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_go_wechat);
        initViews();
    }

    public interface GoWechatSubmitListener {
        void onSubmit(String value);
    }
}
