/*
 * Offers a three-way choice before answering: cancel, continue or start. Each button is wired in
 * onCreate to the shared onClick. Cancel dismisses silently. Continue and start report the codes
 * "1" and "2" to the optional listener and then dismiss, so callers branch on that string.
 */
package com.talvador.edu.main.tab2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talvador.edu.R;

public class SelectAnswerDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private  ClickListener mClickListener;
    public interface ClickListener{
        /**
         * Receives "1" for continue or "2" for start. Cancel never reaches this callback.
         */
        void onClick(String type);
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }
    public SelectAnswerDialog(Context context ) {
        super(context, R.style.dialogStyle);
        this.context=context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_answer);
        initListener();
    }

    private void initListener() {
        findViewById(R.id.mTvCancel).setOnClickListener(this);
        findViewById(R.id.mTvContinue).setOnClickListener(this);
        // All three buttons share this dialog as their listener, so onClick separates them by view
        // id.
        findViewById(R.id.mTvStart).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvCancel:
                dismiss();
                break;
            case R.id.mTvContinue:
                if (mClickListener != null) {
                    // "1" marks the continue choice.
                    mClickListener.onClick("1");
                }
                dismiss();
                break;
            case R.id.mTvStart:
                if (mClickListener != null) {
                    // "2" marks the start choice.
                    mClickListener.onClick("2");
                }
                // As with continue, the dialog closes after the callback runs, even if no listener
                // was set.
                dismiss();
                break;
        }
    }

}
