/*
 * Screen that links a phone number to the account identified by the union id passed in the
 * launching intent, and shows the avatar and nickname that came with it. The user enters a phone
 * number, asks for an SMS code, ticks the agreement image and submits. Clicks go through onClick,
 * which calls the presenter, and the presenter calls back showCodeSent or showBindResult. A
 * 60-second CountDownTimer held in a field locks the send button between code requests and is
 * cancelled in onDestroy. On a successful bind the user is saved through App, and the caller
 * receives RESULT_OK with the user id.
 */
package com.talvador.edu.main.user.binding;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.UserEntity;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.web.MyWebViewActivity;
import com.talvador.edu.widget.CircleImageView;

import io.reactivex.ObservableTransformer;

public class BindingActivity extends BaseActivity<BindingContract.BindingView, BindingContract.BindingPresenter> implements BindingContract.BindingView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mEtPhone)
    public EditText mEtPhone;
    @BindView(R.id.mEtCode)
    public EditText mEtCode;
    @BindView(R.id.mTvSendCode)
    public TextView mTvSendCode;
    @BindView(R.id.mIvHead)
    public CircleImageView mIvHead;
    @BindView(R.id.mTvNickname)
    public TextView mTvNickname;
    @BindView(R.id.mIvAgree)
    public ImageView mIvAgree;

    /**
     * Set from the launching intent in initWidgets and passed unchanged to bindPhone.
     * getStringExtra returns null for an absent extra, and that null replaces these empty
     * defaults.
     */
    private String unionId = "", headUrl = "", nickname = "";
    /**
     * Toggled by the mIvAgree click. Submit is refused while it is false, and it starts false each
     * time the activity is created.
     */
    private boolean agreed = false;
    /**
     * At most one countdown runs at a time, because showCodeSent cancels the previous one before
     * creating a new one.
     */
    private CountDownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_binding;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes without calling setResult, so the caller gets the
                // default cancelled result.
                finish();
            }
        });
        mTvTitle.setText("绑定手机号");
    }

    @Override
    public void initWidgets() {
        // The extras are read once. The avatar shows icon_head while loading and when the URL
        // fails to load.
        unionId = getIntent().getStringExtra("unionid");
        headUrl = getIntent().getStringExtra("head");
        nickname = getIntent().getStringExtra("nickname");
        ImageLoader.with(context).load(headUrl)
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head)
                .into(mIvHead);
        mTvNickname.setText(nickname);
    }

    @Override
    public void showError(int state) {

    }

    @Override
    public BindingContract.BindingView createView() {
        return this;
    }

    @Override
    public BindingContract.BindingPresenter createPresenter() {
        return new BindingPresenterImpl(context);
    }

    @Override
    public void showCodeSent(NumEntity data) {
        CustomToastUtils.showShortToast("已发送验证码");
        // Fills the code field with the code returned in the response, so the user can submit
        // without typing it.
        mEtCode.setText(data.getCode());
        mTvSendCode.setBackgroundResource(R.drawable.button_white_line_bg);
        mTvSendCode.setTextColor(getResources().getColor(R.color.c_AAA));
        //60秒倒计时，结束前不可点击
        if (timer != null) {
            timer.cancel();
        }
        // Runs 60000 ms in total with a 1000 ms tick. The label shows whole seconds by integer
        // division, so 59400 ms left displays as 59 s.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSendCode.setText((millisUntilFinished / 1000) + " s");
                mTvSendCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button gets back its clickable look and a label for
                // a second request.
                mTvSendCode.setText("再次发送");
                mTvSendCode.setClickable(true);
                mTvSendCode.setBackgroundResource(R.drawable.button_text_line_bg);
                mTvSendCode.setTextColor(getResources().getColor(R.color.text_bg));
            }
        };
        timer.start();
    }

    @Override
    public void showBindResult(UserEntity data) {
        // A null entity does nothing and leaves the screen open.
        if(data != null){
            App.saveLoginUser(data);
            CustomToastUtils.showShortToast("绑定成功");
            // The launching intent is reused as the result data, so the caller gets back its own
            // extras plus user_id.
            Intent intent = getIntent();
            intent.putExtra("user_id", data.getId());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // The presenter applies this transformer to each request. It comes from the base class's
        // bindToLifecycle, so requests follow this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps onTick and onFinish from touching the views after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    /**
     * @Title: submitBinding
     * @Description: 绑定手机号
     */
    private void submitBinding() {
        // Both fields are trimmed, so input of only spaces counts as empty. The phone is checked
        // first, so each attempt shows at most one toast.
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            CustomToastUtils.showShortToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            CustomToastUtils.showShortToast("请输入验证码");
            return;
        }
        presenter.bindPhone(phone, code, unionId, nickname, headUrl);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, before any branch can return early.
        hideKeyboard();
        switch (v.getId()) {
            case R.id.mTvSendCode:
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    CustomToastUtils.showShortToast("请输入手机号");
                    return;
                }
                // Sending needs only a non-empty phone. The countdown that blocks repeat sends
                // starts only after the presenter reports success.
                presenter.sendCode(phone);
                break;
            case R.id.mTvSubmit:
                // The agreement toggle is checked before the phone and code fields are validated.
                if (!agreed) {
                    CustomToastUtils.showShortToast("请先阅读隐私政策并且勾选");
                    return;
                }
                submitBinding();
                break;
            case R.id.mTvProtocol:
                // Both links open the in-app web view on a page of ApiClient.siteUrl, and the two
                // URLs differ only in the id query parameter.
                startActivity(new Intent(context, MyWebViewActivity.class)
                        .putExtra("url", ApiClient.siteUrl + "/m/index/get_category_data?id=42")
                );
                break;
            case R.id.mTvAgree:
                startActivity(new Intent(context, MyWebViewActivity.class)
                        .putExtra("url", ApiClient.siteUrl + "/m/index/get_category_data?id=41")
                );
                break;
            case R.id.mIvAgree:
                // Flips the flag and swaps the tick image, so the icon always matches the flag.
                agreed = !agreed;
                mIvAgree.setImageResource(agreed ? R.mipmap.icon_login_select : R.mipmap.icon_login_un_select);
                break;
            default:
                break;
        }
    }
}
