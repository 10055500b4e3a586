/*
 * Course home page with a banner carousel, a "current/total" counter, four image buttons and a
 * ViewPager holding one V2CourseListFragment per category tab. loadData asks the presenter for
 * banners (argument "3"), categories and home buttons, and the callbacks fill the matching views.
 * selectTabByCategory turns the stored examination type into a tab index in selectedTab. That
 * index is applied at once if categories are already shown, or later by setupTabs when the tabs
 * are built. Data from the first home button is kept in fields and read when that button is
 * tapped. The service, edit and book buttons open LoginActivity instead when no user is logged in.
 */
package com.talvador.edu.main.tab2.V2Two.V2Course;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.BannerEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.HomeButtonEntity;
import com.talvador.edu.main.tab1.adapter.BannerImageAdapter;
import com.talvador.edu.main.tab2.V2EditForm.V2EditFormActivity;
import com.talvador.edu.main.tab4.list.CourseListActivity;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.AppUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.web.MyWebViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class V2CourseFragment extends BaseFragment<V2CourseContract.V2CourseContractView, V2CourseContract.V2CourseContractPresenter> implements V2CourseContract.V2CourseContractView {
    @BindView(R.id.mBanner) public Banner mBanner;
    @BindView(R.id.app_bar_layout) public AppBarLayout app_bar_layout;
    @BindView(R.id.mTabLayout) public TabLayout tabLayout;
    @BindView(R.id.viewPager) public ViewPager viewPager;
    @BindView(R.id.mTvBannerNum) public TextView mTvBannerNum;
    @BindView(R.id.iv_video) public ImageView iv_video;
    @BindView(R.id.iv_home_service) public ImageView iv_home_service;
    @BindView(R.id.iv_course_home_edit) public ImageView iv_course_home_edit;
    @BindView(R.id.iv_course_home_book) public ImageView iv_course_home_book;

    /**
     * Scratch holder for the tab being styled; it is replaced for every tab and in every selection
     * callback.
     */
    private TabHolder currentTab;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles;
    /**
     * One-based banner index shown in the counter, so position 0 is displayed as 1.
     */
    private int bannerPosition = 1;
    /**
     * These three stay empty until onHomeButtonsLoaded runs, and are passed unchanged to JumpUtils
     * when the service button is tapped.
     */
    private String homeType = "";
    private String homeUrl = "";
    private String homeSecondUrl = "";
    /**
     * Guards both loadData and selectTabByCategory, and becomes true only after a non-empty
     * category list builds the pages.
     */
    private boolean categoriesLoaded = false; //是否已加載科目
    /**
     * Wanted tab index. It can exceed the number of pages, so it is clamped to 0 in
     * selectTabByCategory and setupTabs.
     */
    private int selectedTab = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab2_v2_course;
    }

    @Override
    public V2CourseContract.V2CourseContractPresenter createPresenter() {
        return new V2CoursePresenterImpl(activity);
    }

    @Override
    public V2CourseContract.V2CourseContractView createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Presenter requests use this transformer, so their subscriptions follow this fragment's
        // lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void initView() {
        ViewGroup.LayoutParams params = mBanner.getLayoutParams();
        // Example: a 1080 px screen at density 3 gives 1080 - 120 = 960 px wide, and 960 * 160 /
        // 355 = 432 px high after integer division.
        params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(40);
        params.height = params.width * 160 / (355);
        mBanner.setLayoutParams(params);

         params = iv_video.getLayoutParams();
        // Two images share a row here. On the same screen, (1080 - 135) / 2 = 472 px wide and 472
        // * 425 / 544 = 368 px high.
        params.width = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(45))/2;
        params.height = params.width * 425 / (544);
        iv_video.setLayoutParams(params);

        params = iv_home_service.getLayoutParams();
        params.width = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(45))/2;
        params.height = params.width * 187 / (585);
        iv_home_service.setLayoutParams(params);

        params = iv_course_home_book.getLayoutParams();
        // Four images share a row. On the same screen, (1080 - 210) / 4 = 217 px wide and 217 *
        // 232 / 278 = 181 px high.
        params.width = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(70))/4;
        params.height = params.width * 232 / (278);
        iv_course_home_book.setLayoutParams(params);
        // The edit image receives the same LayoutParams object as the book image, so both get
        // identical sizes, and a later change to one object affects both views.
        iv_course_home_edit.setLayoutParams(params);


    }

    @Override
    public void initData() {
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                // While the banner is hidden the counter is left as it is.
                if(mBanner.getVisibility() == View.GONE){
                    return;
                }
                // Banner positions start at 0, while the counter starts at 1.
                bannerPosition = position + 1;
                setBannerNum(bannerPosition, mBanner.getRealCount());
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    public void showError(int type) {

    }

    public void loadData(){
        // Once categories are shown, banners and home buttons are not fetched again either. An
        // empty category result leaves the flag false, so the next call asks for all three again.
        if(categoriesLoaded)//避免重复加载数据
            return;
        presenter.loadBanners("3");
        presenter.loadCategories();
        presenter.loadHomeButtons();
    }

    public void selectTabByCategory(){
        //1. 根据考试类型来选择科目
        //5月三校生高考：2      三月自主招生考试：1      上海中考：3      统招专升本：4    学业水平考试：3
        String examination = AppPreferences.requireInstance().getExamination();
        // Alias names are rewritten first so the switch below needs only one case per tab.
        if(TextUtils.equals(examination, "统招专升本") || TextUtils.equals(examination, "上海统招专升本"))
            examination = "统招专升本&英语四级";
        if(TextUtils.equals(examination, "三月自主招生"))
            examination = "三月自主招生考试";


        // The empty check must come before the switch, because a switch on a null string throws
        // NullPointerException.
        if(TextUtils.isEmpty(examination)){
            selectedTab = 0;
        }else{
            // Example: "五月三校生高考" selects index 1, "学业水平考试" shares index 2 with "上海中考", and any
            // unlisted name falls to the default, index 0.
            switch (examination){
                case "上海中考":
                case "学业水平考试":
                    selectedTab = 2;
                    break;

                case "五月三校生高考":
                    selectedTab = 1;
                    break;

                case "统招专升本&英语四级":
                    selectedTab = 3;
                    break;

                case "三月自主招生考试":
                default:
                    selectedTab = 0;
                    break;
            }
        }

        // Collapses the app bar without animation, so the tabs are in view.
        app_bar_layout.setExpanded(false, false);
        // Before categories load, only selectedTab is stored, and setupTabs applies it once the
        // pages exist.
        if(categoriesLoaded){//有可能 有的虽然已根据类别生成了列表但是还未加載科目
            if(selectedTab > fragments.size() - 1){
                selectedTab = 0;
            }
            viewPager.setCurrentItem(selectedTab);
        }
    }


    @Override
    public void onCategoriesLoaded(BaseListEntity data) {
        // The data list is cast to CategoryEntity without a check, so a list of another element
        // type fails only when an element is read.
        showCategories((List<CategoryEntity>) data.getData().getDatalist());
    }

    private void showCategories(List<CategoryEntity> mList) {
        // A null or empty list keeps categoriesLoaded false, so the next loadData requests
        // everything again.
        if(mList == null || mList.size() <= 0){
            categoriesLoaded = false;
            return;
        }
        categoriesLoaded = true;
        List<String> titles = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        // Titles and ids are filled in the same order, so index i is both tab i and page i.
        for (int i = 0; i < mList.size(); i++) {
            titles.add(mList.get(i).getCategory_name());
            ids.add(mList.get(i).getId());
        }
        tabTitles = titles.toArray(new String[titles.size()]);
        String[] idsArray = ids.toArray(new String[ids.size()]);

        // The page list is rebuilt from scratch, one list fragment per category, on every
        // successful load.
        fragments.clear();
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(new V2CourseListFragment());
        }
        // Each page receives its category id before the adapter is attached.
        for (int i = 0; i < idsArray.length; i++) {
            ((V2CourseListFragment)fragments.get(i)).setCourseId(idsArray[i]);
        }

        // The offscreen limit equals the page count, so every page stays alive once created.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Pages left in the fragment manager by an earlier build or a restore are dropped, so the
        // adapter takes every page from fragments.
        viewPager.setAdapter(null);
        FragmentManager fragmentManager = getChildFragmentManager();
        AppUtils.removeFragments(fragmentManager, V2CourseListFragment.class);
        viewPager.setAdapter(new TabPagerAdapter(fragmentManager));
        // setupWithViewPager creates one tab per adapter page. setupTabs relies on those tabs
        // existing when it calls getTabAt.
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();
    }


    @Override
    public void onCoursesLoaded(BaseListEntity data) {

    }

    @Override
    public void onBannersLoaded(BaseListEntity data) {
        List<BannerEntity> list = data.getData().getDatalist();
        // An empty or null list leaves the banner and its counter unchanged.
        if(list == null || list.size() <= 0)
            return;
        setBannerNum(1, list.size());

        BannerImageAdapter mAdapter = new BannerImageAdapter(list, activity);
        // The click lambda keeps the full list so onBannerClick can look up the tapped entry by
        // position. Pages advance every 3000 ms.
        mBanner.setAdapter(mAdapter).addBannerLifecycleObserver(this).setLoopTime(3000).setOnBannerListener((data2, position) -> onBannerClick(list,data2, position));
    }

    @Override
    public void onHomeButtonsLoaded(BaseListEntity data){
        // Only the first entry is used, supplying the image for iv_home_service and the jump data
        // stored below.
        List<HomeButtonEntity> list = (List<HomeButtonEntity>)data.getData().getDatalist();
        if(list == null || list.size() <= 0)
            return;
        ImageLoader.with(activity).load(list.get(0).getPic_url()).placeholder(R.mipmap.icon_default_list_two).into(iv_home_service);
        homeType = list.get(0).getType();
        homeUrl = list.get(0).getUrl();
        homeSecondUrl = list.get(0).getUrl1();
    }


    @OnClick({R.id.iv_home_service,R.id.iv_video, R.id.iv_course_home_edit,R.id.iv_course_home_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_video:
                // The list opens with an empty one_id.
                startActivity(new Intent(activity, CourseListActivity.class).putExtra("title", "课程列表").putExtra("one_id", ""));
                break;
            case R.id.iv_home_service:
                if (App.isLoggedIn()){
                  // If the buttons have not loaded yet, the three stored strings are still empty
                  // when passed here.
                  JumpUtils.jumpByType(activity, homeType,homeUrl,homeSecondUrl);
               }else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
               }
                break;
            case R.id.iv_course_home_edit:
                if (App.isLoggedIn()){
                    startActivity(new Intent(activity, V2EditFormActivity.class));
                }else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.iv_course_home_book:
                if (App.isLoggedIn()){
                    startActivity(new Intent(activity, MyWebViewActivity.class).putExtra("url",ApiClient.siteUrl + "/m/index/get_category_data?id=222"));
                }else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
        }
    }



    /**
     * Needs tabTitles set and one tab per title in tabLayout; showCategories sets up both just
     * before calling this.
     */
    private void setupTabs() {
        //设置tab
        currentTab = null;
        if(selectedTab >= tabTitles.length){//tab不存在时，选择第一个tab
            selectedTab = 0;
        }
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.v2_tab_layout);
            currentTab = new TabHolder(tabAt.getCustomView());
            currentTab.titleView.setText(tabTitles[i]);
            // The selected tab gets 19sp bold text and the others get 13sp plain text. Both use
            // black, so size and weight are the only visible difference.
            if(i == selectedTab){//选中
                currentTab.titleView.setTextSize(19);
                currentTab.titleView.getPaint().setFakeBoldText(true);
                currentTab.titleView.setTextColor(ContextCompat.getColor(activity, R.color.black));
                viewPager.setCurrentItem(selectedTab);
            }else{
                currentTab.titleView.setTextSize(13);
                currentTab.titleView.getPaint().setFakeBoldText(false);
                currentTab.titleView.setTextColor(ContextCompat.getColor(activity, R.color.black));
            }
        }

        //tab点击监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // The selected tab is restyled before the check below, so a tab chosen by swiping is
            // enlarged too.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTab = new TabHolder(tab.getCustomView());
                currentTab.titleView.setTextSize(19);
                currentTab.titleView.getPaint().setFakeBoldText(true);
                currentTab.titleView.setTextColor(ContextCompat.getColor(activity, R.color.black));
                // When the pager is already on this page, as after a swipe, it is not moved again.
                if (viewPager.getCurrentItem() == tab.getPosition()) {
                    return;
                }
                viewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                currentTab = new TabHolder(tab.getCustomView());
                currentTab.titleView.setTextSize(13);
                currentTab.titleView.getPaint().setFakeBoldText(false);
                currentTab.titleView.setTextColor(ContextCompat.getColor(activity, R.color.black));
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    private void onBannerClick(List list, Object o, int position) {
        // The position indexes the list passed from onBannersLoaded, so it must be a position in
        // that list.
        String type = ((BannerEntity)list.get(position)).getType();
        String url = ((BannerEntity)list.get(position)).getUrl();
        String url1 = ((BannerEntity)list.get(position)).getUrl1();
        JumpUtils.jumpByType(activity, type,url,url1);
    }


    private void setBannerNum(int current, int count) {
        // Example: current 2 of 5 shows "2/5".
        mTvBannerNum.setText(current + "/" + count);
    }



    /**
     * Pages and count are read from the fragment's fields each time. Both come from the same
     * category list, so they stay equal in length.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The adapter hands out the fragment already built for this position instead of
            // creating a new one.
            return fragments.get(position);//有几个tab就加生成几个fragment
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }



    /**
     * Wraps the title TextView in the custom tab layout. A new holder is made each time a tab is
     * styled.
     */
    public class TabHolder {
        public TextView titleView;
        public TabHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.mTabTitle);
        }
    }


}
