/*
 * Shows the account balance above two swipeable lists, recharge records and consumption records,
 * each a BalanceFragment given type "1" or "2". initWidgets builds the fragments and the pager,
 * then initTabs gives each tab a custom title view and colors the selected one. The static
 * instance lets the type "2" fragment push the balance text and the explanation URL back through
 * updateBalance, and onDestroy clears it. When RechargeActivity returns with result code 1026,
 * both lists are loaded again from page 1.
 */
package com.talvador.edu.main.tab5.balance;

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
import com.talvador.edu.main.tab5.balance.recharge.RechargeActivity;
import com.talvador.edu.web.MyWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class BalanceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    public TextView mTvConfirm;
    @BindView(R.id.mTvBalance)
    public TextView mTvBalance;
    @BindView(R.id.mTabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;

    /**
     * Scratch holder for whichever tab was last styled; each tab event replaces it with a fresh
     * TabHolder.
     */
    private TabHolder selectedTab;

    /**
     * Its length sets both the tab count and the pager's page count, so it must match the number
     * of fragments.
     */
    private final String[] titles = new String[]{"充值记录", "消费记录"};
    /**
     * Index-aligned with fragments: entry i becomes the type of fragment i, and only the "2" list
     * updates the balance header.
     */
    private String[] types = new String[]{"1","2"};

    private final List<Fragment> fragments = new ArrayList<>();
    private BalanceFragment rechargeFragment;
    private BalanceFragment consumeFragment;
    /**
     * Stays empty until the first type "2" response arrives through updateBalance.
     */
    private String recordUrl = "";

    /**
     * Lets BalanceFragment.showBalance reach the live activity; it is null before getLayoutId and
     * after onDestroy.
     */
    public static BalanceActivity instance;

    @Override
    public int getLayoutId() {
        instance = this;
        return R.layout.activity_tab5_balance;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("我的学币");
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("学币说明");
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter here; each fragment loads its own list through
        // BalancePresenterImpl.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initWidgets() {
        // Fragments are added in this order, so index 0 is the recharge list and index 1 the
        // consumption list. After recreation the pager reuses the pages the manager restored under
        // their tags, so the fields take those.
        Fragment restored0 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":0");
        Fragment restored1 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":1");
        // The null checks assign each field only once, and a page restored under its tag is reused
        // instead of being duplicated.
        if (rechargeFragment == null) rechargeFragment = restored0 instanceof BalanceFragment ? (BalanceFragment) restored0 : new BalanceFragment();
        if (consumeFragment == null) consumeFragment = restored1 instanceof BalanceFragment ? (BalanceFragment) restored1 : new BalanceFragment();
        fragments.add(rechargeFragment);
        fragments.add(consumeFragment);

        // The types are set before the adapter attaches the fragments, so their first loadData
        // sends the right type and not "".
        for (int i = 0; i < types.length; i++) {
            ((BalanceFragment)fragments.get(i)).setType(types[i]);
        }

        // With a limit of 2 for two pages, both fragments stay alive, so both load at start and
        // both can be reloaded in onActivityResult.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new BalancePagerAdapter(getSupportFragmentManager()));
        // This creates one tab per adapter page; the adapter gives no page titles, so the text
        // comes from initTabs.
        mTabLayout.setupWithViewPager(mViewPager);

        // This must run after setupWithViewPager, because getTabAt only returns tabs created
        // there.
        initTabs();
    }

    @Override
    public void initView() {
    }

    private void initTabs() {
        selectedTab = null;
        TabLayout.Tab tabItem;
        for (int i = 0; i < titles.length; i++) {
            // This is never null, because titles.length equals the adapter count used to create
            // the tabs.
            tabItem = mTabLayout.getTabAt(i);
            tabItem.setCustomView(R.layout.tablayout_nearby_layout);
            selectedTab = new TabHolder(tabItem.getCustomView());
            selectedTab.titleView.setText(titles[i]);
            // Only the first tab starts red; the others keep the color from the tab layout file
            // until onTabUnselected sets c_666.
            if (i == 0) {
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.red));
                mViewPager.setCurrentItem(0);
            }
        }

        // onTabSelected colors the chosen tab red and moves the pager to it; onTabUnselected sets
        // the tab being left back to c_666.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = new TabHolder(tab.getCustomView());
                selectedTab.titleView.setTextColor(ContextCompat.getColor(
                        context, R.color.red));
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectedTab = new TabHolder(tab.getCustomView());
                selectedTab.titleView.setTextColor(ContextCompat.getColor(
                        context, R.color.c_666));
            }
        });

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvRecharge:
                // The reload in onActivityResult keys on result code 1026, which RechargeActivity
                // must set; the request code is not checked.
                startActivityForResult(new Intent(context, RechargeActivity.class), 1026);
                break;
            case R.id.mTvConfirm:
                // If no type "2" response has arrived yet, the web page gets an empty url extra.
                startActivity(new Intent(context, MyWebViewActivity.class)
                        .putExtra("url", recordUrl));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1026) {//充值页返回后刷新两个列表
            // reload resets each list to page 1 and clears its no-more-data state.
            rechargeFragment.reload();
            consumeFragment.reload();
        }
    }

    /**
     * This is called only from the type "2" fragment, on every non-null response, including an
     * empty first page.
     */
    public void updateBalance(String money, String url){
        mTvBalance.setText(money);
        recordUrl = url;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    /**
     * Pages come from the activity's fragments list by position, and the count comes from titles,
     * so the two must have the same size.
     */
    public class BalancePagerAdapter extends FragmentPagerAdapter {
        public BalancePagerAdapter(FragmentManager fm) {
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
     * Wraps the mTabTitle text view inside a tab's custom view; a new one is built each time a tab
     * is styled.
     */
    public class TabHolder {
        public TextView titleView;

        public TabHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.mTabTitle);
        }
    }
}
