/*
 * Lets the user mark one of two text tabs and then opens SelectMajorActivity. It forwards the
 * label and category extras that initData read from the starting intent. Tab clicks update the
 * selectedTab string and repaint through highlightTab. The next button sends only the stored label
 * and category, not selectedTab. The static instance is held from getLayoutId to onDestroy, and
 * the toolbar back icon finishes the activity.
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

public class TestThreeActivity extends BaseActivity implements View.OnClickListener {
    public static TestThreeActivity instance;

    @BindView(R.id.mToolbar)
    public Toolbar   mToolbar;
    @BindView(R.id.mTvText1)
    public TextView  mTvText1;
    @BindView(R.id.mTvText2)
    public TextView  mTvText2;

    /** "1"=选中第一个标签，"2"=选中第二个标签 */
    private String selectedTab = "1";
    /**
     * Both fields start empty, but initData overwrites them with getStringExtra, which yields null
     * when the starting intent lacks that extra.
     */
    private String label = "";
    private String category = "";

    /**
     * Resets both tabs to black text on button_white_bg10 first and then restyles target, so the
     * reset cannot undo the highlight and exactly one tab looks selected.
     */
    private void highlightTab(TextView target) {
        mTvText1.setTextColor(getResources().getColor(R.color.black));
        mTvText2.setTextColor(getResources().getColor(R.color.black));
        mTvText1.setBackgroundResource(R.drawable.button_white_bg10);
        mTvText2.setBackgroundResource(R.drawable.button_white_bg10);

        target.setTextColor(getResources().getColor(R.color.title_bg));
        target.setBackgroundResource(R.drawable.button_title_line_bg2);
    }

    @Override
    public int getLayoutId() {
        instance = this;
        return R.layout.activity_tab3_test_three;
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
                // Re-tapping the current tab returns before any repaint.
                if (selectedTab.equals("1")) {
                    return;
                }
                selectedTab = "1";
                highlightTab(mTvText1);
                break;
            case R.id.mTvText2:
                if (selectedTab.equals("2")) {
                    return;
                }
                selectedTab = "2";
                highlightTab(mTvText2);
                break;
            case R.id.mTvNext:
                // These values come unchanged from initData, so a null read there is passed on as
                // null.
                startActivity(new Intent(context, SelectMajorActivity.class)
                        .putExtra("label", label)
                        .putExtra("category", category));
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
        category = getIntent().getStringExtra("category");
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
