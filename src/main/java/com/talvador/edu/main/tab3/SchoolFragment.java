/*
 * Shows two child pages, a school list and a major list, in a ViewPager linked to a TabLayout
 * whose tabs use custom title views. initView builds the page list and adapter, links the tabs to
 * the pager, then styles the tabs, so the tab setup always follows the linking. The tab listener
 * enlarges and bolds the selected title and moves the pager, while the unselected title returns to
 * normal. loadData asks both child pages for their data once, guarded by a flag, and onViewCreated
 * sets up the status bar around the toolbar.
 */
package com.talvador.edu.main.tab3;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class SchoolFragment extends BaseFragment {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mIvEdit)
    public ImageView mIvEdit;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.mTabLayout)
    public TabLayout tabLayout;

    /**
     * The length of this array sets getCount and the tab loop, so it must not be longer than
     * fragments, or getItem would read past the end of that list.
     */
    private final String[] titles = {"院校", "专业"};
    /**
     * Rebuilt by initView in a fixed order, index 0 being tabFragment and index 1 majorFragment,
     * and read by the pager adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Created only when null, so a repeated initView reuses the same child instances, and loadData
     * reaches the pages that are actually shown.
     */
    private SchoolTabFragment tabFragment;//院校
    private SchoolMajorFragment majorFragment;//专业

    private boolean dataLoaded = false; // 标记数据是否加载过

    /**
     * Reads the outer fields directly, so the pages it returns follow whatever fragments holds
     * when getItem runs.
     */
    public class SchoolPagerAdapter extends FragmentPagerAdapter {
        public SchoolPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

    }


    /**
     * 自定义 Tab 视图中的标题
     */
    public class TabViewHolder {
        public TextView titleView;

        public TabViewHolder(View tabView) {
            titleView = tabView.findViewById(R.id.mTabTitle);
        }
    }

    /**
     * Replaced on each loop pass and on every listener call, so it only points at the tab handled
     * last and holds no lasting selection.
     */
    private TabViewHolder selectedTab;

    /**
     * Must run after setupWithViewPager, because the tabs are created there, and getTabAt returns
     * null for a tab that does not exist yet.
     */
    private void setupTabs() {
        selectedTab = null;
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tablayout_nearby_layout2);
            selectedTab = new TabViewHolder(tab.getCustomView());
            selectedTab.titleView.setText(titles[i]);
            // The listener is added only after this loop, so the first tab gets the selected style
            // of size 20 and bold by hand; the other tabs keep the layout's own size until first
            // unselected.
            if (i == 0) {
                selectedTab.titleView.setTextSize(20);
                selectedTab.titleView.getPaint().setFakeBoldText(true);
                viewPager.setCurrentItem(0);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // 选中：放大加粗并切换页面
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = new TabViewHolder(tab.getCustomView());
                selectedTab.titleView.setTextSize(20);
                selectedTab.titleView.getPaint().setFakeBoldText(true);
                viewPager.setCurrentItem(tab.getPosition());
            }

            // 取消选中：恢复字号，取消加粗
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectedTab = new TabViewHolder(tab.getCustomView());
                // Size 17 is the unselected size, and the fake bold is cleared so the paint
                // matches the plain style again.
                selectedTab.titleView.setTextSize(17);
                selectedTab.titleView.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab3_school;
    }

    @Override
    public void initData() {
    }

    /**
     * 懒加载方法，只加载一次
     */
    public void loadData() {
        // A second call returns here, so each child load runs at most once per fragment instance;
        // tabFragment and majorFragment are only set by initView, which must have run first.
        if (dataLoaded) return;
        // 加载院校和专业数据
        tabFragment.loadInitialData();
        majorFragment.loadMajors();
        // Set after both calls, so if either call throws the flag stays false and a later call
        // tries again.
        dataLoaded = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.initImmersionBar();
        // Adds padding to the toolbar for the status bar before the bar gets dark icons and a
        // white navigation bar.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        immersionBar.statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
    }

    @Override
    public BasePresenter createPresenter() {
        // This page has no presenter or view contract of its own; all loading is done through the
        // child fragments.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initView() {
        // Cleared first so that a repeated initView keeps two entries instead of adding the pair
        // again.
        fragments.clear();
        if (tabFragment == null) {
            tabFragment = new SchoolTabFragment();
        }
        if (majorFragment == null) {
            majorFragment = new SchoolMajorFragment();
        }
        fragments.add(tabFragment);
        fragments.add(majorFragment);
        // With two pages, a limit of 2 keeps both alive, so switching tabs does not destroy either
        // child or its loaded lists.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new SchoolPagerAdapter(getChildFragmentManager()));
        // The adapter has no page titles, so the tabs made here are blank until setupTabs fills
        // their custom views.
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();

    }

}
