/*
 * Shows one major's details as four swipeable pages, each a MajorDetailsFragment that gets the
 * same major id and its own type from "1" to "4", with a tab strip kept in step with the pager and
 * a collect label in the toolbar. initWidgets reads the title and id from the launching intent,
 * builds the fragment list, attaches the pager adapter and then styles the tabs, in that order.
 * The static currentInstance lets the first page's fragment push the collect state into the
 * toolbar once its details arrive. Tapping the collect control asks the presenter for the state,
 * or sends a user who is not logged in to the login screen.
 */
package com.talvador.edu.main.tab3.searchMajor.details;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.MajorDetailsEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.AppUtils;
import com.talvador.edu.utils.CustomToastUtils;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class MajorDetailsActivity extends BaseActivity<MajorDetailsContract.MajorDetailsView, MajorDetailsContract.MajorDetailsPresenter> implements MajorDetailsContract.MajorDetailsView,View.OnClickListener{

    /**
     * Points at the activity that most recently asked for its layout, and is cleared in onDestroy;
     * MajorDetailsFragment reads it to update the collect icon and label.
     */
    public static MajorDetailsActivity currentInstance;
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mIvCollect)
    public ImageView mIvCollect;
    @BindView(R.id.mTvCollect)
    public TextView mTvCollect;
    @BindView(R.id.mTabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    /**
     * Holds whichever tab view was wrapped last; it is rebuilt on each tab event rather than kept
     * for each tab.
     */
    private TabHolder selectedTab;
    /**
     * Titles and type codes pair up by index, and tabTitles.length also sets the adapter's page
     * count, so both arrays must stay the same length as the fragment list.
     */
    private String[] tabTitles = new String[]{"专业介绍", "就业方向", "职业能力", "职业资格证"};
    private String[] tabTypes = new String[]{"1", "2", "3", "4"};

    /**
     * Wraps a tab's custom view so its title text can be reached.
     */
    public class TabHolder {
        public TextView titleView;

        public TabHolder(View tabView) {
            titleView = tabView.findViewById(R.id.mTabTitle);
        }
    }

    /**
     * Serves pages straight from fragments while the count comes from tabTitles, so a title
     * without a matching fragment would send getItem out of range.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }


    private List<Fragment> fragments = new ArrayList<>();
    /**
     * These are kept across calls to initWidgets, so a second call reuses the same four instances
     * instead of creating new ones.
     */
    private MajorDetailsFragment introFragment, jobFragment, abilityFragment, certificateFragment;

    /**
     * Relies on setupWithViewPager having already created one tab per page; each tab gets the
     * custom layout and its title, and only the first starts red and selected.
     */
    private void initTabs() {
        selectedTab = null;
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tablayout_nearby_layout);
            selectedTab = new TabHolder(tab.getCustomView());
            selectedTab.titleView.setText(tabTitles[i]);
            if (i == 0) {
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.red));
                viewPager.setCurrentItem(0);
            }
        }
        // The newly selected title turns red and the pager jumps to its position, and the tab left
        // behind goes back to c_666.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = new TabHolder(tab.getCustomView());
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.red));
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectedTab = new TabHolder(tab.getCustomView());
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.c_666));
            }
        });
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public <T> ObservableTransformer<T, T> lifecycleTransformer() {
        return bindToLifecycle();
    }

    @Override
    public MajorDetailsContract.MajorDetailsPresenter createPresenter() {
        return new MajorDetailsPresenterImpl(context);
    }

    @Override
    public void showMajorDetails(MajorDetailsEntity data) {

    }

    @Override
    public void showCollectStatus(NumEntity data) {
        if (data != null) {
            // An is_collect of "1" means collected and shows the filled icon with the cancel
            // label; any other value shows the empty icon with the collect label.
            mIvCollect.setImageResource(data.getIs_collect().equals("1") ? R.mipmap.icon_v2_title_collect : R.mipmap.icon_v2_title_un_collect);
            mTvCollect.setText(data.getIs_collect().equals("1") ? "取消" : "收藏");
        }

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is set as the title bar with dark status bar text, and its back arrow only
        // closes the screen.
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

    private String majorId = "";

    @Override
    public int getLayoutId() {
        // The static reference is set whenever the layout id is requested.
        currentInstance = this;
        return R.layout.activity_tab3_major_details;
    }

    /**
     * Uses the same mapping as showCollectStatus but takes a bare flag; MajorDetailsFragment calls
     * it with the is_collect of the loaded details.
     */
    public void updateCollectViews(String isCollect) {
        mIvCollect.setImageResource(isCollect.equals("1") ? R.mipmap.icon_v2_title_collect : R.mipmap.icon_v2_title_un_collect);
        mTvCollect.setText(isCollect.equals("1") ? "取消" : "收藏");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the reference only if no newer instance has replaced it, so closing an older
        // screen never detaches a live one.
        if (currentInstance == this) {
            currentInstance = null; // 释放引用
        }
    }

    @Override
    public void initWidgets() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            // Titles longer than 11 characters are cut to their first 10 plus an ellipsis: a
            // 15-character title shows 10 characters and "...", while a title of exactly 11 is
            // shown whole.
            mTvTitle.setText(title.length() > 11 ? title.substring(0, 10) + "..." : title);
        }
        // This is null if the intent carries no id, and it is passed unchanged to every page and
        // to the collect request.
        majorId = getIntent().getStringExtra("id");

        fragments.clear();
        if (introFragment == null) {
            introFragment = new MajorDetailsFragment();
        }
        if (jobFragment == null) {
            jobFragment = new MajorDetailsFragment();
        }
        if (abilityFragment == null) {
            abilityFragment = new MajorDetailsFragment();
        }
        if (certificateFragment == null) {
            certificateFragment = new MajorDetailsFragment();
        }
        fragments.add(introFragment);
        fragments.add(jobFragment);
        fragments.add(abilityFragment);
        fragments.add(certificateFragment);

        // Each page learns its major and type before the adapter attaches it, because the fragment
        // sends its first request with these values.
        for (int i = 0; i < tabTypes.length; i++) {
            ((MajorDetailsFragment) fragments.get(i)).setMajorParams(majorId, tabTypes[i]);
        }

        // A limit equal to the page count keeps all four fragments alive, so each loads its
        // details once and does not reload when it scrolls back into range.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Pages left in the fragment manager by a restore are dropped, so the adapter takes every
        // page from fragments.
        FragmentManager fragmentManager = getSupportFragmentManager();
        AppUtils.removeFragments(fragmentManager, MajorDetailsFragment.class);
        viewPager.setAdapter(new TabPagerAdapter(fragmentManager));
        // setupWithViewPager rebuilds the tabs from the adapter, which is why initTabs runs after
        // it.
        tabLayout.setupWithViewPager(viewPager);
        initTabs();

    }

    @Override
    public MajorDetailsContract.MajorDetailsView createView() {
        return this;
    }

    @Override
    public void showError(int type) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayCollect:
                // A logged-in user gets a collect-state request whose answer arrives in
                // showCollectStatus; anyone else sees a toast and is sent to the login screen.
                if (App.isLoggedIn()) {
                    presenter.loadCollectState(majorId);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }


                break;
        }
    }


}
