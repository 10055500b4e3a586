/*
 * Prompts for a verification code sent to a phone, shows the masked number, forwards a completed
 * code to a listener, and runs a 60-second resend countdown. initViews runs from onCreate, wires
 * the code view and buttons, and starts the first countdown. startCountDown, onStart and onStop
 * share the timer and the remaining time. Stopping the dialog cancels the timer but keeps the last
 * remaining value, and starting it again resumes from that value. Tapping the send link only
 * notifies the send listener; the public startCountDown resets the countdown to a full minute.
 */
package com.talvador.edu.main.tab5.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvador.edu.R;
import com.talvador.edu.utils.CommonUtils2;
import com.talvador.edu.widget.VerificationCodeView;

public class VerificationCodeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String phone = "";
    private VerificationCodeView codeView;
    private TextView phoneView, sendView;

    private CodeFinishListener codeListener;
    private SendCodeListener sendListener;

    private CountDownTimer timer;
    /**
     * Milliseconds left on the current countdown. It is updated on every tick, set to zero on
     * finish, and read by onStart to resume.
     */
    private long remainingMillis;

    public VerificationCodeDialog(@NonNull Context context, String phone) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.phone = phone;
    }

    private void initViews() {

        phoneView = (TextView) findViewById(R.id.mTvPhone);
        sendView = (TextView) findViewById(R.id.mTvSend);
        codeView = (VerificationCodeView) findViewById(R.id.codeView);

        findViewById(R.id.mIvClose).setOnClickListener(this);

        codeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onCodeFinish(String content) {
                if (codeListener != null) {
                    // Receives the code exactly as the code view reports it on completion; nothing
                    // here checks its length or content.
                    codeListener.onCodeEntered(content);
                }
            }
        });

        // The prefix reads "sent to" and is followed by the number as masked by
        // CommonUtils2.maskPhone.
        phoneView.setText("已发送至" + CommonUtils2.maskPhone(phone));

        sendView.setOnClickListener(this);

        startCountDown();
    }

    public void setCodeListener(CodeFinishListener clickListener) {
        this.codeListener = clickListener;
    }

    public void setSendListener(SendCodeListener sendClickListener) {
        this.sendListener = sendClickListener;
    }

    /**
     * 验证码倒计时
     */
    public void startCountDown() {
        // Resets to a full 60 000 ms. It touches sendView, so it must not be called before
        // onCreate has bound the views.
        startCountDown(60000);
    }

    private void startCountDown(long millis) {
        // Cancelling any running timer first keeps two timers from updating the same label at
        // once.
        if (timer != null) {
            timer.cancel();
        }
        remainingMillis = millis;
        sendView.setBackgroundResource(R.drawable.button_white_line_bg);
        sendView.setTextColor(Color.parseColor("#aaaaaa"));
        //倒计时
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                // Integer division truncates, so 59 800 ms shows as "59s" before the resend
                // suffix.
                sendView.setText(millisUntilFinished / 1000 + "s重发");
                // The link is kept unclickable on every tick and becomes clickable again only in
                // onFinish.
                sendView.setClickable(false);
            }

            @Override
            public void onFinish() {
                // Zero here stops onStart from restarting a countdown that has already finished.
                remainingMillis = 0;
                sendView.setText("再次发送");
                sendView.setClickable(true);
                sendView.setBackgroundResource(R.drawable.button_title_line_bg);
                // The finished state swaps in a different background and text colour from the ones
                // set at start, which marks the link as active again.
                sendView.setTextColor(Color.parseColor("#ff7a15"));
            }
        };
        timer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvClose:
                dismiss();
                break;
            case R.id.mTvSend:
                // Only notifies the listener; this path does not restart the countdown.
                if (sendListener != null) {
                    sendListener.onClick();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_code);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first show, initViews has already set the timer, so this is skipped. After onStop
        // has cleared the timer, a positive remaining value such as 42 000 ms starts a new timer
        // of exactly that length.
        if (timer == null && remainingMillis > 0) {
            startCountDown(remainingMillis);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            // Cancelling and clearing the timer lets onStart detect a stopped countdown, and
            // remainingMillis keeps the last ticked value.
            timer.cancel();
            timer = null;
        }
    }

    public interface CodeFinishListener {

        void onCodeEntered(String code);
    }

    public interface SendCodeListener {

        void onClick();
    }
}
