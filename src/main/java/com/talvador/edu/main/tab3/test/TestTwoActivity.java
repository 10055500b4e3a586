/*
 * Lets the user choose one of three tabs, each standing for a category code: mTvText1 is "12",
 * mTvText2 is "11" and mTvText3 is "1", with "12" chosen at start. The next button opens
 * TestThreeActivity with the label received in the starting intent and the chosen code as the
 * category extra. Clicks change selectedTab and repaint through highlightTab, which keeps one tab
 * styled as selected. A public static instance is held from getLayoutId until onDestroy, and the
 * toolbar back icon finishes the screen.
 */
package com.talvador.edu.main.tab3.test;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

public class TestTwoActivity extends BaseActivity implements View.OnClickListener {
    public static TestTwoActivity instance;

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvText1)
    public TextView mTvText1;
    @BindView(R.id.mTvText2)
    public TextView mTvText2;
    @BindView(R.id.mTvText3)
    public TextView mTvText3;

    /** 当前选中的类别："12"、"11" 或 "1"，默认 "12" */
    private String     selectedTab     = "12";
    /**
     * Filled in initData from the starting intent's label extra, or null if that extra is absent,
     * and passed on unchanged.
     */
    private String     label           = "";

    /**
     * All three tabs go back to black text on button_white_bg10 before target is restyled, so a
     * previously chosen tab loses its highlight.
     */
    private void highlightTab(TextView target) {
        mTvText1.setTextColor(getResources().getColor(R.color.black));
        mTvText2.setTextColor(getResources().getColor(R.color.black));
        mTvText3.setTextColor(getResources().getColor(R.color.black));
        mTvText1.setBackgroundResource(R.drawable.button_white_bg10);
        mTvText2.setBackgroundResource(R.drawable.button_white_bg10);
        mTvText3.setBackgroundResource(R.drawable.button_white_bg10);

        target.setTextColor(getResources().getColor(R.color.title_bg));
        target.setBackgroundResource(R.drawable.button_title_line_bg2);
    }

    @Override
    public int getLayoutId() {
        instance = this;
        return R.layout.activity_tab3_test_two;
    }

    @Override
    public void initWidgets() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvText1:
                // Each case returns early when its code is already selected, skipping a repaint.
                if (selectedTab.equals("12")) {
                    return;
                }
                selectedTab = "12";
                highlightTab(mTvText1);
                break;
            case R.id.mTvText2:
                if (selectedTab.equals("11")) {
                    return;
                }
                selectedTab = "11";
                highlightTab(mTvText2);
                break;
            case R.id.mTvText3:
                if (selectedTab.equals("1")) {
                    return;
                }
                selectedTab = "1";
                highlightTab(mTvText3);
                break;
            case R.id.mTvNext:
                // For example, after tapping mTvText3 the next screen gets category "1" along with
                // the same label this screen received.
                startActivity(new Intent(context, TestThreeActivity.class)
                        .putExtra("label", label)
                        .putExtra("category", selectedTab));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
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
                finish();
            }
        });
    }

    @Override
    public void initData() {
        label = getIntent().getStringExtra("label");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
