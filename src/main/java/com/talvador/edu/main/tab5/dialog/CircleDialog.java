/*
 * Shows the message given to the constructor in a dialog with one acknowledge button that closes
 * it. The text is applied once in onCreate, so it must be known at construction. The tv_know tap
 * only dismisses and does not call the ClickListener.
 */
package com.talvador.edu.main.tab5.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvador.edu.R;

public class CircleDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ClickListener mClickListener;

    /**
     * Replaced by the constructor argument before onCreate reads it.
     */
    private String contents = "";

    public CircleDialog(Context context, String contents) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.contents = contents;
    }

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface ClickListener {
        void onClick(String type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_circle);
        initListener();
    }

    private void initListener() {
        TextView tv_contents = findViewById(R.id.tv_contents);
        // Set only at creation; later changes to contents would not reach the view.
        tv_contents.setText(contents);
        findViewById(R.id.tv_know).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // tv_know is the only view given this listener, so other ids never arrive here.
        switch (v.getId()) {
            case R.id.tv_know:
                dismiss();
                break;
        }
    }
}
