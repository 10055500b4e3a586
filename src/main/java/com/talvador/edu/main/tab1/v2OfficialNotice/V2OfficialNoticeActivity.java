/*
 * Shows the official-notice screen: a toolbar, a header image with a horizontal sub-category
 * strip, and a tab bar over a pager that holds one list fragment per category. initData asks the
 * presenter for the categories, and onListLoaded hands them to setupCategories. That method builds
 * the fragments, the pager adapter and the tabs, then calls setupTabItems to style the tabs and
 * pick the start page. The fragments list and the tabTitles array are shared with
 * NoticePagerAdapter and must have the same length. Switching pages loads that fragment's first
 * page and refreshes the strip and image from the same category.
 */
package com.talvador.edu.main.tab1.v2OfficialNotice;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.InformationEntity;
import com.talvador.edu.entity.V2OfficialNoticeEntity;
import com.talvador.edu.main.tab1.adapter.OfficialNoticeSubAdapter;
import com.talvador.edu.main.tab1.v2Home.v2HomeSearch.V2HomeSearchActivity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：官方通知的界面</p>
 */
public class V2OfficialNoticeActivity extends BaseActivity<OfficialNoticeContract.OfficialNoticeView,
        OfficialNoticeContract.OfficialNoticePresenter> implements OfficialNoticeContract.OfficialNoticeView,
        View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.iv_pic)
    public ImageView iv_pic;
    @BindView(R.id.rv_sub)
    public RecyclerView rv_sub;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.mTabLayout)
    public TabLayout tabLayout;

    /**
     * Adapter for the horizontal sub-category strip; showSubList uses it, so initView must have
     * run before any categories arrive.
     */
    private OfficialNoticeSubAdapter categoryAdapter;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Reassigned for every tab that is styled or selected; only the latest holder is kept, and
     * nothing reads it back later.
     */
    private TabHolder tabHolder;
    private String[] tabTitles;

    /**
     * Requires tabLayout to already hold one tab per title, which setupWithViewPager provides;
     * position is the index of the tab to start on.
     */
    private void setupTabItems(final List<V2OfficialNoticeEntity> categories, final int position) {
        tabHolder = null;
        //加载自定义的tabItem
        for (int i = 0; i < tabTitles.length; i++) {
            View customView;
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            // Each tab gets the custom layout, and its text comes from tabTitles because the pager
            // adapter supplies no page titles.
            tabAt.setCustomView(R.layout.tablayout_nearby_layout);
            customView = tabAt.getCustomView();
            tabHolder = new TabHolder(customView);
            tabHolder.title.setText(tabTitles[i]);
            // Only the text weight marks the selected tab; both branches set the same black
            // colour.
            if (i == position) {
                tabHolder.title.getPaint().setFakeBoldText(true);//加粗
                tabHolder.title.setTextColor(ContextCompat.getColor(context, R.color.black));
                viewPager.setCurrentItem(position);
            } else {
                tabHolder.title.getPaint().setFakeBoldText(false);//不加粗
                tabHolder.title.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
        }
        //设置tab选择监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabHolder = new TabHolder(tab.getCustomView());
                tabHolder.title.getPaint().setFakeBoldText(true);//加粗
                tabHolder.title.setTextColor(ContextCompat.getColor(context, R.color.black));
                if (viewPager.getCurrentItem() == tab.getPosition()) {
                    return;
                }
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabHolder = new TabHolder(tab.getCustomView());
                tabHolder.title.getPaint().setFakeBoldText(false);//不加粗
                tabHolder.title.setTextColor(ContextCompat.getColor(context, R.color.black));

            }
        });
        // onTick does nothing; onFinish runs once about 700 ms after the tabs are built and
        // finishes the start-page setup.
        new CountDownTimer(700, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Page 0 is already current, so setting it would not fire onPageSelected; its
                // first page is therefore loaded directly.
                if (position==0){
                    ((V2OfficialNoticeFragment) fragments.get(0)).loadFirstPage();
                }
                // Jumps to the start page without animation; an actual page change goes through
                // onPageSelected, which loads that fragment.
                viewPager.setCurrentItem(position, false);
                //展示sub
                showSubList(categories.get(position).getSub_list(),categories.get(position).getPic_url());
                // Dismisses the dialog only once the start page and its sub list are in place.
                cancelDialog();
            }
        }.start();
    }

    private void setupCategories(final List<V2OfficialNoticeEntity> categories) {
        // Null or empty data leaves the screen untouched, with no tabs and no pages.
        if (categories == null || categories.size() <= 0) return;
        List<String> titles = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        int tabSelectIndex = 0;
        for (int i = 0; i < categories.size(); i++) {
            titles.add(categories.get(i).getCategory_name());
            ids.add(categories.get(i).getId());
            // The last category flagged "1" wins, and with none flagged the first tab is used; for
            // example, flags 0,1,1 start on index 2.
            if (TextUtils.equals(categories.get(i).getSelected(), "1")) {
                tabSelectIndex = i;
            }
        }
        tabTitles = titles.toArray(new String[titles.size()]);
        String[] idArray = ids.toArray(new String[ids.size()]);
        // Cleared so that a repeated list load rebuilds exactly one fragment per category.
        fragments.clear();
        for (int i = 0; i < titles.size(); i++) {
            // After recreation the pager reuses the fragment the manager restored under this tag.
            Fragment restored = getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
            fragments.add(restored instanceof V2OfficialNoticeFragment ? restored : new V2OfficialNoticeFragment());
        }
        // Every fragment gets its category id before any page loads, including a restored fragment
        // that is reused.
        for (int i = 0; i < idArray.length; i++) {
            ((V2OfficialNoticeFragment) fragments.get(i)).setCategoryId(idArray[i]);
        }
        // The limit covers every page, so each fragment and its loaded list stay alive while other
        // tabs are shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new NoticePagerAdapter(getSupportFragmentManager()));
        // Builds the tabs from the adapter's count, so it has to come before setupTabItems, which
        // reads those tabs by index.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The fragment is told by hand that it is visible and then asked for its first
                // page, which it requests only once per instance. The strip and header image
                // switch to the selected category.
                fragments.get(position).onHiddenChanged(false);
                ((V2OfficialNoticeFragment) fragments.get(position)).loadFirstPage();
                showSubList(categories.get(position).getSub_list(),categories.get(position).getPic_url());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        setupTabItems(categories, tabSelectIndex);
    }


    /**
     * 加载子分类
     *
     * @param models
     */
    private void showSubList(List<V2OfficialNoticeEntity.SubListBean> models,String pic_url) {
        // A non-empty list sets as many columns as it has entries, so 4 subs give 4 columns; null
        // or empty clears the strip. The header image loads in either case.
        if (models != null && models.size()>0) {
            categoryAdapter.setColumnCount(models.size());
            categoryAdapter.setList(models);
        } else {
            categoryAdapter.setList(null);
        }
        ImageLoader.with(context).load(pic_url).into(iv_pic);

    }

    @Override
    public OfficialNoticeContract.OfficialNoticePresenter createPresenter() {
        return new V2OfficialNoticePresenter(context);
    }

    @Override
    public OfficialNoticeContract.OfficialNoticeView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_v2_official_notice;
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        return bindToLifecycle();
    }

    @Override
    public void onInformationLoaded(InformationEntity data) {

    }

    @Override
    public void onListLoaded(BaseListEntity data) {
        // The category list arrives under data.datalist and drives the whole tab setup.
        setupCategories(data.getData().getDatalist());
    }

    @Override
    public void showError(int i) {

    }



    @Override
    public void onClick(View view) {
        // Only the search area is handled; any other clicked view is ignored.
        if (view.getId()==R.id.mLaySearch){
            navigateTo(V2HomeSearchActivity.class);
        }
    }

    @Override
    public void initData() {
        // Loading starts with the category list; each fragment requests its own notices later.
        presenter.loadNotices();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(com.talvador.edu.R.color.white)
                .init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The title is fixed text rather than taken from the loaded data.
        mTvTitle.setText("官方通知");

    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_sub.setLayoutManager(linearLayoutManager);
        categoryAdapter = new OfficialNoticeSubAdapter(null);
        rv_sub.setAdapter(categoryAdapter);
    }

    @Override
    public void initWidgets() {
        //图片宽度取屏幕宽度，高度按 1500:880 的比例计算
        ViewGroup.LayoutParams layoutParams = iv_pic.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        // Integer arithmetic truncates: a screen 1080 px wide gives 1080 * 880 / 1500 = 633 px of
        // height.
        layoutParams.height = layoutParams.width * 880 / 1500;
        iv_pic.setLayoutParams(layoutParams);

    }

    /**
     * Thin holder for the title view inside a tab's custom layout; the view must contain
     * mTabTitle.
     */
    public class TabHolder {
        public TextView title;

        public TabHolder(View itemView) {
            title = itemView.findViewById(R.id.mTabTitle);
        }
    }

    /**
     * Pages come from the shared fragments list and the count from tabTitles; setupCategories
     * fills both from the same categories, which keeps them equal in length.
     */
    public class NoticePagerAdapter extends FragmentPagerAdapter {

        public NoticePagerAdapter(FragmentManager fm) {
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


}
