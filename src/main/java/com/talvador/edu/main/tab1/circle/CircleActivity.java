/*
 * Shows the circle screen: on start it asks its presenter for categories, then builds one
 * CircleFragment per category inside a ViewPager linked to a TabLayout. The category list arrives
 * through onCategoriesLoaded, which fills titles and fragments. The inner TabPagerAdapter and
 * setupTabs read those fields, so they must be filled before the adapter is attached. Tab headers
 * use a custom layout whose title TextView is wrapped by TabTitleHolder and recoloured when the
 * selection changes. The toolbar gets a back button and a search icon, and the list, like and
 * follow callbacks of the contract are left empty here.
 */
package com.talvador.edu.main.tab1.circle;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.NumEntity;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子
 */
public class CircleActivity extends BaseActivity<CircleContract.CircleView, CircleContract.CirclePresenter> implements CircleContract.CircleView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;

    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;

    @BindView(R.id.mIvRight)
    public ImageButton mIvRight;

    @BindView(R.id.mTabLayout)
    public TabLayout tabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * One page per category, rebuilt on each category load; the adapter serves pages from this
     * list by position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Category names in server order; its length is the page and tab count the adapter reports.
     */
    private String[] titles;
    private TabTitleHolder selectedTab;

    @Override
    public CircleContract.CirclePresenter createPresenter() {
        return new CirclePresenterImpl(context);
    }

    @Override
    public CircleContract.CircleView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_do_exercise_list;
    }

    @Override
    public void initData() {
        // Requests the categories; the tabs are built once they arrive in onCategoriesLoaded.
        this.presenter.loadCategories();
    }

    @Override
    public void onCategoriesLoaded(BaseListEntity data) {
        // Names and ids are collected in parallel, so index i of titles, idArray and fragments all
        // describe the same category; with three categories, page 2 shows the third name and loads
        // the third id.
        List<CategoryEntity> list = data.getData().getDatalist();
        if (null != list && list.size() >= 0) {
            List<String> names = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                names.add(list.get(i).getCategory_name());
                ids.add(list.get(i).getId());
            }
            this.titles = names.toArray(new String[names.size()]);
            String[] idArray = ids.toArray(new String[ids.size()]);
            // Cleared first so a repeated load does not leave pages from an earlier list behind.
            fragments.clear();
            for (int i = 0; i < names.size(); i++) {
                fragments.add(new CircleFragment());
            }
            // Each fragment gets its category id before the adapter is attached, so the id is in
            // place before the pager creates the fragment's view and its first request is sent.
            for (int i = 0; i < idArray.length; i++) {
                CircleFragment fragment = (CircleFragment) fragments.get(i);
                fragment.setCategoryId(idArray[i]);
            }
            // Keeps every page alive while swiping, so each category's list is not reloaded when
            // its page comes back into view.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
            // Creates one tab per adapter page; setupTabs must run after this because getTabAt
            // only returns tabs made here.
            tabLayout.setupWithViewPager(viewPager);
            setupTabs(names.size());
        }
    }

    /**
     * Pages are the fragments built in onCategoriesLoaded; the count comes from titles, which has
     * the same length.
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
     * listSize is the number of categories. With 3 or fewer, the tabs share the width equally.
     */
    private void setupTabs(int listSize) {
        // Gives each tab the custom title layout and styles the first as selected, then adds a
        // listener that restyles titles as the selection changes.
        selectedTab = null;
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The custom view replaces the default tab label, so the title must be set on its
            // mTabTitle TextView rather than as the tab's text.
            tab.setCustomView(R.layout.tablayout_nearby_layout);
            selectedTab = new TabTitleHolder(tab.getCustomView());
            selectedTab.titleView.setText(titles[i]);
            // Only the first tab gets the highlight style up front, matching the pager's first
            // page; the others keep the layout's default look until the listener restyles them.
            if (i == 0) {
                selectedTab.titleView.setTextSize(14);
                selectedTab.titleView.setTextColor(Color.parseColor("#f50200"));
                viewPager.setCurrentItem(0);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Highlights the new tab's title and moves the pager to match; the tab index
                // equals the page index because the tabs came from setupWithViewPager.
                selectedTab = new TabTitleHolder(tab.getCustomView());
                selectedTab.titleView.setTextSize(14);
                selectedTab.titleView.setTextColor(Color.parseColor("#f50200"));
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Resets the title that lost selection to the unselected colour; the size is 14 in
                // both states, so only the colour marks the selection.
                selectedTab = new TabTitleHolder(tab.getCustomView());
                selectedTab.titleView.setTextSize(14);
                selectedTab.titleView.setTextColor(Color.parseColor("#666666"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // 分类较少时标签平分宽度
        if (listSize <= 3) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
    }

    public class TabTitleHolder {
        public TextView titleView;

        public TabTitleHolder(View tabView) {
            titleView = (TextView) tabView.findViewById(R.id.mTabTitle);
        }
    }

    /**
     * 刷新完成
     *
     * @param type 1 为请求异常，其余为列表数据为空
     */
    @Override
    public void showError(int type) {

    }

    /**
     * 列表
     */
    @Override
    public void onCircleListLoaded(BaseListEntity data) {

    }

    /**
     * Hands the presenter the transformer from bindToLifecycle, so its streams are composed with
     * this screen's lifecycle binding.
     */
    @Override
    public <T> ObservableTransformer<T, T> getRxTransformer() {
        return bindToLifecycle();
    }

    /**
     * 点击赞
     */
    @Override
    public void onLikeResult(NumEntity data) {

    }

    /**
     * 点击 关注
     */
    @Override
    public void onFocusResult(NumEntity data) {

    }

    @Override
    public void onClick(View v) {
        // Only the search icon id is handled; it opens SearchCircleActivity.
        switch (v.getId()) {
            case R.id.mIvRight:
                navigateTo(SearchCircleActivity.class);
                break;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initWidgets() {

    }
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Configures the immersive status bar around mToolbar with keyboard handling on and a
        // white navigation bar; init applies the chained settings.
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        // The back icon closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("圈子");
        mIvRight.setImageResource(R.mipmap.icon_search_white);
        mIvRight.setVisibility(View.VISIBLE);
    }

}
