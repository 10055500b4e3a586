/*
 * Shows the daily sign-in screen with a points web page and a month calendar of signed days.
 * initData asks the presenter for the sign-in summary and the signed-day list. The presenter
 * answers through showSignInInfo, showSignDays and onSignInSuccess, which fill the labels through
 * updateSignInView and pass days to the calendar's setSignDays. The signType field, taken from
 * each server reply, decides whether a tap on the sign button reaches the presenter or only shows
 * a toast. The year, month and day fields hold today's date and are reused when a successful
 * sign-in is marked on the calendar.
 */
package com.talvador.edu.main.tab5.signIn;

import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.SignInDaysEntity;
import com.talvador.edu.entity.SignInEntity;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.calendar.DateEntity;
import com.talvador.edu.widget.calendar.CalendarDay;
import com.talvador.edu.widget.calendar.CalendarRecycleView;
import com.talvador.edu.widget.calendar.OnCalendarDateListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignInActivity extends BaseActivity<SignInContract.SignInView, SignInContract.SignInPresenter>
        implements SignInContract.SignInView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvSign)
    public TextView mTvSign;
    @BindView(R.id.mTvSign_count)
    public TextView mTvSign_count;
    @BindView(R.id.mTvDay)
    public TextView mTvDay;
    @BindView(R.id.mTvBasics)
    public TextView mTvBasics;
    @BindView(R.id.mWebView)
    public WebView mWebView;
    @BindView(R.id.mTvShow)
    public TextView mTvShow;
    @BindView(R.id.recycle_view)
    public CalendarRecycleView rcDate;

    /**
     * Type value from the latest sign-in reply; the string "2" means today is already signed,
     * which greys the button and blocks further sign-in taps. It starts empty, so before any reply
     * the button acts as unsigned.
     */
    private String signType = "";
    /**
     * Holds every signed day received so far; each callback appends to it and hands the whole list
     * to the calendar.
     */
    private ArrayList<CalendarDay> calendarDays;
    /**
     * Today's date as read in initWidgets, with a 1-based month (March is 3).
     */
    private int year;
    private int month;
    private int day;
    /**
     * Base points from the summary reply, shown later by the success dialog; it stays empty if no
     * summary has arrived.
     */
    private String integral = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_sign_in;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("签到有礼");

    }

    @Override
    public SignInContract.SignInPresenter createPresenter() {
        return new SignInPresenter(context);
    }

    @Override
    public SignInContract.SignInView createView() {
        return this;
    }

    @Override
    public void initData() {
        presenter.loadSignInInfo();
        // An empty day is passed unchanged into the list request's parameters.
        presenter.loadSignList("");
    }

    @Override
    public void initWidgets() {
        calendarDays = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January reads 0 and is stored as 1.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        mTvShow.setText(year + "年" + month + "月");
        Log.e("SignInActivity", year + "年" + month + "月" + day);
        // setMixedContentMode exists only from Lollipop onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings
                    .MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);  //支持自动加载图片
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
    }

    @Override
    public void initView() {
        rcDate.setOnCalendarDateListener(new OnCalendarDateListener() {
            @Override
            public void onDateItemClick(DateEntity dateEntity) {

            }

            @Override
            public void onDateChange(Point nowCalendar, int startDay, int endDay, boolean startBelong, boolean endBelong) {
                // The displayed year arrives in x and the month in y, so the header follows the
                // calendar as it pages between months.
                mTvShow.setText(nowCalendar.x + "年" + nowCalendar.y + "月");
            }
        });
    }

    @Override
    public void showError(int type) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvSign) {
            // Compares with the "2" that updateSignInView stores; while signType is still empty, a
            // tap always reaches the presenter.
            if (signType.equals("2")) {
                CustomToastUtils.showShortToast("今日已签到");
                return;
            }
            presenter.signIn();
        }
    }


    @Override
    public void showSignInInfo(SignInEntity data) {
        if (data != null) {
            // Kept before the view update so a later success dialog can show these base points.
            integral = data.getBasics();
            updateSignInView(data);
        }
    }

    @Override
    public void showSignDays(BaseListEntity datas) {
        // Year, month and day arrive as strings and go through Integer.parseInt, so a non-numeric
        // value throws NumberFormatException. A null or empty list leaves the calendar unchanged.
        List<SignInDaysEntity> mData = datas.getData().getDatalist();
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                calendarDays.add(new CalendarDay(
                        Integer.parseInt(mData.get(i).getYear()),
                        Integer.parseInt(mData.get(i).getMonth()),
                        Integer.parseInt(mData.get(i).getDay()),
                        mData.get(i).getType()
                ));
            }
            rcDate.setSignDays(calendarDays);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }


    @Override
    public void onSignInSuccess(SignInEntity data) {
        if (data != null) {
            new SignInSuccessDialog(context, integral).show();
            // Marks today with the reply's gift type, using the local date read in initWidgets
            // rather than a date from the server.
            calendarDays.add(new CalendarDay(year, month, day, data.getGift_type()));
            rcDate.setSignDays(calendarDays);
            // Updates the streak and button from the sign-in reply, so a type of "2" switches the
            // button to the signed state.
            updateSignInView(data);
        }
    }

    /**
     * 更新页面签到信息
     */
    private void updateSignInView(SignInEntity data) {
        // Every branch below keys on type "2". Signed shows the tomorrow prompt, black points text
        // and the grey button. Any other type shows the today prompt, the title_bg colour and the
        // active button. The web view reloads the reply's H5 url on each call.
        signType = data.getType();
        mTvSign_count.setText("已连续签到 " + data.getSign_count() + " 天");
        mTvDay.setText(signType.equals("2") ? "明日签到 获得 " : "今日签到 获得 ");
        mTvBasics.setText(data.getBasics() + "积分");
        mTvBasics.setTextColor(signType.equals("2") ?
                getResources().getColor(R.color.black) : getResources().getColor(R.color.title_bg));
        mTvSign.setText(signType.equals("2") ? "已签到" : "立即签到");
        mTvSign.setBackgroundResource(signType.equals("2") ? R.drawable.button_gray_bg : R.drawable.button_bg);
        mWebView.loadUrl(data.getH5_url());
    }
}
