/*
 * Shows a SchoolMajorFragment as the only page of a ViewPager so the user can pick a major, then
 * routes onward. initView reads label and category and passes them to the fragment as a filter,
 * setMajor receives the chosen id, and initData asks the fragment to load majors after a short
 * timer. The confirm button needs a major and sends label "1" to TestFourActivity and any other
 * label to EditPointActivity. EditPointActivity finishes this screen through the static instance
 * once scores are accepted.
 */
package com.talvador.edu.main.tab3.test;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.main.tab3.SchoolMajorFragment;
import com.talvador.edu.utils.CustomToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectMajorActivity extends BaseActivity {

    public static SelectMajorActivity instance;

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    public TextView mTvConfirm;

    @BindView(R.id.viewPager)
    public ViewPager mViewPager;

    /**
     * Created at most once in initView and reused if already set; initData calls loadMajors on it,
     * so initView must have run first.
     */
    public SchoolMajorFragment majorFragment;

    /**
     * Pages for the adapter; initView adds only the major fragment, so the pager has one page.
     */
    private final List<Fragment> fragments = new ArrayList<Fragment>();

    private String label = "";
    private String category = "";
    private String major = "";

    /**
     * Stores the chosen major id for the confirm button; until it is called, major stays empty and
     * confirm only shows a toast.
     */
    public void setMajor(String id) {
        this.major = id;
    }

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
        return R.layout.activity_tab3_test_select_major;
    }

    @Override
    public void initView() {

        // Read here rather than in initData because setSearchFilter below needs them when the
        // fragment is set up.
        label = getIntent().getStringExtra("label");
        category = getIntent().getStringExtra("category");

        if (majorFragment == null) {
            majorFragment = new SchoolMajorFragment();
        }
        fragments.add(majorFragment);
        majorFragment.setSearchFilter(label, category, true);
        // The adapter serves pages from the fragments list, so its count follows that list's size.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Constant title, since there is only one page.
                return "1";
            }
        });
        mViewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void initWidgets() {
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order of checks: a blank or null major shows a prompt to pick one first;
                // otherwise label "1" goes to TestFourActivity and any other label goes straight
                // to score entry. equals is called on label, so label must not be null here.
                if (TextUtils.isEmpty(major)) {
                    CustomToastUtils.showShortToast("请先选择专业");
                } else if (SelectMajorActivity.this.label.equals("1")) {
                    SelectMajorActivity.this.startActivity(new Intent(SelectMajorActivity.this.context,
                            TestFourActivity.class)
                            .putExtra("label", SelectMajorActivity.this.label)
                            .putExtra("category", SelectMajorActivity.this.category)
                            .putExtra("major", SelectMajorActivity.this.major));
                } else {
                    SelectMajorActivity.this.startActivity(new Intent(SelectMajorActivity.this.context,
                            EditPointActivity.class)
                            .putExtra("label", SelectMajorActivity.this.label)
                            .putExtra("category", SelectMajorActivity.this.category)
                            .putExtra("major", SelectMajorActivity.this.major));
                }
            }
        });
    }

    @Override
    public void initData() {

        // The dialog is shown and dismissed at once, then the timer runs for 800 ms with a 1000 ms
        // interval before loading majors and cancelling the dialog; onTick is left empty.
        showLoadingDialog(null, false, "");
        dismissDialog();
        new CountDownTimer(800, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                majorFragment.loadMajors();
                cancelDialog();
            }
        }.start();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Unlike the other test screens, this one uses light status-bar text and the plain back
        // icon.
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.white)
                .init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The title and the visible "next" label on the confirm button are set here, after the
        // views are bound.
        mTvTitle.setText("选择感兴趣的专业");
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("下一步");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset so EditPointActivity's null check skips a destroyed screen.
        instance = null;
    }
}
