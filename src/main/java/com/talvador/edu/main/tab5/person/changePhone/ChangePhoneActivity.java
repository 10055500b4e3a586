/*
 * Runs a phone-number change screen in stages, tracked by the string field step. In step "1", a
 * code is sent to the stored phone and a code dialog opens. Step "2" is set when a resend is asked
 * from that dialog, and it restarts the dialog's countdown. Step "3" follows verification of the
 * old number and swaps in the new-number form, whose send button then counts down 60 seconds. The
 * presenter reports every successful send through onCodeSent, so that one callback branches on
 * step to know which stage it serves. A successful change saves the new number to AppPreferences,
 * sets result 1026 and closes the screen. The back key and the toolbar back button both ask for
 * confirmation first.
 */
package com.talvador.edu.main.tab5.person.changePhone;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.main.tab5.dialog.ChangePhoneSuccessDialog;
import com.talvador.edu.main.tab5.dialog.VerificationCodeDialog;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.CommonUtils2;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.ConfirmDialog;

import io.reactivex.ObservableTransformer;

/**
 * 描述：修改手机号
 */
public class ChangePhoneActivity extends BaseActivity<ChangePhoneContract.View2, ChangePhoneContract.Presenter> implements ChangePhoneContract.View2, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mLayChange)
    public LinearLayout mLayChange;
    @BindView(R.id.mTvPhone)
    public TextView mTvPhone;
    @BindView(R.id.mLayEdit)
    public LinearLayout mLayEdit;
    @BindView(R.id.mEtPhone)
    public EditText mEtPhone;
    @BindView(R.id.mEtCode)
    public EditText mEtCode;
    @BindView(R.id.mTvSendCode)
    public TextView mTvSendCode;

    /**
     * Stage marker. Only "1" and "2" are tested for; any other value, such as the "3" set in
     * onVerifySuccess, takes the new-number countdown branch of onCodeSent.
     */
    private String step = "1";
    /**
     * Filled from the edit field on both send and submit; onPhoneChanged saves whichever value was
     * captured last.
     */
    private String phone = "";
    /**
     * Read when the activity object is constructed, so AppPreferences must already be set up. The
     * value stays fixed for the life of this screen.
     */
    private String oldPhone = AppPreferences.requireInstance().getUserPhone();
    /**
     * Created only by the first onCodeSent in step "1". The step "2" branch and onVerifySuccess
     * both dereference it, so they depend on that call having come first.
     */
    private VerificationCodeDialog codeDialog;
    /**
     * Holds only the new-number send countdown, so that onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;


    /**
     * 退出弹窗提示
     */
    private void showExitDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(context, "", "操作尚未完成,确认关闭该界面吗？");
        confirmDialog.setCancelText("取消");
        confirmDialog.setConfirmText("确认");
        confirmDialog.setCancelListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        confirmDialog.setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Closing this way finishes without setResult, so the caller never receives the
                // 1026 that a completed change returns.
                finish();
            }
        });
        confirmDialog.show();
    }


    /**
     * 验证码发送成功
     */
    @Override
    public void onCodeSent() {
        // Step "1": the old-number code was sent, so build and show the verification dialog.
        if (step.equals("1")) {

            codeDialog = new VerificationCodeDialog(context, oldPhone);
            codeDialog.setSendListener(new VerificationCodeDialog.SendCodeListener() {
                @Override
                public void onClick() {
                    // step is changed before the resend so that the onCodeSent it triggers
                    // restarts the existing dialog's countdown instead of building a second
                    // dialog.
                    step = "2";
                    presenter.sendCode(oldPhone);
                }
            });
            codeDialog.setCodeListener(new VerificationCodeDialog.CodeFinishListener() {
                @Override
                public void onCodeEntered(String code) {
                    // The entered code is checked against the old number; success arrives in
                    // onVerifySuccess, which dismisses this dialog.
                    presenter.verifyCode(oldPhone, code);
                }
            });

            // Back presses and taps outside the dialog do not close it.
            codeDialog.setCancelable(false);
            codeDialog.setCanceledOnTouchOutside(false);
            codeDialog.show();
        } else if (step.equals("2")) {

            codeDialog.startCountDown();
        } else {

            // The button is greyed while the countdown runs; onFinish restores the active
            // background and text color.
            mTvSendCode.setBackgroundResource(R.drawable.button_white_line_bg);
            mTvSendCode.setTextColor(getResources().getColor(R.color.c_AAA));

            // A 60,000 ms timer with 1,000 ms ticks. The label uses integer division, so 42,300 ms
            // remaining shows "42 s".
            countDownTimer = new CountDownTimer(60_000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTvSendCode.setText((millisUntilFinished / 1000) + " s");
                    // The button is made unclickable on every tick, so no new code can be
                    // requested until onFinish makes it clickable again.
                    mTvSendCode.setClickable(false);
                }

                @Override
                public void onFinish() {
                    mTvSendCode.setText("再次发送");
                    mTvSendCode.setClickable(true);
                    mTvSendCode.setBackgroundResource(R.drawable.button_text_line_bg);
                    mTvSendCode.setTextColor(getResources().getColor(R.color.text_bg));
                }
            }.start();
        }
    }

    @Override
    public void onVerifySuccess() {
        CustomToastUtils.showShortToast("验证成功");

        // Moving to "3" sends any later onCodeSent into the new-number countdown branch.
        step = "3";
        codeDialog.dismiss();

        mLayEdit.setVisibility(View.VISIBLE);
        mLayChange.setVisibility(View.GONE);

        // Lets the new-number field take focus by touch once its layout is visible.
        mEtPhone.setFocusable(true);
        mEtPhone.setFocusableInTouchMode(true);
    }

    /**
     * 手机号修改成功
     */
    @Override
    public void onPhoneChanged() {
        // Saves the number captured at submit time, not the field's current text.
        AppPreferences.requireInstance().setUserPhone(phone);

        ChangePhoneSuccessDialog successDialog = new ChangePhoneSuccessDialog(context, phone);
        successDialog.setCancelable(false);
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.setListener(new ChangePhoneSuccessDialog.ChangePhoneConfirmListener() {
            @Override
            public void onConfirm(String value) {
                // Result code 1026 is set only on this successful path.
                setResult(1026);
                finish();
            }
        });
        successDialog.show();
    }

    /**
     * 初始化沉浸式
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        immersionBar.titleBar(mToolbar).keyboardEnable(true).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back button takes the same confirmation path as the hardware back
                // key.
                exitConfirm(ChangePhoneActivity.this);
            }
        });

        mTvTitle.setText("修改手机号");
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Every presenter request uses this transformer, which binds it to this activity's
        // lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void showError(int status) {

    }

    @Override
    public void onClick(View view) {
        // mTvChangePhone starts verification of the old number. The other two buttons act on the
        // new number typed into the form.
        switch (view.getId()) {
            case R.id.mTvChangePhone:
                presenter.sendCode(oldPhone);
                break;
            case R.id.mTvSendCode:
                // Only emptiness is checked here; the number's format is left to the server.
                phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    CustomToastUtils.showShortToast("请输入手机号");
                    return;
                }

                presenter.sendCode(phone);
                break;
            case R.id.mTvSubmit:
                // Submit does not look at step. It re-reads both fields, so the number saved later
                // is the one actually submitted.
                phone = mEtPhone.getText().toString().trim();
                String etCode = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    CustomToastUtils.showShortToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(etCode)) {
                    CustomToastUtils.showShortToast("请输入验证码");
                    return;
                }

                presenter.changePhone(phone, etCode);
                break;
        }
    }

    @Override
    public ChangePhoneContract.View2 createView() {
        return this;
    }

    @Override
    public ChangePhoneContract.Presenter createPresenter() {
        return new ChangePhonePresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_change_phone;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initWidgets() {
        // Shows the stored old number in masked form.
        mTvPhone.setText(CommonUtils2.maskPhone(oldPhone));
    }

    @Override
    public void initData() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always intercepted and opens the confirmation dialog, even before any code has
        // been sent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Cancelling the pending timer stops its callbacks from touching views after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Static accessors that reach the private step, oldPhone and exit dialog from outside an
     * instance. This one assigns step and returns the new value.
     */
    public static String setStep(ChangePhoneActivity context, String step) {
        return context.step = step;
    }

    public static String getOldPhone(ChangePhoneActivity context) {

        return context.oldPhone;
    }

    public static void exitConfirm(ChangePhoneActivity context) {

        context.showExitDialog();
    }
}
