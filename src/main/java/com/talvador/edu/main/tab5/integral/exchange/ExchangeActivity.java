/*
 * Screen that turns points into coins. The caller passes the available points and the conversion
 * ratio as intent extras, and the input field is kept within those points while a live coin
 * estimate is shown. The submit button hands the entered amount to ExchangePresenter. On success
 * the presenter calls onExchangeSuccess, which hands result code 1026 back and closes the screen.
 */
package com.talvador.edu.main.tab5.integral.exchange;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.main.tab5.integral.exchange.ExchangeContract.ExchangePresenterBase;
import com.talvador.edu.main.tab5.integral.exchange.ExchangeContract.ExchangeView;
import com.talvador.edu.utils.CustomToastUtils;

import io.reactivex.ObservableTransformer;

public class ExchangeActivity extends BaseActivity<ExchangeView, ExchangePresenterBase> implements ExchangeView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvIntegral)
    public TextView mTvIntegral;
    @BindView(R.id.mEtIntegral)
    public EditText mEtIntegral;
    @BindView(R.id.mTvBalance)
    public TextView mTvBalance;
    @BindView(R.id.mTvRemark)
    public TextView mTvRemark;

    /**
     * Points needed per coin and points available. Both come from intent extras in initData and
     * default to 0 when missing.
     */
    private int ratio = 0;
    private int point = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_exchange;
    }

    @Override
    public void initWidgets() {

    }

    @Override
    public ExchangePresenterBase createPresenter() {
        return new ExchangePresenter(context);
    }

    @Override
    public ExchangeView createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showError(int type) {

    }

    @Override
    public void onExchangeSuccess() {
        CustomToastUtils.showShortToast("兑换成功");
        // Result code 1026 is handed back to whichever screen started this one for a result.
        setResult(1026);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvSubmit:
                String integral = mEtIntegral.getText().toString().trim();
                // Only empty input is stopped here; otherwise the trimmed text is sent as typed.
                if (TextUtils.isEmpty(integral)) {
                    CustomToastUtils.showShortToast("请输入兑换数量");
                    return;
                }
                presenter.exchange(integral);
                break;
        }
    }

    @Override
    public void initData() {
        point = getIntent().getIntExtra("point", 0);
        ratio = getIntent().getIntExtra("ratio", 0);
        mTvIntegral.setText(point + "");
        mTvRemark.setText("注：" + ratio + "积分=1学币");
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).keyboardEnable(true).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("积分兑换成学币");
    }

    @Override
    public void initView() {
        mEtIntegral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example with point 350 and ratio 100: typing 500 resets the text to "350" and
                // shows 3. That setText runs this watcher again with 350, which is in range and
                // shows 3 again. Typing 250 shows 2, because integer division drops the remainder.
                // A digit string too long for a long falls back to Long.MAX_VALUE, so it is
                // clamped too. Text with non-digits returns without changing anything.
                if (editable.length() > 0) {
                    String text = editable.toString();
                    long value;
                    try {
                        value = Long.parseLong(text);
                    } catch (NumberFormatException e) {
                        if (!TextUtils.isDigitsOnly(text)) {
                            return;
                        }
                        value = Long.MAX_VALUE;
                    }
                    // clamp the input to the available points
                    if (value > point) {
                        mEtIntegral.setText(point + "");
                        // A ratio of 0 would divide by zero, so the estimate is left unchanged.
                        if (ratio != 0) {
                            mTvBalance.setText((point/ratio) + "");
                        }
                    } else if (ratio != 0) {
                        mTvBalance.setText((value / ratio) + "");
                    }
                }
            }
        });
    }

}
