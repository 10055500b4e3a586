/*
 * Hosts two pages in a tabbed pager, "待开发票" and "已开发票", each backed by its own fragment.
 * initWidgets creates the fragments, fills the fragments list and attaches the adapter, then calls
 * initTabs, which gives each tab a custom title layout and recolors titles as tabs change. The
 * screen has no presenter or view of its own, so createView and createPresenter return null.
 */
package com.talvador.edu.main.tab5.invoice.selectInvoice;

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

/**
 * 选择开票金额
 */
public class SelectInvoiceActivity extends BaseActivity {


    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;

    @BindView(R.id.mTabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;


    /**
     * Kept as fields so that initWidgets reuses existing instances instead of creating new ones.
     */
    private SelectInvoiceFragment pendingFragment;
    private SelectInvoiceedFragment issuedFragment;

    private TabViewHolder selectedTab;
    /**
     * titles and fragments must stay the same length, because getCount reads titles, getItem reads
     * fragments, and initTabs walks titles.
     */
    private String[] titles = {"待开发票", "已开发票"};

    /**
     * Indexed by page position; the adapter's getItem(position) reads from it.
     */
    private final List<Fragment> fragments = new ArrayList<Fragment>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_tablayout;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);//设置左侧按钮的样式
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {//设置左侧按钮的点击事件
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("选择开票金额");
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
    public void initView() {

    }

    @Override
    public void initWidgets() {
        if (pendingFragment == null) {
            pendingFragment = new SelectInvoiceFragment();
        }
        if (issuedFragment == null) {
            issuedFragment = new SelectInvoiceedFragment();
        }
        fragments.add(pendingFragment);
        fragments.add(issuedFragment);

        // A limit equal to the page count keeps both pages alive while the user switches between
        // them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // This call creates the tabs from the adapter's page count, so initTabs must run after it
        // or getTabAt would find no tabs.
        mTabLayout.setupWithViewPager(mViewPager);

        initTabs();
    }

    @Override
    public void initData() {

    }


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
     * 初始化Tab,设置默认Tab显示内容
     */
    private void initTabs() {
        // Each pass overwrites selectedTab, so after the loop it holds the last tab's holder, not
        // the selected one.
        selectedTab = null;
        for (int i = 0; i < titles.length; ++i) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tablayout_nearby_layout);
            selectedTab = new TabViewHolder(tab.getCustomView());
            selectedTab.titleView.setText(titles[i]);
            // Only the first tab is colored red here; the others keep the color from the custom
            // layout until the listener recolors them.
            if (i == 0) {
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.red));
                mViewPager.setCurrentItem(0);
            }
        }

        // The listener is added after the initial coloring, so the setup above fires no callbacks.
        // Later changes repaint the newly selected tab red and the old one c_666.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = new TabViewHolder(tab.getCustomView());
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.red));
                // Keeps the pager in step with tab clicks; swipes already move the tab through
                // setupWithViewPager.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectedTab = new TabViewHolder(tab.getCustomView());
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.c_666));
            }
        });
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }


    public class TabViewHolder {
        public TextView titleView;

        public TabViewHolder(View tabView) {
            titleView = tabView.findViewById(R.id.mTabTitle);
        }
    }
}
