/*
 * Builds a confirmation dialog that warns how many questions are still unanswered before the user
 * confirms. The count is fixed in the constructor and read once in onCreate to show or hide the
 * warning label. Cancel only dismisses. Confirm calls the optional listener with an empty string
 * and then dismisses.
 */
package com.talvador.edu.main.tab2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvador.edu.R;

public class AnswerCardDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private  ClickListener mClickListener;
    /**
     * Count of unanswered questions from the constructor; it decides only whether the warning text
     * is shown.
     */
    private int num = 0;
    private TextView mTvNum;
    public interface ClickListener{
        void onClick(String type);
    }

    public AnswerCardDialog(Context context,int num) {
        super(context, R.style.dialogStyle);
        this.context=context;
        this.num = num;
    }
    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_answer_card);
        initListener();
    }

    private void initListener() {
        mTvNum = (TextView) findViewById(R.id.mTvNum);
        // For example, num 3 shows the message with 3 inserted, while 0 or any negative value sets
        // the label to GONE so it takes no space.
        if (num>0){
            mTvNum.setVisibility(View.VISIBLE);
            mTvNum.setText("您还有"+num+"题未作答！");
        }else {
            mTvNum.setVisibility(View.GONE);
        }
        findViewById(R.id.mTvCancel).setOnClickListener(this);
        findViewById(R.id.mTvConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the cancel and confirm views register this listener, so every click arrives through
        // one of these two cases.
        switch (view.getId()) {
            case R.id.mTvCancel:
                dismiss();
                break;
            case R.id.mTvConfirm:
                if (mClickListener != null) {
                    // The type string is always empty here, so callers cannot tell confirm taps
                    // apart by it.
                    mClickListener.onClick("");
                }
                // Dismissal happens whether or not a listener was set.
                dismiss();
                break;
        }
    }

}
