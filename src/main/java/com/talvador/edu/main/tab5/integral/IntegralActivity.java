/*
 * Points screen: a header with the point total, over a tab strip and a ViewPager holding two
 * IntegralFragment lists, one for record type "1" and one for type "2". The fragments report back
 * through the static instance field: the type "2" fragment calls updatePoint, which stores the
 * points, the ratio and the explanation URL that the click targets use. When the exchange screen
 * returns result code 1026, the pager moves to the second tab and both lists reload. A TabLayout
 * listener swaps the title colours as tabs change.
 */
package com.talvador.edu.main.tab5.integral;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.main.tab5.integral.exchange.ExchangeActivity;
import com.talvador.edu.web.MyWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;

    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;

    @BindView(R.id.mTvConfirm)
    public TextView mTvConfirm;

    @BindView(R.id.mTvPoint)
    public TextView mTvPoint;

    @BindView(R.id.mTabLayout)
    public TabLayout mTabLayout;

    @BindView(R.id.viewPager)
    public ViewPager mViewPager;

    /**
     * titles also sets the page count; its two entries line up by index with types and fragments.
     */
    private final String[] titles = {"收入记录", "兑换记录"};

    private IntegralFragment incomeFragment;
    private IntegralFragment exchangeFragment;

    /**
     * Record type for each page index: "1" goes to incomeFragment and "2" to exchangeFragment.
     */
    private String[] types = {"1", "2"};

    private final List<Fragment> fragments = new ArrayList<>();

    private TabViewHolder selectedTab;

    private int ratio = 0;

    private int point = 0;

    /**
     * Static handle set when the layout id is requested and cleared in onDestroy. Fragments use it
     * to push point data back and must check it for null.
     */
    public static IntegralActivity instance;

    private String recordUrl = "";

    @Override
    public int getLayoutId() {
        instance = this;
        return R.layout.activity_tab5_integral;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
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
    public void initImmersionBar() {
        super.initImmersionBar();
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
        mTvTitle.setText("我的积分");
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("积分说明");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an exchange, show the exchange records and reload both lists
        if (resultCode == 1026) {
            // Index 1 is the exchange-records tab. refreshData reloads each fragment from page 1.
            mViewPager.setCurrentItem(1);
            incomeFragment.refreshData();
            exchangeFragment.refreshData();
        }
    }

    @Override
    public void initWidgets() {

        if (incomeFragment == null) incomeFragment = new IntegralFragment();
        if (exchangeFragment == null) exchangeFragment = new IntegralFragment();

        fragments.add(incomeFragment);
        fragments.add(exchangeFragment);

        // The loop runs over types.length, which equals the fragment count, so each fragment gets
        // the type at its own index. This happens before the pager is attached, so the type is set
        // before a fragment sends its first request.
        for (int i = 0; i < types.length; i++) {
            IntegralFragment fragment = (IntegralFragment) fragments.get(i);
            fragment.setType(types[i]);
        }

        // An offscreen limit equal to the page count keeps both pages alive, so switching tabs
        // does not destroy either list.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new IntegralPagerAdapter(getSupportFragmentManager()));

        // setupWithViewPager creates one tab per adapter page, and initTabs then reads those tabs
        // by index. It must run first, or getTabAt has no tab to return.
        mTabLayout.setupWithViewPager(mViewPager);
        initTabs();
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mTvConfirm) {
            // recordUrl stays an empty string until updatePoint has run at least once.
            startActivity(new Intent(context, MyWebViewActivity.class)
                    .putExtra("url", recordUrl));
        } else if (id == R.id.mTvExchange) {
            // The exchange screen receives the point and ratio last stored by updatePoint; both
            // are 0 before that.
            startActivityForResult(new Intent(context, ExchangeActivity.class)
                    .putExtra("point", point)
                    .putExtra("ratio", ratio), 1026);
        }
    }

    /**
     * Inner class so that getItem can read the activity's fragments list. getCount uses
     * titles.length, which must match the list size.
     */
    public class IntegralPagerAdapter extends FragmentPagerAdapter {

        public IntegralPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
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
     * Wraps a tab's custom view to reach its title text. A new holder is created on each use and
     * none is cached.
     */
    public class TabViewHolder {
        public TextView titleView;

        public TabViewHolder(View v) {
            titleView = (TextView) v.findViewById(R.id.mTabTitle);
        }
    }

    private void initTabs() {
        selectedTab = null;

        for (int i = 0; i < titles.length; i++) {

            TabLayout.Tab tab = mTabLayout.getTabAt(i);

            // Each tab gets the same custom layout, and its title is set from titles at the same
            // index.
            tab.setCustomView(R.layout.tablayout_nearby_layout);
            selectedTab = new TabViewHolder(tab.getCustomView());
            selectedTab.titleView.setText(titles[i]);

            // Only the first tab starts red; the others keep the colour their tab layout file
            // gives them until they are unselected.
            if (i == 0) {
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.red));
                mViewPager.setCurrentItem(0);
            }
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected title turns red and the pager follows the tab. onTabUnselected
                // greys the previous tab, so at most one title is red.
                selectedTab = new TabViewHolder(tab.getCustomView());
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.red));
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectedTab = new TabViewHolder(tab.getCustomView());
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.c_666));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Called from the type "2" fragment after each response. profit becomes both the stored point
     * sent to the exchange screen and the header text; for example, profit 120 shows "120".
     */
    public void updatePoint(int profit, int ratio, String record) {
        this.point = profit;
        this.ratio = ratio;
        this.recordUrl = record;
        mTvPoint.setText("" + profit);
    }

}
