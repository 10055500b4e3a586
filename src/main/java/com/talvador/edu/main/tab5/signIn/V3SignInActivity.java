/*
 * A second sign-in screen showing streak, remaining days and reward points with a month calendar,
 * and no web view. initData requests the summary and the signed days for the month held in year
 * and month. Each page to a month later than that one fetches that month's list as well.
 * showSignInInfo also stores the record URL that a tap on the points-info view opens in
 * MyWebViewActivity. As in the first screen, signType "2" marks today as signed and turns a sign
 * tap into a toast.
 */
package com.talvador.edu.main.tab5.signIn;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.SignInDaysEntity;
import com.talvador.edu.entity.SignInEntity;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.web.MyWebViewActivity;
import com.talvador.edu.widget.calendar.DateEntity;
import com.talvador.edu.widget.calendar.CalendarDay;
import com.talvador.edu.widget.calendar.OnCalendarDateListener;
import com.talvador.edu.widget.calendar.V3CalendarRecycleView;

import io.reactivex.ObservableTransformer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class V3SignInActivity extends BaseActivity<SignInContract.SignInView, SignInContract.SignInPresenter>
        implements SignInContract.SignInView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.tv_text)
    public TextView tv_text;
    @BindView(R.id.mTvSign)
    public TextView mTvSign;
    @BindView(R.id.mTvSign_count)
    public TextView mTvSign_count;
    @BindView(R.id.mTvDay)
    public TextView mTvDay;
    @BindView(R.id.mTvBasics)
    public TextView mTvBasics;
    @BindView(R.id.mTvShow)
    public TextView mTvShow;
    @BindView(R.id.recycle_view)
    public V3CalendarRecycleView rcDate;

    private String signType = "";
    private ArrayList<CalendarDay> calendarDays;
    private int year;
    private int month;
    private int day;
    private String integral = "";
    /**
     * Address from the summary's record field; empty until the summary arrives.
     */
    private String recordUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_v3_sign_in;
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
        mTvTitle.setText("我的打卡");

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
        // The month is sent unpadded, so month 3 is joined as "-3" rather than "-03".
        presenter.loadSignList(year + "-" + month);
    }

    @Override
    public void initWidgets() {
        // The font is loaded from the app's resources and applied only to the tv_text label.
        Typeface typeface = ResourcesCompat.getFont(context, R.font.you_she_biao_ti_hei);
        tv_text.setTypeface(typeface);

        calendarDays = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the stored month runs from 1 to 12.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        mTvShow.setText(year + "年" + month + "月");
    }

    @Override
    public void initView() {
        rcDate.setOnCalendarDateListener(new OnCalendarDateListener() {
            @Override
            public void onDateItemClick(DateEntity dateEntity) {

            }

            @Override
            public void onDateChange(Point nowCalendar, int startDay, int endDay, boolean startBelong, boolean endBelong) {
                mTvShow.setText(nowCalendar.x + "年" + nowCalendar.y + "月");
                // The "yyyy-MM" pattern also parses a one-digit month, so the unpadded text built
                // from year and month parses correctly.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                try {
                    Date date = simpleDateFormat.parse(year + "-" + month);
                    // Only months strictly after the held month are fetched; that month itself
                    // comes from initData, and earlier months send no request. With a held month
                    // of 5, paging to 6 loads month 6, while paging to 4 loads nothing.
                    if (simpleDateFormat.parse(nowCalendar.x + "-" + nowCalendar.y).after(date)) {
                        //显示月份晚于当前月份时请求该月签到列表
                        presenter.loadSignList(nowCalendar.x + "-" + nowCalendar.y);
                    }
                } catch (ParseException e) {
                    // A parse failure only prints the stack trace; the header is already updated
                    // and no list is requested.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showError(int type) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvSign) {
            // TextUtils.equals gives false for a null type, so a null signType counts as not
            // signed.
            if (TextUtils.equals(signType, "2")) {
                CustomToastUtils.showShortToast("今日已签到");
                return;
            }
            presenter.signIn();
        } else if (v.getId() == R.id.tv_integral_info) {
            // recordUrl stays empty until the summary arrives, so a tap before then passes an
            // empty url extra.
            startActivity(new Intent(context, MyWebViewActivity.class).putExtra("url", recordUrl));
        } else if (v.getId() == R.id.iv_left) {
            // The arrow views page the calendar back or forward by one month.
            rcDate.showPreviousMonth();
        } else if (v.getId() == R.id.iv_right) {
            rcDate.showNextMonth();
        }
    }


    @Override
    public void showSignInInfo(SignInEntity data) {
        if (data != null) {
            integral = data.getBasics();
            recordUrl = data.getRecord();
            updateSignInView(data);
        }
    }

    @Override
    public void showSignDays(BaseListEntity datas) {
        // Days from every fetched month are appended to the same list, which goes to setMarkedDays
        // in full. Non-numeric year, month or day strings make Integer.parseInt throw.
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
            rcDate.setMarkedDays(calendarDays);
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
            // Marks today with the reply's gift type, using the local date from initWidgets.
            calendarDays.add(new CalendarDay(year, month, day, data.getGift_type()));
            rcDate.setMarkedDays(calendarDays);
            updateSignInView(data);
        }
    }

    /**
     * 更新页面签到信息
     */
    private void updateSignInView(SignInEntity data) {
        // The prompt shows the days left from sign_residue and the points from the integral field
        // rather than basics. Only the button text and background depend on type "2".
        signType = data.getType();
        mTvSign_count.setText("已经连续签到" + data.getSign_count() + " 天");
        mTvDay.setText("再签到" + data.getSign_residue() + "天，送");
        mTvBasics.setText(data.getIntegral() + "积分");
        mTvSign.setText(TextUtils.equals(signType, "2") ? "已签到" : "签到");
        mTvSign.setBackgroundResource(signType.equals("2") ? R.drawable.button_ccc_bg20 : R.drawable.button_red_bg20);
    }
}
