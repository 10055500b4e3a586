/*
 * Runs a verification-code dialog: it shows the masked phone number, forwards a completed code
 * from VerificationCodeView to ClickListener, and runs a 60-second resend countdown on mTvSend. A
 * resend tap only notifies SendClickListener, and the public showTime() restarts the countdown.
 * remainingMillis carries the countdown across hide and show: onStop cancels the timer, and
 * onStart rebuilds it from the time that was left.
 */
package com.talvador.edu.main.tab5.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.talvador.edu.R;
import com.talvador.edu.utils.CommonUtils2;
import com.talvador.edu.widget.VerificationCodeView;

/**
 * 验证码弹框
 */

public class CodeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ClickListener mClickListener;
    private SendClickListener mSendClickListener;
    private TextView mTvSend;
    private VerificationCodeView codeView;
    private TextView mTvPhone;
    /**
     * Null after onStop; onFinish leaves it set, so onStart relies on remainingMillis being 0.
     */
    private CountDownTimer countDownTimer;
    /**
     * Time left at the last tick, and 0 once the countdown finishes.
     */
    private long remainingMillis;

    private String phone = "";

    public CodeDialog(Context context, String phone) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.phone = phone;
    }

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public void setSendClickListener(SendClickListener mSendClickListener) {
        this.mSendClickListener = mSendClickListener;
    }


    public interface ClickListener {
        void onClick(String content);
    }

    public interface SendClickListener {
        void onClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_code);
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On first show, onCreate has already started a timer, so this is skipped. If the dialog
        // stopped with 23000 ms left, it resumes at 23 s. The value comes from the last tick, so
        // it can lag by up to about a second.
        if (countDownTimer == null && remainingMillis > 0) {
            showTime(remainingMillis);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            // Stops ticks from updating a hidden dialog. Clearing the field lets onStart know it
            // must rebuild the timer.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void initListener() {
        mTvPhone = (TextView) findViewById(R.id.mTvPhone);
        mTvSend = (TextView) findViewById(R.id.mTvSend);
        codeView = (VerificationCodeView) findViewById(R.id.codeView);
        findViewById(R.id.mIvClose).setOnClickListener(this);
        codeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onCodeFinish(String content) {
                if (mClickListener != null) {
                    mClickListener.onClick(content);
                }
            }
        });
        // The number is shown through CommonUtils2.maskPhone, not as passed.
        mTvPhone.setText("已发送至" + CommonUtils2.maskPhone(phone));
        mTvSend.setOnClickListener(this);
        // Starts the countdown as soon as the views exist.
        showTime();
    }

    public void showTime() {
        // 60000 ms gives a 60-second wait before resending.
        showTime(60000);
    }

    private void showTime(long millis) {
        // Restores the inactive look, because onFinish switched to the active style.
        mTvSend.setBackgroundResource(R.drawable.button_white_line_bg);
        mTvSend.setTextColor(Color.parseColor("#aaaaaa"));
        if (countDownTimer != null) {
            // Cancelling the old timer prevents two timers from writing to the label.
            countDownTimer.cancel();
        }
        // Set before any tick, so stopping immediately after a start still resumes the full
        // duration.
        remainingMillis = millis;
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                // Integer division truncates, so 59400 ms shows as "59s".
                mTvSend.setText(millisUntilFinished / 1000 + "s重发");
                mTvSend.setClickable(false);
            }

            @Override
            public void onFinish() {
                remainingMillis = 0;
                mTvSend.setText("再次发送");
                // Resending becomes possible only after the countdown ends.
                mTvSend.setClickable(true);
                mTvSend.setBackgroundResource(R.drawable.button_title_line_bg);
                mTvSend.setTextColor(Color.parseColor("#ff7a15"));
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvClose:
                dismiss();
                break;
            case R.id.mTvSend:
                // Does not restart the countdown by itself.
                if (mSendClickListener != null) {
                    mSendClickListener.onClick();
                }
                break;
        }
    }
}
