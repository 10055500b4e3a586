/*
 * Shows a hint dialog with one confirm button and caller-supplied text. The text is fixed in the
 * constructor and copied into the hint view when onCreate inflates the layout. Tapping confirm
 * calls the optional listener first and then dismisses.
 */
package com.talvador.edu.main.tab2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvador.edu.R;

public class PermissionDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private  ClickListener mClickListener;
    /**
     * There is no setter, so each instance keeps the string passed to its constructor.
     */
    private String text = "";
    public interface ClickListener{
        void onClick();
    }

    public PermissionDialog(Context context,String str) {
        super(context, R.style.dialogStyle);
        this.context=context;
        text = str;
    }
    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_hint);
        initListener();
    }

    private void initListener() {
        TextView mTvHint = (TextView) findViewById(R.id.tv_hint);
        TextView mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvHint.setText(text);
        // Confirm is the only view wired to this dialog, so closing it any other way never calls
        // the listener.
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The listener is read at click time, so it can be set before or after the dialog
                // is shown.
                if (mClickListener != null) {
                    mClickListener.onClick();
                }
                // The callback runs before dismiss, and the dialog closes even when no listener
                // was set.
                dismiss();
                break;
        }
    }

}
