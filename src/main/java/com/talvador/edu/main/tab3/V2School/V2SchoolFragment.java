/*
 * Shows two swipeable pages, a school list and a major list, under a TabLayout with custom titles
 * and a search bar whose target follows the page. initView builds or reuses the two child
 * fragments, gives them to TabPagerAdapter and links the pager to the tabs. setupTabs then styles
 * the tabs and listens for changes. The page listener keeps currentPage and the search hint in
 * step, and onViewClicked reads currentPage to choose which search activity opens.
 * refreshFragments and resetToFirstPage let the host reload the children or return to the first
 * page.
 */
package com.talvador.edu.main.tab3.V2School;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.main.tab3.V2School.V2Major.V2MajorFragment;
import com.talvador.edu.main.tab3.V2School.V2MajorSearch.V2MajorSearchActivity;
import com.talvador.edu.main.tab3.V2School.V2SchoolTab.V2SchoolTabFragment;
import com.talvador.edu.main.tab3.V2School.V2SearchSchool.V2SearchSchoolActivity;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class V2SchoolFragment extends BaseFragment {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.mTabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.tv_search)
    public TextView tv_search;

    private String[] titles;
    private List<Fragment> fragments = new ArrayList<>();

    private V2SchoolTabFragment schoolTabFragment;
    private V2MajorFragment majorFragment;

    private TabViewHolder selectedTab;
    private Animation tabTextAnimation;
    private boolean loaded = false;
    private int currentPage = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab3_v2_school;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.ll_search_school)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_search_school) {
            // currentPage changes only in the page listener, so the search matches the last
            // selected page; until a change it stays 0 and opens school search.
            if (currentPage == 0) {
                // 当前在院校tab，跳转到院校搜索页面
                navigateTo(V2SearchSchoolActivity.class);
            } else {
                // 当前在专业tab，跳转到专业搜索页面
                navigateTo(V2MajorSearchActivity.class);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initImmersionBar runs before the immersionBar field is configured; setTitleBar offsets
        // the toolbar for the status bar, which is then given dark text.
        super.initImmersionBar();
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        immersionBar.statusBarView(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .fullScreen(false)
                .init();
    }

    @Override
    public void initView() {
        tabTextAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_tab_text);
        // The titles fix the page count: getCount, setupTabs and the offscreen limit all use
        // titles.length, so fragments must hold the same number of entries.
        titles = new String[]{getString(R.string.school_tab1), getString(R.string.school_tab2)};

        // 清空Fragment列表
        fragments.clear();

        // 创建Fragment; after recreation the pager reuses the pages the child manager restored
        // under their tags, so the fields take those.
        Fragment restored0 = getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        Fragment restored1 = getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        // Fields that are already set are kept, and refreshFragments calls into them, so they must
        // be the instances the pager actually shows.
        if (schoolTabFragment == null) {
            schoolTabFragment = restored0 instanceof V2SchoolTabFragment ? (V2SchoolTabFragment) restored0 : new V2SchoolTabFragment();
        }
        if (majorFragment == null) {
            majorFragment = restored1 instanceof V2MajorFragment ? (V2MajorFragment) restored1 : new V2MajorFragment();
        }

        fragments.add(schoolTabFragment);
        fragments.add(majorFragment);

        // A limit equal to the page count (2) keeps both pages attached while the other is shown,
        // so neither loses its loaded state.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();
    }

    /**
     * 刷新完整fragments数据
     */
    public void refreshFragments() {
        // 刷新院校Tab数据
        if (schoolTabFragment != null) {
            schoolTabFragment.loadInitialData();
        }
        // 刷新专业Tab数据
        if (majorFragment != null) {
            majorFragment.loadMajorTypesIfNeeded();
        }
    }

    private void setupTabs() {
        selectedTab = null;
        for (int i = 0; i < titles.length; i++) {
            // getTabAt depends on setupWithViewPager having already created one tab per adapter
            // page.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.v2_tab_layout);
            selectedTab = new TabViewHolder(tab.getCustomView());
            selectedTab.titleView.setText(titles[i]);
            // The first tab is styled by hand because the listener below is added afterwards and
            // is not called for the initial selection.
            if (i == 0) {
                selectedTab.titleView.setTextSize(22);
                selectedTab.titleView.getPaint().setFakeBoldText(true);
                selectedTab.titleView.setTextColor(ContextCompat.getColor(activity, R.color.black));
                viewPager.setCurrentItem(0);
            }
        }

        // A selected tab gets 22sp bold black text plus the tab animation and moves the pager; an
        // unselected one returns to 18sp regular translucent text.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = new TabViewHolder(tab.getCustomView());
                selectedTab.titleView.setTextSize(22);
                selectedTab.titleView.startAnimation(tabTextAnimation);
                selectedTab.titleView.getPaint().setFakeBoldText(true);
                selectedTab.titleView.setTextColor(ContextCompat.getColor(activity, R.color.black));
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectedTab = new TabViewHolder(tab.getCustomView());
                selectedTab.titleView.setTextSize(18);
                selectedTab.titleView.getPaint().setFakeBoldText(false);
                selectedTab.titleView.setTextColor(ContextCompat.getColor(activity, R.color.translucent_30_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // For example, swiping to page 1 sets currentPage to 1 and switches the hint to
                // the major-name prompt.
                currentPage = position;
                tv_search.setText(position == 0 ? "输入院校名称" : "输入专业名称");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * FragmentPagerAdapter calls getItem only for a position that has no fragment under its tag;
     * otherwise it reuses the restored one, which is why initView looks those tags up.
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
            return titles.length;
        }
    }

    /**
     * 重置到第一个页面（院校页面）
     */
    public void resetToFirstPage() {
        // viewPager is null once the bindings are cleared, so the call is skipped then; from page
        // 1 this fires onPageSelected, which resets currentPage and the hint.
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    public class TabViewHolder {

        public TextView titleView;

        public TabViewHolder(View rootView) {
            // Each tab event builds a new holder over the tab's custom view, so this lookup is all
            // it keeps.
            titleView = rootView.findViewById(R.id.mTabTitle);
        }

    }
}
