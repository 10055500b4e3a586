/*
 * Shows the course tab as one scrolling list: a header holds the banner carousel, the category
 * grid and the home button grid, and the hot course list sits below it. initView builds the header
 * and all adapters. initData wires listeners onto those objects, so it needs initView to have run
 * first. loadHomeData sends the four presenter requests, and the presenter answers through the
 * show callbacks, which replace the adapter contents. Pull-to-refresh reloads only the course
 * list, and clicks on banners, categories, buttons or courses open other screens with ids taken
 * from the clicked entity.
 */
package com.talvador.edu.main.tab4;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.BannerEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.CourseEntity;
import com.talvador.edu.entity.HomeButtonEntity;
import com.talvador.edu.main.tab1.adapter.BannerImageAdapter;
import com.talvador.edu.main.tab1.book.details.BookDetailsActivity;
import com.talvador.edu.main.tab1.book.list.BookListActivity;
import com.talvador.edu.main.tab1.information.InformationActivity;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;
import com.talvador.edu.main.tab1.live.LiveActivity;
import com.talvador.edu.main.tab1.v2Circle.V2CircleActivity;
import com.talvador.edu.main.tab2.V2EditForm.V2EditFormActivity;
import com.talvador.edu.main.tab2.list.DoExerciseListActivity;
import com.talvador.edu.main.tab4.adapter.CategoryAdapter;
import com.talvador.edu.main.tab4.adapter.CourseRankAdapter;
import com.talvador.edu.main.tab4.adapter.HomeButtonAdapter;
import com.talvador.edu.main.tab4.details.CourseDetailsActivity;
import com.talvador.edu.main.tab4.list.CourseListActivity;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.web.MyWebViewActivity;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * 功能：Tab4的课程Fragment
 */
public class CourseFragment extends BaseFragment<CourseContract.CourseView, CourseContract.CoursePresenter>
        implements CourseContract.CourseView {

    /**
     * Assigned by CourseFragment_ViewBinding, which sets both bound fields back to null in unbind.
     */
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * The banner, its page counter, the category list and both header adapters come from the
     * header view inflated in initView, not from the fragment layout.
     */
    private Banner banner;
    private TextView bannerNumText;
    private CourseRankAdapter courseAdapter;
    private RecyclerView categoryRecyclerView;
    private CategoryAdapter categoryAdapter;
    private HomeButtonAdapter homeButtonAdapter;

    /**
     * One-based number of the banner page on screen, updated in onPageSelected.
     */
    private int pageIndex = 1;
    // 是否已经加载
    private boolean loaded = false;

    @Override
    public CourseContract.CoursePresenter createPresenter() {
        // The host activity is the Context the presenter later hands to every network request.
        return new CoursePresenterImpl(activity);
    }

    /**
     * 首次调用时加载页面数据，之后不再重复加载
     */
    public void loadHomeData() {
        // Later calls return at once, so the four requests go out only on the first call.
        if (loaded) {
            return;
        }
        // 加载banner图
        presenter.getBannerList("3");
        // 加载课程分类
        presenter.getCategoryList();
        // 加载功能按键
        presenter.getIndexBoardList();
        // 加载热门课程
        loadCourseList();
        // Set as soon as the requests are issued, not when responses arrive, so a failed first
        // load is not sent again by this method.
        loaded = true;
    }

    /**
     * Replaces the whole course list with the new page. It also ends the pull-to-refresh spinner,
     * because a refresh reloads only this list.
     */
    @Override
    public void showCourseList(BaseListEntity data) {
        List<CourseEntity> list = data.getData().getDatalist();
        courseAdapter.setList(list);

        refreshLayout.finishRefresh();
    }

    @Override
    public void showCategoryList(BaseListEntity data) {
        List<CategoryEntity> list = data.getData().getDatalist();
        categoryAdapter.setList(list);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * A null or empty list leaves the banner as it was. Otherwise the counter starts at "1/N", a
     * new adapter is set, pages turn every 3000 ms, and a click is resolved against this same list
     * by position.
     */
    @Override
    public void showBanners(BaseListEntity entity) {
        List<BannerEntity> list = entity.getData().getDatalist();
        // 设置banner
        if (list != null && list.size() > 0) {
            setBannerNum(1, list.size());
            BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(list, activity);
            banner.setAdapter(bannerImageAdapter)
                    .addBannerLifecycleObserver(this)
                    .setLoopTime(3000)
                    .setOnBannerListener((data, position) -> onBannerClick(list, data, position));
        }
    }

    @Override
    public void showHomeButtons(BaseListEntity data) {
        List<HomeButtonEntity> list = data.getData().getDatalist();
        // An empty or null result clears the buttons through setList(null), so stale buttons do
        // not stay.
        if (list != null && list.size() > 0) {
            homeButtonAdapter.setList(list);
        } else {
            homeButtonAdapter.setList(null);
        }

        // Stops the refresh spinner here too, so whichever of the course list or button callbacks
        // arrives ends it.
        refreshLayout.finishRefresh();
    }

    /**
     * 功能：banner图的点击跳转
     */
    private void onBannerClick(List<BannerEntity> data, Object webData, int position) {
        String type = data.get(position).getType();
        String url = data.get(position).getUrl();

        if (type.equals("1")) {
            // 网页
            startActivity(new Intent(activity, MyWebViewActivity.class).putExtra("url", url));
        } else if (type.equals("2")) {
            // 书库分类列表页面
            startActivity(new Intent(activity, BookListActivity.class)
                    .putExtra("three_id", url));
        } else if (type.equals("3")) {
            // 书库信息页面
            startActivity(new Intent(activity, BookDetailsActivity.class)
                    .putExtra("id", data.get(position).getUrl()));
        } else if (type.equals("4")) {
            // 刷题
            startActivity(new Intent(activity, DoExerciseListActivity.class)
                    .putExtra("title", "刷题列表")
                    .putExtra("id", data.get(position).getUrl()));
        } else if (type.equals("5")) {
            // V2圈子
            startActivity(new Intent(activity, V2CircleActivity.class));
        } else if (type.equals("6")) {
            // 课程分类列表
            startActivity(new Intent(activity, CourseListActivity.class)
                    .putExtra("title", "课程列表")
                    .putExtra("one_id", data.get(position).getUrl()));
        } else if (type.equals("7")) {
            // 课程信息
            startActivity(new Intent(activity, CourseDetailsActivity.class)
                    .putExtra("id", data.get(position).getUrl()));
        } else if (type.equals("8")) {
            // 资讯列表
            startActivity(new Intent(activity, InformationActivity.class)
                    .putExtra("id", data.get(position).getUrl())
                    .putExtra("two_id", data.get(position).getUrl1()));
        } else if (type.equals("9")) {
            // 资讯详情
            startActivity(new Intent(activity, InformationDetailsActivity.class)
                    .putExtra("id", data.get(position).getUrl()));
        } else if (type.equals("10")) {
            // 直播
            navigateTo(LiveActivity.class);
        } else if (type.equals("11")) {
            // 跳转到网页
            startActivity(new Intent(activity, MyWebViewActivity.class).putExtra("url", data.get(position).getUrl()));
        } else if (type.equals("15")) {
            // 填写表单，需先登录
            if (App.isLoggedIn()) {
                navigateTo(V2EditFormActivity.class);
            } else {
                // Users who are not logged in get a toast and the login screen. The form itself is
                // not opened by this branch afterwards.
                CustomToastUtils.showShortToast("请先登录");
                navigateTo(LoginActivity.class);
            }
        }
    }

    /**
     * 设置当前banner页数和总页数
     */
    private void setBannerNum(int pageIndex, int totalIndex) {
        // Shows "current/total", for example "2/5" when the second of five pages is shown.
        bannerNumText.setText(pageIndex + "/" + totalIndex);
    }

    /**
     * Requires initView to have run, since the banner and all three adapters used below are
     * created there.
     */
    @Override
    public void initData() {
        // 监听banner图变化
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Skips the counter update while the banner is hidden.
                if (banner.getVisibility() == View.GONE) {
                    return;
                }
                // The position is zero-based, so position 2 of 5 shows "3/5". getRealCount counts
                // the real pages only.
                pageIndex = position + 1;
                setBannerNum(pageIndex, banner.getRealCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        refreshLayout.setPrimaryColorsId(R.color.title_bg, android.R.color.white);
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        // Load-more is off because the course list arrives in one request with no paging.
        refreshLayout.setEnableLoadMore(false);
        // 设置刷新监听器
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads only the hot course list. The banner, categories and buttons
                // keep their first-load data.
                loadCourseList();
            }
        });

        // 分类的点击
        categoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mIvCover:
                        // Repeated taps within the fast-click window are dropped, so only one
                        // screen opens.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // Opens the course list filtered by this top-level category, titled with
                        // the category name.
                        startActivity(new Intent(activity, CourseListActivity.class)
                                .putExtra("title", data.get(position).getCategory_name())
                                .putExtra("one_id", data.get(position).getId()));
                        break;
                }
            }
        });

        // 功能按键的点击
        homeButtonAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<HomeButtonEntity> data = adapter.getData();
                String type = data.get(position).getType();
                switch (view.getId()) {
                    case R.id.mIvCover:
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // JumpUtils picks the target screen from the button's type, url and url1.
                        JumpUtils.jumpByType(activity, type, data.get(position).getUrl(), data.get(position).getUrl1());
                        break;
                }
            }
        });

        // 课程的点击
        courseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CourseEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // A course row opens the course list filtered by its first- and
                        // second-level category ids, not a course details screen.
                        startActivity(new Intent(activity, CourseListActivity.class)
                                .putExtra("title", data.get(position).getTitle())
                                .putExtra("one_id", data.get(position).getCategory_id())
                                .putExtra("two_id", data.get(position).getCategory_two_id()));
                        break;
                }
            }
        });
    }

    private void loadCourseList() {
        presenter.getCourseList();
    }

    @Override
    public CourseContract.CourseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab4_course;
    }

    @Override
    public void initView() {

        // Inflated with no parent, because it is attached later as the adapter's header view.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.headview_tab4_course, null);
        banner = headerView.findViewById(R.id.mBanner);
        bannerNumText = headerView.findViewById(R.id.mTvBannerNum);
        // 设置宽高
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        int width = ScreenUtils.getScreenWidth();    // px
        // Leaves 60 px of horizontal margin, and the height keeps a 355:160 ratio. For example, a
        // 1080 px screen gives 1020 px width and 1020 * 160 / 355 = 459 px height, using integer
        // division.
        int mWidth = width - 60;                                // px
        int mHeight = mWidth * 160 / 355;
        layoutParams.width = mWidth;
        layoutParams.height = mHeight;
        banner.setLayoutParams(layoutParams);

        categoryRecyclerView = headerView.findViewById(R.id.rvCourse);
        categoryAdapter = new CategoryAdapter(null);
        // Categories are laid out in two vertical columns.
        categoryRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        categoryRecyclerView.setAdapter(categoryAdapter);

        // The view with id rvCategory holds the home buttons, while rvCourse holds the categories.
        RecyclerView rvButton = headerView.findViewById(R.id.rvCategory);
        homeButtonAdapter = new HomeButtonAdapter(null);
        rvButton.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvButton.setAdapter(homeButtonAdapter);

        // 关闭列表item变化动画
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        courseAdapter = new CourseRankAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(courseAdapter);
        // 添加HeaderView
        courseAdapter.addHeaderView(headerView);
    }

    @Override
    public void showError(int loadState) {
    }


}
