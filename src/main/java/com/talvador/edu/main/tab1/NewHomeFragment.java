package com.talvador.edu.main.tab1;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.BannerEntity;
import com.talvador.edu.entity.HomeButtonEntity;
import com.talvador.edu.entity.HomeInformationEntity;
import com.talvador.edu.entity.MessageEntity;
import com.talvador.edu.entity.SchoolInformationEntity;
import com.talvador.edu.entity.SchoolTabTargetEntity;
import com.talvador.edu.entity.SignInEntity;
import com.talvador.edu.main.tab1.adapter.BannerImageAdapter;
import com.talvador.edu.main.tab1.adapter.HomeButtonAdapter;
import com.talvador.edu.main.tab1.adapter.HomeDynamicAdapter;
import com.talvador.edu.main.tab1.adapter.HomeInformationAdapter;
import com.talvador.edu.main.tab1.book.details.BookDetailsActivity;
import com.talvador.edu.main.tab1.book.list.BookListActivity;
import com.talvador.edu.main.tab1.information.InformationActivity;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;
import com.talvador.edu.main.tab1.live.LiveActivity;
import com.talvador.edu.main.tab1.search.HomeSearchActivity;
import com.talvador.edu.main.tab1.time.TimeActivity;
import com.talvador.edu.main.tab1.v2Circle.V2CircleActivity;
import com.talvador.edu.main.tab2.V2EditForm.V2EditFormActivity;
import com.talvador.edu.main.tab2.list.DoExerciseListActivity;
import com.talvador.edu.main.tab3.adapter.SchoolLabelAdapter;
import com.talvador.edu.main.tab3.school.SchoolActivity;
import com.talvador.edu.main.tab3.school.details.SchoolDetailsActivity;
import com.talvador.edu.main.tab3.school.details.SchoolInformationActivity;
import com.talvador.edu.main.tab3.school.major.SchoolDetailsMajorActivity;
import com.talvador.edu.main.tab4.details.CourseDetailsActivity;
import com.talvador.edu.main.tab4.list.CourseListActivity;
import com.talvador.edu.main.tab5.message.MessageActivity;
import com.talvador.edu.main.tab5.signIn.V3SignInActivity;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.web.MyWebViewActivity;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.annotations.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Home tab. The button grid's RecyclerView is the only scrolling list; the banner header and the
 * school and information footer are attached to its adapter, so the whole page scrolls as one
 * list.
 */
public class NewHomeFragment extends BaseFragment<HomeContract.View, HomeContract.Presenter> implements HomeContract.View {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvMessageNum)
    public TextView mTvMessageNum;
    @BindView(R.id.mViewSign)
    public View mViewSign;

    @BindView(R.id.iv_top_time)
    public ImageView iv_top_time;
    private AnimationDrawable topTimeAnimation;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private HomeButtonAdapter homeButtonAdapter;

    private Banner banner;
    private TextView bannerNumText;

    private RecyclerView labelRecycler;
    private SchoolLabelAdapter labelAdapter;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private RecyclerView informationRecycler;
    private HomeInformationAdapter informationAdapter;

    private RecyclerView dynamicRecycler;
    private HomeDynamicAdapter dynamicAdapter;

    private LinearLayout unSchoolLayout;
    private LinearLayout schoolLayout;

    private ImageView logoImage;
    private TextView schoolNameText;
    private TextView schoolTitleText;
    private TextView addressText;

    private int currentPage = 1;

    private String schoolId = "";

    private String websiteUrl = "";
    private String enrollmentGuideUrl = "";


    /**
     * Uses the device's default time zone, so "today" rolls over at local midnight. The yyyy-MM-dd
     * string is what the popup check compares.
     */
    public static String getTodayDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(new Date());
    }

    @Override
    public HomeContract.Presenter createPresenter() {
        return new HomePresenter(activity);
    }

    @Override
    public HomeContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab1_new_home;
    }

    private boolean hasBannerData = false;

    /**
     * Requests the popup category directly; the result goes through the same once-per-day check in
     * showBanners.
     */
    public void loadAdvertisement() {
        if (null != presenter) {
            presenter.requestBanners("5");
        }
    }

    /**
     * Unread message count for the current user. Failures are ignored, so the badge keeps its
     * previous state.
     */
    public void loadMessageCount(){
        List<NameValuePair> nameValuePairArrayList = new ArrayList<>();
        nameValuePairArrayList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_message_center,nameValuePairArrayList),AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<String>(activity, new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String response) {
                        // The code is compared as JSON text, so this matches only a numeric 0. A
                        // string "0" serializes with quotes and does not match.
                        if(new JsonParser().parse(response).getAsJsonObject().get("code").toString().equals("0")){
                            MessageEntity entity = new Gson().fromJson(new JsonParser().parse(response).getAsJsonObject().get("data").toString(), MessageEntity.class);
                            int message_count = entity.getMessage_count();
                            // Zero hides the badge. Counts above 99 are shown as "99".
                            mTvMessageNum.setVisibility(message_count > 0 ? View.VISIBLE : View.GONE);
                            if(message_count > 99){
                                mTvMessageNum.setText("99");
                            }else {
                                mTvMessageNum.setText(message_count + "");
                            }
                        }
                    }
                }, false, true, "正在加载..."));
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        return bindToLifecycle();
    }

    /**
     * Category "5" is the popup ad and every other category is the carousel. The carousel path
     * ends by requesting "5" until one popup list has come back non-empty.
     */
    @Override
    public void showBanners(BaseListEntity result, String category_type) {
        List<BannerEntity> list = result.getData().getDatalist();
        //弹窗广告，每天只显示一次
        if (TextUtils.equals(category_type, "5")) {
            // An empty popup list leaves hasBannerData false, so the next carousel response asks
            // for the popup again.
            if (list == null || list.size() <= 0) {
                return;
            }
            hasBannerData = true;
            // The popup shows at most once per day. Today's date is saved before showing, so the
            // dialog is not offered again that day even if the user dismisses it at once. Only the
            // first popup entry is used.
            String todyDate = getTodayDate();
            AppPreferences appPreferences = AppPreferences.requireInstance();
            if (TextUtils.equals(appPreferences.getSystemData(), todyDate)) {
                return;
            }
            appPreferences.setSystemData(todyDate);
            showAdDialog(list.get(0).getType(), list.get(0).getUrl(),list.get(0).getUrl1(),list.get(0).getPic_url());
            return;
        }
        //显示轮播图
        if (list != null && list.size() > 0) {
            setBannerNumber(1, list.size());
            //创建轮播图适配器
            BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(list, activity);
            //把列表初始化到banner控件里面
            banner.setAdapter(bannerImageAdapter)
                    //添加activity生命周期
                    .addBannerLifecycleObserver(this)
                    //轮播时间3秒
                    .setLoopTime(3000)
                    //设置轮播点击监听
                    .setOnBannerListener((data, position) -> onBannerItemClick(list, data, position));
        }
        // Once a popup list has arrived, later carousel refreshes do not request it again for the
        // life of this fragment.
        if (hasBannerData) {
            return;
        }

        presenter.requestBanners("5");
    }

    private void onBannerItemClick(List<BannerEntity> list, Object data, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The position indexes the list passed when the adapter was set, not the data argument.
        String type = list.get(position).getType();
        String url = list.get(position).getUrl();
        String url1 = list.get(position).getUrl1();
        openBannerTarget(type,url,url1);
    }

    private void setBannerNumber(int currentNumber, int totalNumber) {
        bannerNumText.setText(currentNumber + "/" + totalNumber);
    }

    private void showAdDialog(String type,String url,String url1,String pic_url) {
        HomeAdDialog homeAdDialog = new HomeAdDialog(activity, pic_url);
        homeAdDialog.setClickListener(new HomeAdDialog.AdClickListener() {
            @Override
            public void onClick() {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                openBannerTarget(type,url,url1);
            }
        });
        homeAdDialog.show();
    }

    /**
     * For types 2 to 9 the url field carries an id, and url1 is read only for type 8. Types 11 and
     * 15 need a login and otherwise redirect to it. Unlisted types do nothing.
     */
    private void openBannerTarget(String type,String url,String url1) {
        if (type.equals("1")) {
            startActivity(new Intent(activity, MyWebViewActivity.class).putExtra("url", url));
        } else if (type.equals("2")) {
            startActivity(new Intent(activity, BookListActivity.class).putExtra("three_id", url));
        } else if (type.equals("3")) {
            startActivity(new Intent(activity, BookDetailsActivity.class).putExtra("id", url));
        } else if (type.equals("4")) {
            startActivity(new Intent(activity, DoExerciseListActivity.class).putExtra("title", "刷题列表").putExtra("id", url));
        } else if (type.equals("5")) {
            startActivity(new Intent(activity, V2CircleActivity.class));
        } else if (type.equals("6")) {
            startActivity(new Intent(activity, CourseListActivity.class).putExtra("title", "课程列表").putExtra("one_id", url));
        } else if (type.equals("7")) {
            startActivity(new Intent(activity, CourseDetailsActivity.class).putExtra("id", url));
        } else if (type.equals("8")) {
            startActivity(new Intent(activity, InformationActivity.class).putExtra("id", url).putExtra("two_id", url1));
        } else if (type.equals("9")) {
            startActivity(new Intent(activity, InformationDetailsActivity.class).putExtra("id", url));
        } else if (type.equals("10")) {
            navigateTo(LiveActivity.class);
        } else if (type.equals("11")) {
            if (App.isLoggedIn()) {
                startActivity(new Intent(activity, MyWebViewActivity.class).putExtra("url", url));
            } else {
                CustomToastUtils.showShortToast("请先登录");
                navigateTo(LoginActivity.class);
            }
        } else if (type.equals("15")) {
            if (App.isLoggedIn()) {
                navigateTo(V2EditFormActivity.class);
            } else {
                CustomToastUtils.showShortToast("请先登录");
                navigateTo(LoginActivity.class);
            }
        }
    }

    @Override
    public void showSchoolTarget(SchoolTabTargetEntity result,String code) {
        // Code "0" means a target school is set and the school card is shown; any other code shows
        // the pick-a-school prompt.
        if(code.equals("0")){
            schoolLayout.setVisibility(View.VISIBLE);
            unSchoolLayout.setVisibility(View.GONE);
            // With code "0" but no result, the card is shown with the values from the previous
            // response.
            if (result != null) {
                schoolId = result.getSchool_id();
                websiteUrl = result.getUrl();
                enrollmentGuideUrl = result.getSchool_enrollment_guide();
                ImageLoader.with(activity).load(result.getLogo()).placeholder(R.mipmap.icon_default_list)
                        .error(R.mipmap.icon_default_list).into(logoImage);
                schoolNameText.setText(result.getSchool_name());
                schoolTitleText.setText("走进" + result.getSchool_name());
                addressText.setText(result.getAddress());

                List<String> labelList = new ArrayList<>();
                for (int i = 0; i < result.getLabel_list().size(); i++) {
                    labelList.add(result.getLabel_list().get(i).getTitle());
                }
                labelAdapter.setNewData(labelList);

                // School news is requested only after a target is stored, with page "1".
                presenter.requestSchoolNews(schoolId, "1");
            }
        }else {
            schoolLayout.setVisibility(View.GONE);
            unSchoolLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSchoolNews(BaseListEntity result) {
        List<SchoolInformationEntity> list = result.getData().getDatalist();
        //显示院校动态
        if (list != null && list.size() > 0) {
            // At most six news items are shown. subList is a view of the response list, not a
            // copy.
            if (list.size() > 6) {
                dynamicAdapter.setNewData(list.subList(0, 6));
            } else {
                dynamicAdapter.setNewData(list);
            }
        } else {
            // An empty or missing list clears the adapter.
            dynamicAdapter.setNewData(null);
        }
    }

    @Override
    public void showInformation(BaseListEntity result) {
        List<HomeInformationEntity> list = result.getData().getDatalist();
        //显示资讯
        if (list != null && list.size() > 0) {
            informationAdapter.setNewData(list);
        } else {
            informationAdapter.setNewData(null);
        }
    }

    @Override
    public void showHomeButtons(BaseListEntity result) {
        List<HomeButtonEntity> list = result.getData().getDatalist();
        //显示首页按钮功能区
        if (list != null && list.size() > 0) {
            homeButtonAdapter.setNewData(list);
        } else {
            homeButtonAdapter.setNewData(null);
        }
        // The pull-refresh indicator stops only when the button list arrives; the other responses
        // do not end it.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showSignInfo(SignInEntity result) {
        //显示签到
        if (result != null) {
            // Sign-in marker shows only for type "1". A null result leaves its visibility
            // unchanged.
            mViewSign.setVisibility(TextUtils.equals(result.getType(), "1") ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showSchedule() {

    }

    @Override
    public void showError(int type) {

    }

    @OnClick({R.id.iv_top_time, R.id.mLaySearch, R.id.mIvSign, R.id.mIvMessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLaySearch:
                navigateTo(HomeSearchActivity.class);
                break;
            case R.id.mIvSign:
                if (App.isLoggedIn()) {
                    navigateTo(V3SignInActivity.class);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.mIvMessage:
                if (App.isLoggedIn()) {
                    navigateTo(MessageActivity.class);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.iv_top_time:
                startActivity(new Intent(activity, TimeActivity.class));
                break;
        }
    }

    /**
     * Logged-in data is reloaded on every resume, so coming back from login, messages or sign-in
     * updates the card, badge and marker. When logged out the badge is hidden, but the school card
     * is left as it was.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(App.isLoggedIn()){
            presenter.requestSchoolTarget();//获取目标院校
            loadMessageCount();//获取未读消息数
            presenter.requestSignExplain();//获取签到
        }else {
            mTvMessageNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.initImmersionBar();
        ImmersionBar.setTitleBar(getActivity(), mToolbar);

        // The float is the status bar alpha ImmersionBar uses where dark status bar font is not
        // supported.
        immersionBar.statusBarDarkFont(true, 0.2f)    //透明度
                .navigationBarColor(R.color.white)
                .init();
    }

    /**
     * Uses the banner and adapters created in initView, so this must run after it.
     */
    @Override
    public void initData() {
        banner.addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Page callbacks from a hidden banner are ignored, so the counter text keeps its
                // last value.
                if (banner.getVisibility() == View.GONE) {
                    return;
                }
                // Positions are 0-based and the label is 1-based: position 0 of 5 real items shows
                // "1/5". getRealCount excludes the loop copies the banner adds.
                currentPage = position + 1;
                setBannerNumber(currentPage, banner.getRealCount());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        //下拉刷新
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        //没有上拉加载更多
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            // A pull refresh reloads the home data and the school target only. The message badge
            // and sign-in marker are refreshed only in onResume.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadHomeData();
                if(App.isLoggedIn()){
                    presenter.requestSchoolTarget();
                }
            }
        });

        informationAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only the cover image opens the list. The item's is_read is then set to "0"
                // locally and the list is redrawn.
                List<HomeInformationEntity> result = adapter.getData();
                if (view.getId() == R.id.mIvCover) {
                    startActivity(new Intent(activity, InformationActivity.class).putExtra("id", result.get(position).getId()));
                    result.get(position).setIs_read("0");
                    informationAdapter.notifyDataSetChanged();
                }
            }
        });

        dynamicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<SchoolInformationEntity> result = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    startActivity(new Intent(activity, InformationDetailsActivity.class).putExtra("id", result.get(position).getId()));

                }
            }
        });

        homeButtonAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The type codes match openBannerTarget. The one difference is that type 4 uses
                // the button's own title instead of a fixed one.
                List<HomeButtonEntity> result = adapter.getData();
                String type = result.get(position).getType();

                if (view.getId() == R.id.mLayout) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }

                    if (type.equals("1")) {
                        startActivity(new Intent(activity, MyWebViewActivity.class).putExtra("url", result.get(position).getUrl()));
                    } else if (type.equals("2")) {
                        startActivity(new Intent(activity, BookListActivity.class).putExtra("three_id", result.get(position).getUrl()));
                    } else if (type.equals("3")) {
                        startActivity(new Intent(activity, BookDetailsActivity.class).putExtra("id", result.get(position).getUrl()));
                    } else if (type.equals("4")) {
                        startActivity(new Intent(activity, DoExerciseListActivity.class).putExtra("title", result.get(position).getTitle()).putExtra("id", result.get(position).getUrl()));
                    } else if (type.equals("5")) {
                        startActivity(new Intent(activity, V2CircleActivity.class));
                    } else if (type.equals("6")) {
                        startActivity(new Intent(activity, CourseListActivity.class).putExtra("title", "课程列表").putExtra("one_id", result.get(position).getUrl()));
                    } else if (type.equals("7")) {
                        startActivity(new Intent(activity, CourseDetailsActivity.class).putExtra("id", result.get(position).getUrl()));
                    } else if (type.equals("8")) {
                        startActivity(new Intent(activity, InformationActivity.class).putExtra("id", result.get(position).getUrl()).putExtra("two_id", result.get(position).getUrl1()));
                    } else if (type.equals("9")) {
                        startActivity(new Intent(activity, InformationDetailsActivity.class).putExtra("id", result.get(position).getUrl()));
                    } else if (type.equals("10")) {
                        navigateTo(LiveActivity.class);
                    } else if (type.equals("11")) {
                        if (App.isLoggedIn()) {
                            startActivity(new Intent(activity, MyWebViewActivity.class).putExtra("url", result.get(position).getUrl()));
                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                    } else if (type.equals("15")) {
                        if (App.isLoggedIn()) {
                            navigateTo(V2EditFormActivity.class);
                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                    }

                    // The item is marked with is_read "0" after any tap that passes the fast-click
                    // check. This includes unknown types and taps that redirect to login.
                    result.get(position).setIs_read("0");
                    homeButtonAdapter.notifyDataSetChanged();
                }
            }
        });

        // The timer works as a 500 ms delay before the clock animation starts; onTick does
        // nothing.
        loadHomeData();
        new CountDownTimer(500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                topTimeAnimation.setVisible(true, true);
                topTimeAnimation.start();
            }
        }.start();
    }

    /**
     * The carousel request ("1") also leads to the popup request from showBanners. showSchedule is
     * empty, so the schedule response changes nothing on screen.
     */
    private void loadHomeData() {
        //轮播图
        presenter.requestBanners("1");
        //首页资讯
        presenter.requestInformation();
        //首页按钮功能区
        presenter.requestHomeButtons();
        //学程表
        presenter.requestSchedule();
    }

    @Override
    public void initView() {
        // The drawable set on iv_top_time must be an AnimationDrawable, or this cast throws when
        // the view is set up.
        topTimeAnimation = (AnimationDrawable) iv_top_time.getDrawable();

        // Header and footer are inflated without a parent and are not attached until the adapter
        // adds them at the end of this method.
        View headView = LayoutInflater.from(activity).inflate(R.layout.headview_tab1_new_home, null);
        View footView = LayoutInflater.from(activity).inflate(R.layout.footview_tab1_new_home, null);

        bannerNumText = headView.findViewById(R.id.mTvBannerNum);
        banner = headView.findViewById(R.id.mBanner);
        // Banner width is the screen width less 60, in the units ScreenUtils returns. Height keeps
        // a 355:160 ratio with integer division. For example, a 1080 screen gives width 1020 and
        // height 1020 * 160 / 355 = 459.
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        //获取宽度
        params.width = ScreenUtils.getScreenWidth() - 60;
        //设置高度
        params.height = params.width * 160 / 355;
        banner.setLayoutParams(params);

        informationRecycler = footView.findViewById(R.id.rvInformation);
        informationAdapter = new HomeInformationAdapter(null);
        //StaggeredGridLayoutManager是瀑布流的管理器，4 代表列数，StaggeredGridLayoutManager.VERTICAL代表纵向布局
        informationRecycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        // Nested scrolling is off so the outer list does all the scrolling.
        informationRecycler.setNestedScrollingEnabled(false);
        informationRecycler.setAdapter(informationAdapter);

        logoImage = footView.findViewById(R.id.mIvLogo);
        schoolNameText = footView.findViewById(R.id.mTvSchool_name);
        schoolTitleText = footView.findViewById(R.id.mTvSchool_title);
        addressText = footView.findViewById(R.id.mTvAddress);

        labelRecycler = footView.findViewById(R.id.rvLabel);
        LinearLayoutManager labelLayoutManager = new LinearLayoutManager(activity);
        labelLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向滑动
        labelRecycler.setLayoutManager(labelLayoutManager);
        labelAdapter = new SchoolLabelAdapter(null);
        labelRecycler.setAdapter(labelAdapter);

        dynamicRecycler = footView.findViewById(R.id.rvDynamic);
        dynamicRecycler.setLayoutManager(new LinearLayoutManager(activity));
        dynamicAdapter = new HomeDynamicAdapter(null);
        dynamicRecycler.setAdapter(dynamicAdapter);

        schoolLayout = footView.findViewById(R.id.mLaySchool);
        unSchoolLayout = footView.findViewById(R.id.mLayUnSchool);

        // These footer handlers read schoolId and the URLs when clicked, not when set. They use
        // whatever showSchoolTarget stored last, which is the empty string before any target
        // arrives.
        footView.findViewById(R.id.mLaySchoolDetails).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(activity, SchoolDetailsActivity.class).putExtra("id", schoolId));
            }
        });

        footView.findViewById(R.id.mTvWebsite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-empty website URL is opened. Any exception from parsing or from
                // starting the viewer is swallowed, so a bad URL or a missing browser does
                // nothing.
                if (!TextUtils.isEmpty(websiteUrl)) {
                    try {
                        Uri uri = Uri.parse(websiteUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception ignored) {
                    }
                } else {
                    CustomToastUtils.showShortToast("获取官网链接失败");
                }
            }
        });

        footView.findViewById(R.id.mTvMajor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, SchoolDetailsMajorActivity.class).putExtra("id", schoolId));
            }
        });

        footView.findViewById(R.id.mTvMajor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, SchoolDetailsMajorActivity.class).putExtra("id", schoolId));
            }
        });
        footView.findViewById(R.id.mTvDynamic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, SchoolInformationActivity.class).putExtra("id", schoolId));
            }
        });
        footView.findViewById(R.id.mTvGuide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, MyWebViewActivity.class).putExtra("url", enrollmentGuideUrl));
            }
        });
        // Changing school needs no login and opens the full list with an empty category id.
        // Choosing a school needs a login and opens category "11".
        footView.findViewById(R.id.mTvChangeSchool).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, SchoolActivity.class).putExtra("id", "").putExtra("category_name", "全部"));
            }
        });
        footView.findViewById(R.id.mTvSelect_school).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.isLoggedIn()) {
                    startActivity(new Intent(activity, SchoolActivity.class).putExtra("id", "11").putExtra("category_name", "民办"));
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
            }
        });


        // The adapter starts empty; showHomeButtons fills it later. It must exist before the
        // header and footer are added to it.
        homeButtonAdapter = new HomeButtonAdapter(null);

        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(homeButtonAdapter);
        homeButtonAdapter.addHeaderView(headView);
        homeButtonAdapter.addFooterView(footView);
    }

}
