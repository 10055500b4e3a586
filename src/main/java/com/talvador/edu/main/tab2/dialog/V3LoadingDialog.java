/*
 * Loading dialog themed with loadDialogStyle that only inflates dialog_loading. initListener and
 * onClick are empty and nothing here reads mClickListener, so the dialog does nothing beyond
 * default Dialog behaviour.
 */
package com.talvador.edu.main.tab2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talvador.edu.R;

public class V3LoadingDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ClickListener mClickListener;
    public void setClickListener(V3LoadingDialog.ClickListener listener) {
        mClickListener = listener;
    }

    public V3LoadingDialog(Context context ) {
        super(context, R.style.loadDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        initListener();
    }

    private void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    public interface ClickListener {
        void onClick(String type);
    }

}
