/*
 * Shows the exercise tab: a banner carousel with an "n/total" counter, a two-column grid of
 * exercise types, and a tab strip with one DoExerciseTabFragment page per category. loadData sends
 * three presenter requests, and the results come back through showBanners, showCategories and
 * showExerciseTypes, which fill the views. initView creates the grid adapter that initData and
 * showExerciseTypes use, so it has to run before them. showCategories rebuilds the fragment list
 * and tab titles, and TabPagerAdapter and setupTabs read both by index.
 */
package com.talvador.edu.main.tab2;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.BannerEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.DoExerciseTypeEntity;
import com.talvador.edu.main.tab1.adapter.BannerImageAdapter;
import com.talvador.edu.main.tab2.adapter.DoExerciseTypeAdapter;
import com.talvador.edu.main.tab2.list.DoExerciseListActivity;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.utils.ScreenUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class DoExerciseFragment extends BaseFragment<DoExerciseContract.ExerciseView,
        DoExerciseContract.ExercisePresenter> implements DoExerciseContract.ExerciseView {
    @BindView(R.id.mBanner)
    public Banner mBanner;
    @BindView(R.id.mTvBannerNum)
    public TextView mTvBannerNum;
    @BindView(R.id.rvQuestion)
    public RecyclerView rvQuestion;
    @BindView(R.id.mTabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    private DoExerciseTypeAdapter adapter;
    private TabHolder tabHolder;
    /**
     * A 1-based index of the banner on screen, used only to build the counter text.
     */
    private int page = 1;
    /**
     * Stays null until showCategories runs. TabPagerAdapter.getCount and setupTabs both read its
     * length.
     */
    private String[] tabTitles;
    /**
     * Kept parallel to tabTitles: entry i is the page for tab i.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private boolean loaded = false; //是否已经加载过

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab2_do_exercise;
    }

    @Override
    public DoExerciseContract.ExercisePresenter createPresenter() {
        return new DoExercisePresenterImpl(activity);
    }

    @Override
    public DoExerciseContract.ExerciseView createView() {
        return this;
    }

    /**
     * The flag is set once the requests have been sent, not when they succeed. Later calls do
     * nothing, and because showError is empty, a failed load is not retried from here.
     */
    public void loadData() {
        if (loaded) return;

        presenter.loadBanners("2");
        presenter.loadCategories();
        presenter.loadExerciseTypes();
        loaded = true;
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        return bindToLifecycle();
    }

    @Override
    public void showExercises(BaseListEntity entity) {

    }

    @Override
    public void showExerciseTypes(BaseListEntity entity) {
        List<DoExerciseTypeEntity> list = entity.getData().getDatalist();
        // A null or empty result passes null to setList, which empties the grid instead of keeping
        // old items.
        if (list != null && list.size() > 0) {
            adapter.setList(list);
        } else {
            adapter.setList(null);
        }
    }

    @Override
    public void showError(int type) {

    }

    @Override
    public void showBanners(BaseListEntity entity) {
        //轮播图
        List<BannerEntity> bannerList = entity.getData().getDatalist();
        // With no banners nothing is configured, so the carousel and counter keep whatever they
        // showed before.
        if (bannerList != null && bannerList.size() > 0) {
            // The counter starts on the first banner. For example, five banners show "1/5".
            showBannerNum(1, bannerList.size());
            BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(bannerList, activity);
            // The carousel follows the fragment's lifecycle and advances every 3000 ms. A tap
            // passes its position to openBanner.
            mBanner.setAdapter(bannerImageAdapter)
                    .addBannerLifecycleObserver(this) //添加生命周期观察者
                    .setLoopTime(3000) //自动轮播间隔时间 单位毫秒
                    .setOnBannerListener((data, position) -> openBanner(bannerList, data, position));
        }
    }

    @Override
    public void showCategories(BaseListEntity data) {
        List<?> categories = data.getData().getDatalist();
        // Only a null list is skipped. An empty list gives zero titles, zero pages and zero tabs.
        if (categories != null && categories.size() >= 0) {
            List<String> titles = new ArrayList<>();
            List<String> typeIds = new ArrayList<>();
            // Builds titles and ids in the same order, so index i refers to the same category in
            // both. Each element is cast to CategoryEntity.
            for (int i = 0; i < categories.size(); i++) {
                titles.add(((CategoryEntity) categories.get(i)).getCategory_name());
                typeIds.add(((CategoryEntity) categories.get(i)).getId());
            }
            tabTitles = titles.toArray(new String[titles.size()]);
            String[] typeIdArray = typeIds.toArray(new String[typeIds.size()]);
            // Old pages are dropped first, so a second category load replaces the tabs instead of
            // adding to them.
            fragments.clear();
            for (int i = 0; i < titles.size(); i++) {
                DoExerciseTabFragment tabFragment = new DoExerciseTabFragment();
                fragments.add(tabFragment);
            }
            // Each page gets its category id before the pager is attached. DoExerciseTabFragment
            // sends typeId in its request when it resumes, so the id has to be in place before
            // that.
            for (int j = 0; j < typeIdArray.length; j++) {
                ((DoExerciseTabFragment) fragments.get(j)).setTypeId(typeIdArray[j]);
            }
            // Setting the limit to the page count keeps every page alive once created. For
            // example, four categories keep all four tab fragments and their lists in memory.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
            // setupWithViewPager creates the tabs from the adapter. setupTabs then fetches them by
            // index, so it has to come after this call.
            tabLayout.setupWithViewPager(viewPager);
            setupTabs();
        }
    }


    @Override
    public void initData() {
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page changes are ignored while the carousel is hidden.
                if (mBanner.getVisibility() == View.GONE) return;
                // Converts the 0-based position to a 1-based number and uses getRealCount as the
                // total. For example, position 2 of 5 banners shows "3/5".
                page = position + 1;
                showBannerNum(page, mBanner.getRealCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only taps on the cover image open the list screen, which receives the tapped
                // type's name and id.
                List<DoExerciseTypeEntity> list = adapter.getData();
                if (view.getId() == R.id.mIvCover) {
                    startActivity(new Intent(activity, DoExerciseListActivity.class)
                            .putExtra("title", list.get(position).getCategory_name())
                            .putExtra("id", list.get(position).getId()));
                }
            }
        });
    }

    @Override
    public void initView() {
        //计算轮播图的高宽
        ViewGroup.LayoutParams mBannerLp = mBanner.getLayoutParams();
        // Sets the banner 60 px narrower than the screen and keeps a 355:160 ratio. For example, a
        // 1080 px screen gives width 1020 and height 1020*160/355 = 459 after integer division.
        mBannerLp.width = ScreenUtils.getScreenWidth() - 60;
        mBannerLp.height = mBannerLp.width * 160 / 355;
        mBanner.setLayoutParams(mBannerLp);

        // Starts with no data. showExerciseTypes fills it later.
        adapter = new DoExerciseTypeAdapter(null);
        rvQuestion.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvQuestion.setAdapter(adapter);
    }

    private void openBanner(List<BannerEntity> bannerList, Object data, int position) {
        // Looks up the banner by tap position and lets JumpUtils.jumpByType choose the destination
        // from its type and two URLs.
        String type = bannerList.get(position).getType();
        String content = bannerList.get(position).getUrl();
        String content1 = bannerList.get(position).getUrl1();
        JumpUtils.jumpByType(activity, type, content, content1);
    }

    private void showBannerNum(int num, int total) {
        // Formats the counter as "num/total", for example "2/4".
        mTvBannerNum.setText(num + "/" + total);
    }

    /**
     * Reads the fragment's own fragments and tabTitles. Both have the same length after
     * showCategories, so getItem stays within range for every position getCount reports.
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


    /**
     * Gives each tab the custom layout with its title. The first tab is styled as selected (14sp,
     * red) and the pager is moved to it. The listener then sets the selected tab red and the
     * unselected one grey, both at 14sp, and switches the pager page. tabHolder is overwritten on
     * each use and only holds the last tab touched.
     */
    private void setupTabs() {
        tabHolder = null;
        for (int i = 0; i < tabTitles.length; i++) {
            // Depends on setupWithViewPager having created exactly tabTitles.length tabs. A
            // missing tab would make getTabAt return null here.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tablayout_nearby_layout);
            tabHolder = new TabHolder(tab.getCustomView());
            tabHolder.titleView.setText(tabTitles[i]);
            // 第一个默认选中
            if (i == 0) {
                tabHolder.titleView.setTextSize(14);
                tabHolder.titleView.setTextColor(Color.parseColor("#f50200"));
                viewPager.setCurrentItem(0);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabHolder = new TabHolder(tab.getCustomView());
                tabHolder.titleView.setTextSize(14);
                tabHolder.titleView.setTextColor(Color.parseColor("#f50200"));
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabHolder = new TabHolder(tab.getCustomView());
                tabHolder.titleView.setTextSize(14);
                tabHolder.titleView.setTextColor(Color.parseColor("#666666"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Wraps a tab's custom view so its title text view can be restyled.
     */
    public class TabHolder {
        public TextView titleView;

        public TabHolder(View v) {
            titleView = v.findViewById(R.id.mTabTitle);
        }

    }

}
