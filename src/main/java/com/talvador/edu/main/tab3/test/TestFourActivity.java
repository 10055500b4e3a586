/*
 * Offers two choices as tabs, mTvText1 and mTvText2, and records the selected one in tabType,
 * which starts at "1". When next is pressed, "1" opens EditPointTwoActivity to enter an average
 * score and "2" opens DoExerciseDetailsActivity with id "1". Both targets receive the label,
 * category and major that initData read from the intent. SelectMajorActivity opens this screen
 * when the label is "1".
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
import com.talvador.edu.main.tab2.details.DoExerciseDetailsActivity;

public class TestFourActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static handle, set in getLayoutId and cleared in onDestroy; EditPointActivity finishes a
     * separate set of screens, not this one.
     */
    public static TestFourActivity instance;

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvText1)
    public TextView mTvText1;
    @BindView(R.id.mTvText2)
    public TextView mTvText2;

    /**
     * Holds only "1" or "2". The starting "1" is never passed through selectTab, so the first
     * tab's initial look comes from the layout.
     */
    private String tabType = "1";

    private String label = "";
    private String category = "";
    private String major = "";

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        instance = this;
        return R.layout.activity_tab3_test_four;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initWidgets() {

    }

    @Override
    public void initData() {
        label = getIntent().getStringExtra("label");
        category = getIntent().getStringExtra("category");
        major = getIntent().getStringExtra("major");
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvText1:
                // Tapping the tab that is already selected returns early and skips restyling.
                if (tabType.equals("1")) {
                    return;
                }
                tabType = "1";
                selectTab(mTvText1);
                break;
            case R.id.mTvText2:
                if (tabType.equals("2")) {
                    return;
                }
                tabType = "2";
                selectTab(mTvText2);
                break;
            case R.id.mTvNext:
                // Any value other than "1" takes the exercise branch.
                if (tabType.equals("1")) {
                    startActivity(new Intent(context, EditPointTwoActivity.class)
                            .putExtra("label", label)
                            .putExtra("category", category)
                            .putExtra("major", major));
                } else {
                    // The id is always "1" on this path; the three selections are passed along as
                    // well.
                    startActivity(new Intent(context, DoExerciseDetailsActivity.class)
                            .putExtra("id", "1")
                            .putExtra("label", label)
                            .putExtra("category", category)
                            .putExtra("major", major));
                }
                break;
        }
    }

    /**
     * Resets both tabs to black text on the white background, then highlights the given view; for
     * example, after a tap on mTvText2 only mTvText2 ends up with the title_bg color and the line
     * background.
     */
    private void selectTab(TextView textView) {
        mTvText1.setTextColor(getResources().getColor(R.color.black));
        mTvText2.setTextColor(getResources().getColor(R.color.black));

        mTvText1.setBackgroundResource(R.drawable.button_white_bg10);
        mTvText2.setBackgroundResource(R.drawable.button_white_bg10);

        textView.setTextColor(getResources().getColor(R.color.title_bg));
        textView.setBackgroundResource(R.drawable.button_title_line_bg2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset so the static handle never points at a destroyed activity.
        instance = null;
    }
}
