/*
 * Presents a two-way choice between the mLay1 and mLay2 panels and passes it to TestTwoActivity as
 * a label extra. The extra is "1" for the left panel and "2" for the right. Clicks on the panels
 * flip leftTabSelected and repaint both panels through updateTabStyles, while the next button
 * reads that flag to build the intent. A public static instance points at the activity from
 * getLayoutId until onDestroy, and the toolbar's navigation icon closes the screen.
 */
package com.talvador.edu.main.tab3.test;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

public class TestOneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in getLayoutId and reset to null in onDestroy, so readers must allow for null.
     */
    public static TestOneActivity instance;

    @BindView(R.id.mToolbar)
    public Toolbar            mToolbar;
    @BindView(R.id.mLay1)
    public LinearLayout  mLay1;
    @BindView(R.id.mLay2)
    public LinearLayout  mLay2;
    @BindView(R.id.mTvText1)
    public TextView           mTvText1;
    @BindView(R.id.mTvText2)
    public TextView           mTvText2;


    /** true=选中左侧，false=选中右侧 */
    private boolean leftTabSelected = true;

    /**
     * Both panels are repainted together from the one flag, so exactly one shows the selected
     * look. For example, with leftTabSelected false, mLay2 gets button_title_line_bg2 and mTvText2
     * the title_bg color, while mLay1 turns white and mTvText1 takes c_333.
     */
    private void updateTabStyles() {
        mLay1.setBackgroundResource(leftTabSelected
                ? R.drawable.button_title_line_bg2 : R.drawable.button_white_bg10);
        mLay2.setBackgroundResource(leftTabSelected
                ? R.drawable.button_white_bg10 : R.drawable.button_title_line_bg2);
        mTvText1.setTextColor(leftTabSelected
                ? getResources().getColor(R.color.title_bg)
                : getResources().getColor(R.color.c_333));
        mTvText2.setTextColor(leftTabSelected
                ? getResources().getColor(R.color.c_333)
                : getResources().getColor(R.color.title_bg));
    }

    @Override
    public int getLayoutId() {
        instance = this;
        return R.layout.activity_tab3_test_one;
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
            case R.id.mLay1:
                // Tapping the panel that is already selected returns at once, so no restyle runs.
                if (leftTabSelected) { return; }
                leftTabSelected = true;
                updateTabStyles();
                break;
            case R.id.mLay2:
                if (!leftTabSelected) { return; }
                leftTabSelected = false;
                updateTabStyles();
                break;
            case R.id.mTvNext:
                // mTvNext has no bound field; the click is matched by its id alone. The flag maps
                // to "1" for the left panel and "2" for the right.
                startActivity(new Intent(context, TestTwoActivity.class)
                        .putExtra("label", leftTabSelected ? "1" : "2"));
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
