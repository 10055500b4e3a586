/*
 * Tab screen that holds two pages, a DoExerciseFragment and a CourseFragment, in a ViewPager
 * driven by a TabLayout with custom tab views. initView builds the page fragments and the adapter,
 * links the tabs to the pager and styles them. From then on the tab listener enlarges and bolds
 * the chosen title and shrinks the one left. loadFragmentsOnce starts the first data load of both
 * pages and ignores any later calls. The fragment supplies no presenter or view of its own.
 */
package com.talvador.edu.main.tab2;

import android.os.Bundle;
import android.view.View;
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
import com.talvador.edu.main.tab4.CourseFragment;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class TwoFragment extends  BaseFragment{


    /**
     * Public because TwoFragment_ViewBinding assigns these three fields directly.
     */
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    private DoExerciseFragment exerciseFragment;
    private CourseFragment courseFragment;
    /**
     * One title per page. Its length sets both the adapter's page count and the loop in setupTabs,
     * so it must equal the number of fragments added in initView.
     */
    private final String[] titles = {"刷题", "课程"};

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Set after both pages are asked to load and never reset in this class, so repeat calls on the
     * same instance do nothing.
     */
    private boolean loaded = false;

    /**
     * Must run after setupWithViewPager, which creates the tabs that getTabAt reads. Before that,
     * getTabAt returns null and setCustomView would throw.
     */
    private void setupTabs() {
        //默认选择第一个
        selectedTab = null;
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tablayout_nearby_layout2);
            selectedTab = new TabViewHolder(tab.getCustomView());
            selectedTab.titleView.setText(titles[i]);
            // Tab 0 starts in the selected style, 20 and bold, matching onTabSelected; the other
            // tab keeps the layout's default size until it is first unselected.
            if (i == 0) {
                selectedTab.titleView.setTextSize(20);
                selectedTab.titleView.getPaint().setFakeBoldText(true);
                viewPager.setCurrentItem(0);
            }
        }
        // Selecting a tab sets its title to 20 and bold and moves the pager to that tab's
        // position. Leaving a tab sets its title back to 17 and regular.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = new TabViewHolder(tab.getCustomView());
                selectedTab.titleView.setTextSize(20);
                selectedTab.titleView.getPaint().setFakeBoldText(true);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectedTab = new TabViewHolder(tab.getCustomView());
                selectedTab.titleView.setTextSize(17);
                selectedTab.titleView.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * Needs initView to have run first, since that is where both page fragments are created;
     * before that they are null.
     */
    public void loadFragmentsOnce() {
        if (loaded) return;

        exerciseFragment.loadData();
        courseFragment.loadHomeData();
        loaded = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setTitleBar fits the toolbar under the status bar, then the bar is set to dark status
        // icons and a white navigation bar.
        super.initImmersionBar();
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        immersionBar
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public void initView() {

        // Clearing the list first means a second initView adds each page once, not twice. The null
        // checks reuse existing page instances.
        fragments.clear();
        if (exerciseFragment == null) exerciseFragment = new DoExerciseFragment();
        if (courseFragment == null) courseFragment = new CourseFragment();
        fragments.add(exerciseFragment);
        fragments.add(courseFragment);

        // A limit of 2 keeps both pages alive while switching, so neither page is rebuilt on a tab
        // change.
        viewPager.setOffscreenPageLimit(2);
        // The child fragment manager ties the pages to this fragment's lifecycle.
        viewPager.setAdapter(new ContentPagerAdapter(getChildFragmentManager()));

        tabLayout.setupWithViewPager(viewPager);
        setupTabs();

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
        return R.layout.fragment_tab2_two;
    }

    @Override
    public void initData() {

    }

    /**
     * getItem reads the shared fragments list while getCount uses titles.length; if the lengths
     * differ, getItem goes out of range.
     */
    public class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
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
     * Wraps the title TextView of a custom tab view. A new holder is built each time a tab is
     * styled.
     */
    public  class TabViewHolder {
        public TextView titleView;
        public TabViewHolder(View tabView) {
            titleView = (TextView) tabView.findViewById(R.id.mTabTitle);
        }
    }
    /**
     * Holds the last holder built; each use overwrites it before reading it.
     */
    private TabViewHolder selectedTab;
}
