/*
 * Feedback screen where the user types text. Non-blank text goes to the presenter, which sends it
 * and calls showSuccess back to thank the user and close the screen. The activity acts as its own
 * view and creates a FeedbackPresenterImpl with its context. Its requests are tied to its
 * lifecycle through lifecycleTransformer.
 */
package com.talvador.edu.main.tab5.setting.feedback;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.utils.CustomToastUtils;

import io.reactivex.ObservableTransformer;

public class FeedbackActivity extends BaseActivity<FeedbackContract.FeedbackView, FeedbackContract.FeedbackPresenter> implements FeedbackContract.FeedbackView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mEtContents)
    public EditText mEtContents;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_feedback;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initWidgets() {

    }

    @Override
    public void initData() {

    }

    /**
     * 配置沉浸式状态栏
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("意见反馈");
    }

    @Override
    public FeedbackContract.FeedbackPresenter createPresenter() {
        // A new presenter is built with this activity's context, which it passes on to the model
        // for the request.
        return new FeedbackPresenterImpl(context);
    }

    @Override
    public FeedbackContract.FeedbackView createView() {
        return this;
    }

    @Override
    public void showError(int state) {

    }

    /**
     * The presenter calls this only when the reply code is "0". The toast is shown before finish,
     * so it stays visible after the screen closes.
     */
    @Override
    public void showSuccess() {
        CustomToastUtils.showShortToast("感谢您的反馈");
        finish();
    }

    @Override
    public <T> ObservableTransformer<T, T> lifecycleTransformer() {
        // The presenter applies this transformer to its feedback request; it comes from the base
        // activity's bindToLifecycle().
        return bindToLifecycle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvSubmit:
                // The text is trimmed before the check, so input made only of spaces counts as
                // empty and is not sent. The trimmed text is what gets submitted.
                String content = mEtContents.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    CustomToastUtils.showShortToast("输入您的意见反馈内容");
                    return;
                }
                // A reply with a code other than "0" is shown by the presenter as a toast, and
                // this screen stays open so the user can edit and resend.
                presenter.submit(content);
                break;
        }
    }
}
