/*
 * Hosts two WrongQuestionFragment pages in a ViewPager behind a fixed two-tab TabLayout, and has
 * no presenter of its own. initWidgets creates the fragments and gives them mistake types "1" and
 * "2". It then attaches the pager adapter, links the tabs to the pager, and only after that calls
 * initTabLayout, because tabs exist only once setupWithViewPager has run. initTabLayout gives each
 * tab a custom title view. The selected title is red and the others use c_666, and a tab listener
 * keeps these colours in step with the pager. The toolbar's back icon finishes the activity.
 */
package com.talvador.edu.main.tab5.wrongQuestion;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class WrongQuestionActivity extends BaseActivity {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;

    @BindView(R.id.mTabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;

    /**
     * Scratch holder, overwritten for every tab that is set up, selected or unselected. It does
     * not track the current tab between calls.
     */
    private TabViewHolder selectedTab;

    private WrongQuestionFragment examFragment;
    private WrongQuestionFragment practiceFragment;

    /**
     * Pages in pager order, read by TabPagerAdapter.getItem. Index 0 is examFragment and index 1
     * is practiceFragment.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles = new String[]{"考试", "练习"};
    private String[] tabTypes = new String[]{"1", "2"};


    @Override
    public int getLayoutId() {
        return R.layout.activity_tablayout;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter or view for this screen; all data loading happens in the two fragments.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Applies the toolbar as the title bar, dark status-bar text and a white navigation bar
        // before init applies them.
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

        mTvTitle.setText("错题集");
    }

    @Override
    public void initWidgets() {
        // Existing fragment instances are reused and only missing ones are created.
        if (examFragment == null) examFragment = new WrongQuestionFragment();
        if (practiceFragment == null) practiceFragment = new WrongQuestionFragment();

        fragments.add(examFragment);
        fragments.add(practiceFragment);

        // Set before the pager attaches the fragments, so each fragment's first loadMistakeList
        // already sends its type.
        examFragment.setType("1");
        practiceFragment.setType("2");

        // A limit equal to the page count (2) keeps both pages alive, so switching tabs does not
        // rebuild a fragment or reload its list.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // Creates one tab per adapter page. The titles come from the custom views set in
        // initTabLayout, not from the adapter.
        mTabLayout.setupWithViewPager(mViewPager);
        initTabLayout();
    }


    private void initTabLayout() {
        selectedTab = null;
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // The custom layout has to contain mTabTitle, which TabViewHolder looks up.
            tab.setCustomView(R.layout.tablayout_nearby_layout);
            selectedTab = new TabViewHolder(tab.getCustomView());
            selectedTab.titleView.setText(tabTitles[i]);

            // The first tab starts selected, but the listener is only added later, so it is
            // coloured red and shown here directly.
            if (i == 0) {
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.red));
                mViewPager.setCurrentItem(0);
            }
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // tab selected: highlight it and show its page
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab colours it red and moves the pager to that tab's index.
                selectedTab = new TabViewHolder(tab.getCustomView());
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.red));
                mViewPager.setCurrentItem(tab.getPosition());
            }

            // tab unselected: grey out its title
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectedTab = new TabViewHolder(tab.getCustomView());
                // The previous tab's title goes back to c_666, so only one title is red at a time.
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.c_666));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // MODE_SCROLLABLE自适应宽度。 MODE_FIXED等分宽度-----------------
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }


    /**
     * Wraps a tab's custom view and finds its mTabTitle text view.
     */
    public class TabViewHolder {
        public TextView titleView;

        public TabViewHolder(View tabView) {
            titleView = tabView.findViewById(R.id.mTabTitle);
        }
    }

    /**
     * Serves pages from the fragments list, while its count comes from tabTitles. Both arrays have
     * to stay the same length as fragments, or getItem goes out of range.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // page fragment for the given position
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

}
