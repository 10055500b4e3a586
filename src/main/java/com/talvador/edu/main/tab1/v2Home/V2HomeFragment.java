/*
 * Drives the home tab: a pull-to-refresh list whose grid of home buttons sits between a header
 * holding the banner carousel and a footer holding the ad row, target-school card, school news,
 * hot courses and shortcut buttons. Loading is split between the V2HomeContract presenter, which
 * answers through the show* callbacks, and a few requests this fragment sends itself through
 * ApiClient with RxJava and observes on the main thread. initData wires the listeners and calls
 * refreshHomeData, while onResume reloads per-visit data and branches on login state, so guests
 * get a reset header and logged-in users get their school, schedule and unread count. Most taps
 * pass a fast-click guard and a login check before jumping, and fields such as school_id,
 * school_tab_id and the cached mini-program name and id carry values from responses to later
 * clicks.
 */
package com.talvador.edu.main.tab1.v2Home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.annotation.Nullable;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.talvador.edu.App;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.BannerEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.HomeButtonEntity;
import com.talvador.edu.entity.MessageEntity;
import com.talvador.edu.entity.SchoolInformationEntity;
import com.talvador.edu.entity.SchoolTabTargetEntity;
import com.talvador.edu.entity.TeacherDataEntity;
import com.talvador.edu.entity.V2HomeActivityEntity;
import com.talvador.edu.entity.V2HomeTimeEntity;
import com.talvador.edu.main.tab1.HomeAdDialog;
import com.talvador.edu.main.tab1.V3ExamCalculator.V3EnrollmentNumberActivity;
import com.talvador.edu.main.tab1.V3ExamCalculator.V3ExamCalculatorActivity;
import com.talvador.edu.main.tab1.adapter.BannerImageAdapter;
import com.talvador.edu.main.tab1.adapter.HomeButtonAdapter2;
import com.talvador.edu.main.tab1.adapter.HomeDynamicAdapter;
import com.talvador.edu.main.tab1.adapter.HotCourseAdapter;
import com.talvador.edu.main.tab1.adapter.NewButtonAdapter;
import com.talvador.edu.main.tab1.information.InformationActivity;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;
import com.talvador.edu.main.tab1.v2Circle.V2CircleActivity;
import com.talvador.edu.main.tab1.v2Home.v2HomeSearch.V2HomeSearchActivity;
import com.talvador.edu.main.tab1.v2OfficialNotice.V2OfficialNoticeActivity;
import com.talvador.edu.main.tab3.adapter.V2SchoolLabelAdapter;
import com.talvador.edu.main.tab3.school.details.SchoolDetailsActivity;
import com.talvador.edu.main.tab3.school.details.SchoolInformationActivity;
import com.talvador.edu.main.tab3.school.major.SchoolDetailsMajorActivity;
import com.talvador.edu.main.tab5.dialog.GoWechatMiniLiveDialog;
import com.talvador.edu.main.tab5.dialog.HomeTimeDialog;
import com.talvador.edu.main.tab5.message.V2MessageCenter.V2MessageCenterActivity;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CommonUtils2;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.utils.WeChatUtils;
import com.talvador.edu.web.MyWebViewActivity;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import com.talvador.edu.main.tab2.dialog.V3SelectDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class V2HomeFragment extends BaseFragment<V2HomeContract.V2HomeView, V2HomeContract.V2HomePresenter> implements V2HomeContract.V2HomeView {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.iv_activity_logo)
    public ImageView iv_activity_logo;
    /**
     * Unread badge set by loadMessageCount: hidden at zero and showing at most "99".
     */
    @BindView(R.id.mTvMessageNum)
    public TextView mTvMessageNum;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Dim overlay shown together with the bottom input bar; tapping it goes through onViewClicked
     * to hideInputBar.
     */
    @BindView(R.id.mViewTranslucent)
    public View mViewTranslucent;
    /**
     * Bottom bar holding mEtContents and the send button; showInputBar and hideInputBar toggle it
     * together with mViewTranslucent and the main tab bar.
     */
    @BindView(R.id.mLayBottom)
    public LinearLayout mLayBottom;
    @BindView(R.id.mEtContents)
    public EditText mEtContents;
    /**
     * Guide dot on the tools icon: guests never see it, logged-in users see it until showUtilPopup
     * has stored the IsTopUtil preference.
     */
    @BindView(R.id.v_top_util)
    public View v_top_util;
    /**
     * Container of the floating activity entry; requestHomeActivityData shows it only after a
     * successful parse, and every failure path, or the close button, sets it to GONE.
     */
    @BindView(R.id.ll_activity)
    public LinearLayout ll_activity;
    @BindView(R.id.tv_user)
    public TextView tv_user;

    //当前banner页码
    private int bannerPosition = 1;
    //首页弹窗广告是否已获取
    private boolean banner_requested = false;
    //院校id
    private String school_id = "";
    //院校官网
    private String url = "";
    //招生指南链接
    private String enrollment_guide_url = "";
    //意向院校记录id
    private String school_tab_id = "";
    //资讯点击链接
    private String homeButtonUrl = "";
    //资讯点击链接
    private String homeButtonUrl1 = "";
    //小程序名称
    private String miniProgramName = "";
    //资讯点击跳转类型
    private String homeButtonType = "";
    //小程序Id
    private String miniProgramId = "";
    //首页活动入口实体类
    private V2HomeActivityEntity v2HomeActivityEntity;
    //是否关闭活动入口
    private boolean isActivityClosed = false;
    //banenr
    private Banner mBanner;
    //banner数量指示器
    private TextView mTvBannerNum;
    //RecyclerView
    private RecyclerView rvLabel, rvDynamic;
    //适配器
    private V2SchoolLabelAdapter v2SchoolLabelAdapter;
    //适配器
    private HomeDynamicAdapter mHomeDynamicAdapter;
    //底部按钮资讯
    private LinearLayout mLayButtonAdv;
    //资讯图标
    private ImageView iv_adv;
    //资讯标签、标题
    private TextView tv_label, tv_title;
    //资讯未读
    private View v_is_read;
    //绑定学校
    private LinearLayout mLaySchool;
    //未绑定学校
    private LinearLayout mLayUnSchool;
    //中职院校时隐藏
    private LinearLayout ll_zhonghzuan;
    //学校logo
    private ImageView mIvLogo;
    //学校名字、标题、地址、描述
    private TextView mTvSchool_name, mTvSchool_title, mTvAddress, tv_contents;

    //rlyBanner
    private RelativeLayout rly_banner;
    //编辑内容弹窗
    private PopupWindow SchoolEditPopup;
    //首页按钮
    private HomeButtonAdapter2 homeButtonAdapter2;

    //hot资源
    private RecyclerView rv_hot_course;
    /**
     * Rebuilt on each showHotCourses call, so no earlier instance is kept.
     */
    private HotCourseAdapter hotCourseAdapter;
    private LinearLayout ll_course;

    //新按钮
    private RecyclerView rv_new_button;
    /**
     * Holds the three fixed entries built in initView; their ids "1" to "3" pick the destination
     * in the item click handler in initData.
     */
    private NewButtonAdapter newButtonAdapter;
    /**
     * Footer shortcuts; the school and circle images get click listeners in initView that route
     * into onViewClicked.
     */
    private ImageView iv_home_notice, iv_home_school, iv_home_circle;

    private V2HomeTimeEntity timeEntity;

    /**
     * 点击活动入口上报
     */
    private void reportActivityClick() {
        // Reports a tap on the activity entry with the entry id and user id as both query pairs
        // and call arguments; it reads v2HomeActivityEntity without a null check, so it must only
        // run once that field is set, which the iv_activity_logo case makes sure of.
        List<NameValuePair> list = new ArrayList<>();
        String id = v2HomeActivityEntity.getId();
        list.add(new BasicNameValuePair("id", id));
        list.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.activity_get_activity_click, list), id, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(activity, new BaseObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        // parseCode and parseData come from BaseObserver; a code of "0" marks a
                        // successful reply, and the data is read but nothing on screen changes
                        // here.
                        String code = parseCode(response);
                        if (TextUtils.equals(code, "0")) {
                            String currentData = parseData(response);
                            if (!TextUtils.isEmpty(currentData)) {
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * 获取活动实体类并显示活动信息
     */
    private void requestHomeActivityData() {
        // Fetches the current activity entry for this user and either shows its image in
        // iv_activity_logo or hides the entry; the parsed entity is kept in v2HomeActivityEntity
        // for the later tap and the click report.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.activity_get_activity_info, list), App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(activity, new BaseObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        String code = parseCode(response);
                        // Both a "0" code and a non-empty data payload are needed; anything else
                        // falls to the else branch that hides the entry.
                        if (TextUtils.equals(code, "0") && !TextUtils.isEmpty(parseData(response))) {
                            // A lenient Gson accepts loosely formed JSON, and a
                            // JsonSyntaxException is still caught below so bad data hides the
                            // entry instead of crashing.
                            Gson gson = new GsonBuilder().setLenient().create();
                            try {
                                v2HomeActivityEntity = gson.fromJson(parseData(response), V2HomeActivityEntity.class);
                                // Gson can yield null for a JSON null payload, so the entry is
                                // only shown for a real object.
                                if (v2HomeActivityEntity != null) {
                                    ll_activity.setVisibility(View.VISIBLE);
                                    ImageLoader.with(activity)
                                            .load(v2HomeActivityEntity.getEntry_image())
                                            .into(iv_activity_logo);
                                } else {
                                    hideActivityEntry();
                                }
                            } catch (JsonSyntaxException e) {
                                Log.e("JSON_PARSE", "Failed to parse JSON", e);
                                hideActivityEntry();
                            }
                        } else {
                            hideActivityEntry();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or server errors also hide the entry, leaving no stale image
                        // from an earlier load.
                        hideActivityEntry();
                    }
                }, false, true, "正在加载..."));
    }

    private void hideActivityEntry() {
        // Only changes visibility; isActivityClosed is set separately by the close button so a
        // user close survives later onResume calls while this fragment instance lives.
        ll_activity.setVisibility(View.GONE);
    }

    /**
     * 隐藏底部输入框
     */
    private void hideInputBar() {
        // Clears the draft first so the next showInputBar starts from tv_contents, then hides the
        // keyboard before removing the bar and overlay.
        mEtContents.setText("");
        hideKeyboard();
        mLayBottom.setVisibility(View.GONE);
        mViewTranslucent.setVisibility(View.GONE);
        // Shows the main tab bar again, undoing the setTabVisible(false) call made by
        // showInputBar.
        MainActivity.instance.setTabVisible(true);
    }

    /**
     * 加载导师号数据、获取导师号
     */
    private void loadTeacherData(String type) {
        // Requests the mini-program target for the given type ("2" from the transfer tool); on
        // success it caches the name and id in fields and opens the confirmation dialog, otherwise
        // it toasts the server message or the error text.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("type", type));
        list.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        ApiClient.getService().requestByType(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_teacher_data, list), type, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(activity, new BaseObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        JsonParser parser = new JsonParser();
                        JsonObject tempObject = parser.parse(response).getAsJsonObject();
                        // toString gives the element's JSON text, so a numeric 0 yields "0" and
                        // matches, while a quoted string code would yield "\"0\"" and go to the
                        // else branch.
                        String tempCode = tempObject.get("code").toString();
                        if (tempCode.equals("0")) {
                            // The response is parsed a second time to pull out "data";
                            // category_name becomes the dialog's display name and contents becomes
                            // the id passed to launchMiniProgram.
                            TeacherDataEntity teacherDataEntity = new Gson().fromJson(new JsonParser().parse(response).getAsJsonObject().get("data").toString(), TeacherDataEntity.class);
                            miniProgramName = teacherDataEntity.getCategory_name();
                            miniProgramId = teacherDataEntity.getContents();
                            // Because the fields are now filled, onTransferClick skips this
                            // request on later taps and goes straight to showMiniProgramDialog.
                            showMiniProgramDialog();
                        } else {
                            CustomToastUtils.showShortToast(tempObject.get("message").getAsString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToastUtils.showShortToast(e.getMessage());
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * 首页数据更新刷新调用
     */
    public void refreshHomeData() {
        //首页按钮
        presenter.loadIndexBoard("6");
        //轮播图
        requestBanners();
    }

    @Override
    public void showHomeButtons(BaseListEntity response, String type) {
        // Type "6" fills the button grid; any other type, such as "3" from onResume, drives the
        // single ad row in the footer.
        if (TextUtils.equals(type, "6")) {
            if (response != null) {
                List<HomeButtonEntity> datalist = response.getData().getDatalist();
                if (datalist != null && datalist.size() > 0) {
                    // A list holding data replaces the grid contents; an empty or missing list
                    // clears it, but a null response leaves the grid as it was.
                    homeButtonAdapter2.setList(datalist);
                } else {
                    homeButtonAdapter2.setList(null);
                }
            }
        } else {
            if (response != null) {
                List<HomeButtonEntity> datalist = response.getData().getDatalist();
                if (datalist != null && datalist.size() > 0) {
                    // Only the first item is used; its type and both urls are kept in fields for
                    // the ad row's click listener set up in initView.
                    homeButtonType = datalist.get(0).getType();
                    homeButtonUrl = datalist.get(0).getUrl();
                    homeButtonUrl1 = datalist.get(0).getUrl1();
                    mLayButtonAdv.setVisibility(View.VISIBLE);
                    ImageLoader.with(activity).load(datalist.get(0).getPic_url()).placeholder(R.mipmap.icon_default_list).into(iv_adv);
                    tv_title.setText(datalist.get(0).getTitle());
                } else {
                    mLayButtonAdv.setVisibility(View.GONE);
                }
            } else {
                mLayButtonAdv.setVisibility(View.GONE);
            }
        }
        // Runs for every type, so whichever board reply arrives ends the pull-to-refresh
        // animation.
        refreshLayout.finishRefresh();
    }

    /**
     * @param response      响应
     * @param category_type 分类
     */
    @Override
    public void showBanners(BaseListEntity response, String category_type) {
        // Category "99" is the pop-up ad; category "98" (from requestBanners) is the carousel.
        if (TextUtils.equals(category_type, "99")) {
            if (response != null) {
                List<BannerEntity> datalist = response.getData().getDatalist();
                if (datalist != null && !datalist.isEmpty()) {
                    // Set only when the "99" list has items; until then every carousel reply asks
                    // for "99" again.
                    banner_requested = true;
                    String currentDate = CommonUtils2.getCurrentDate();
                    // Shows the ad at most once per saved day: if the saved date equals today and
                    // the IsTodayShow flag is set, return; on a new day the date is saved and the
                    // flag reset to false, so the ad shows.
                    if (TextUtils.equals(AppPreferences.requireInstance().getSystemData(), currentDate)) {
                        if (AppPreferences.requireInstance().getIsTodayShow()) {
                            return;
                        }
                    } else {
                        AppPreferences.requireInstance().setSystemData(currentDate);
                        AppPreferences.requireInstance().setIsTodayShow(false);
                    }
                    // Only the first ad item is shown; its type and urls are captured by the
                    // dialog's click listener.
                    String type = datalist.get(0).getType();
                    String url = datalist.get(0).getUrl();
                    String url1 = datalist.get(0).getUrl1();
                    String pic_url = datalist.get(0).getPic_url();
                    showAdDialog(type, url, url1, pic_url);
                }
            }
        } else {
            // The carousel reply is the trigger for the pop-up ad request, so refreshHomeData
            // needs only requestBanners to load both.
            if (!banner_requested) {
                presenter.loadBanners("99");
            }
            // A null response hides the whole banner block; an empty list does the same in the
            // else branch below.
            if (response == null) {
                rly_banner.setVisibility(View.GONE);
                return;
            }
            List<BannerEntity> datalist = response.getData().getDatalist();
            if (datalist != null && !datalist.isEmpty()) {
                rly_banner.setVisibility(View.VISIBLE);
                //设置banenr
                setBannerNumber(1, datalist.size());
                // The counter starts at "1/N" before paging, and onPageSelected keeps it current
                // afterwards.
                BannerImageAdapter mBannerImageAdapter = new BannerImageAdapter(datalist, activity);
                // Auto-pages every 3000 ms and binds to this fragment's lifecycle; the click
                // lambda passes the same datalist so onBannerClick indexes the entries that were
                // shown.
                mBanner.setAdapter(mBannerImageAdapter)
                        .addBannerLifecycleObserver(this)
                        .setLoopTime(3000)
                        .setOnBannerListener((data, position) -> onBannerClick(datalist, data, position));
            } else {
                rly_banner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示首页活动弹窗
     *
     * @param type    类型
     * @param url     链接
     * @param url1    辅助url
     * @param picUrl 图片连接
     */
    private void showAdDialog(String type, String url, String url1, String picUrl) {
        // Builds the pop-up ad around the picture; a tap is ignored during the fast-click window,
        // sends guests to login, and otherwise jumps by the ad's type and urls.
        HomeAdDialog adDialog = new HomeAdDialog(activity, picUrl);
        adDialog.setClickListener(new HomeAdDialog.AdClickListener() {
            @Override
            public void onClick() {
                if (!ClickUtils.isFastClick()) {
                    if (!App.isLoggedIn()) {
                        JumpUtils.jumpToLogin(activity);
                        return;
                    }
                    JumpUtils.jumpByType(activity, type, url, url1);
                }
            }
        });
        adDialog.show();
    }

    /**
     * 首页轮播
     *
     * @param mBanners 轮播集合
     * @param data     data
     * @param position 位置
     */
    private void onBannerClick(List<BannerEntity> mBanners, Object data, int position) {
        // Guards run in order: fast repeat taps are dropped first, then guests are sent to login
        // before any banner data is read.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!App.isLoggedIn()) {
            JumpUtils.jumpToLogin(activity);
            return;
        }
        // 获取相关信息
        String type = mBanners.get(position).getType();
        String url = mBanners.get(position).getUrl();
        String url1 = mBanners.get(position).getUrl1();

        // Type "100" opens a confirmation dialog before launching a mini program; every other type
        // is handed to JumpUtils.jumpByType with both urls.
        if (TextUtils.equals(type, "100")) {
            // 小程序跳转信息
            String xcx_title = mBanners.get(position).getXcx_title();
            String xcx_contents = mBanners.get(position).getXcx_contents();
            String xcx_text = mBanners.get(position).getXcx_text();

            // Each empty dialog text falls back to the matching saved preference, so a banner may
            // give only some of the three texts.
            if (TextUtils.isEmpty(xcx_title)) {
                xcx_title = AppPreferences.requireInstance().getWxLiveTitle();
            }
            if (TextUtils.isEmpty(xcx_contents)) {
                xcx_contents = AppPreferences.requireInstance().getWxLiveContents();
            }
            if (TextUtils.isEmpty(xcx_text)) {
                xcx_text = AppPreferences.requireInstance().getWxLiveSubmitText();
            }
            GoWechatMiniLiveDialog goWechatMiniLiveDialog = new GoWechatMiniLiveDialog(activity, xcx_title, xcx_contents, xcx_text);

            goWechatMiniLiveDialog.setListener(new GoWechatMiniLiveDialog.GoWechatMiniLiveSubmitListener() {
                @Override
                public void onSubmit(String msg) {
                    // 启动微信小程序
                    String xcx_id = mBanners.get(position).getXcx_id();

                    // The mini program id is read only on submit, and the banner url is passed
                    // along with it to launchMiniProgramById.
                    if (TextUtils.isEmpty(xcx_id)) {
                        xcx_id = "YOUR_MINI_PROGRAM_ID";
                    }
                    WeChatUtils.launchMiniProgramById(activity, url, xcx_id);
                }
            });

            // 显示弹窗
            goWechatMiniLiveDialog.show();
        } else {
            // 跳转相关页面
            JumpUtils.jumpByType(activity, type, url, url1);
        }
    }

    /**
     * 升专本界面跳转小程序
     */
    private void onTransferClick(PopupWindow centerPopup, View v) {
        // Guests go to login and the tools popup closes; logged-in users get the mini-program
        // dialog, fetching its name and id first if either is still empty, and the popup stays
        // open.
        if (!App.isLoggedIn()) {
            JumpUtils.jumpToLogin(activity);
            centerPopup.dismiss();
        } else {
            if (TextUtils.isEmpty(miniProgramName) || TextUtils.isEmpty(miniProgramId)) {
                loadTeacherData("2");
            } else {
                showMiniProgramDialog();
            }
        }
    }

    /**
     * 专业考计算器界面跳转
     */
    private void onExamCalculatorClick(PopupWindow centerPopup, View v) {
        // Guests are sent to login and logged-in users open the exam calculator; the tools popup
        // is dismissed in both branches.
        if (!App.isLoggedIn()) {
            JumpUtils.jumpToLogin(activity);
            centerPopup.dismiss();
        } else {
            navigateTo(V3ExamCalculatorActivity.class);
            centerPopup.dismiss();
        }
    }

    /**
     * 招生人数相关界面跳转
     */
    private void onEnrollmentNumberClick(PopupWindow centerPopup, View v) {
        // Same pattern as the calculator entry, opening the enrollment-number screen instead.
        if (!App.isLoggedIn()) {
            JumpUtils.jumpToLogin(activity);
            centerPopup.dismiss();
        } else {
            navigateTo(V3EnrollmentNumberActivity.class);
            centerPopup.dismiss();
        }
    }

    /**
     * 顶部时钟相关界面跳转
     */
    private void onTopTimeClick(PopupWindow centerPopup, View v) {
        // Needs a saved exam choice: without one it toasts and reopens the identity picker with
        // the saved values, otherwise it asks the presenter for the schedule, which answers
        // through showHomeTime.
        if (!App.isLoggedIn()) {
            JumpUtils.jumpToLogin(activity);
            centerPopup.dismiss();
        } else {
            if (TextUtils.isEmpty(AppPreferences.requireInstance().getExamination())) {
                CustomToastUtils.showShortToast("请先选择感兴趣考试");
                JumpUtils.openUpUser(activity, AppPreferences.requireInstance().getIdentity(), AppPreferences.requireInstance().getExamination(), AppPreferences.requireInstance().getGrade(), AppPreferences.requireInstance().getSource(), AppPreferences.requireInstance().getEnrollment());
            } else {
                presenter.loadScheduleV2();
            }
            // Dismissed for logged-in users whichever branch ran.
            centerPopup.dismiss();
        }
    }

    @Override
    public void showSchoolNews(BaseListEntity response) {
        // Shows at most three news items; a null response or an empty list clears the adapter.
        if (response != null) {
            List<SchoolInformationEntity> datalist = response.getData().getDatalist();
            if (datalist != null && datalist.size() > 0) {
                // A reply of 7 items shows subList(0, 3), the first three; exactly 3 or fewer are
                // shown as given.
                if (datalist.size() > 3) {
                    mHomeDynamicAdapter.setList(datalist.subList(0, 3));
                } else {
                    mHomeDynamicAdapter.setList(datalist);
                }
            } else {
                mHomeDynamicAdapter.setList(null);
            }
        } else {
            mHomeDynamicAdapter.setList(null);
        }
    }

    @Override
    public void showInformation(BaseListEntity response) {

    }

    @Override
    public void showHomeTime(V2HomeTimeEntity response) {
        if (response != null) {
            // Kept in timeEntity and shown at once in a dialog; a null reply does nothing.
            timeEntity = response;
            showTimeDialog(response);
        }
    }

    @Override
    public void onScheduleLoaded() {

    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Hands the presenter bindToLifecycle(), so its streams follow this fragment's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public V2HomeContract.V2HomePresenter createPresenter() {
        return new V2HomePresenterImpl(activity);
    }

    @Override
    public V2HomeContract.V2HomeView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab1_home_v2;
    }

    @Override
    public void initView() {
        // The header holds the banner and the footer holds everything below the button grid; both
        // are inflated without a parent and attached to homeButtonAdapter2 at the end of this
        // method.
        View headView = LayoutInflater.from(activity).inflate(R.layout.headview_tab1_home_v2, null);
        View footView = LayoutInflater.from(activity).inflate(R.layout.footview_tab1_home_v2, null);
        mTvBannerNum = headView.findViewById(R.id.mTvBannerNum);
        rly_banner = headView.findViewById(R.id.rly_banner);
        mBanner = headView.findViewById(R.id.mBanner);
        // The banner keeps a 355:160 ratio inside 20dp side margins; on a 1080 px screen where
        // 40dp is 120 px, width is 960 and height 960 * 160 / 355 = 432 after integer division.
        int imgWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(40);
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        layoutParams.width = imgWidth;
        int imgHeight = imgWidth * 160 / 355;
        layoutParams.height = imgHeight;
        mBanner.setLayoutParams(layoutParams);
        mLayButtonAdv = footView.findViewById(R.id.ll_adv);
        iv_adv = footView.findViewById(R.id.iv_adv);
        tv_label = footView.findViewById(R.id.tv_label);
        tv_title = footView.findViewById(R.id.tv_title);
        v_is_read = footView.findViewById(R.id.v_is_read);
        // Reads homeButtonType and the two urls at tap time, so it uses whatever the latest
        // non-"6" board reply stored; guests go to login instead.
        mLayButtonAdv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (!App.isLoggedIn()) {
                    JumpUtils.jumpToLogin(activity);
                    return;
                }
                JumpUtils.jumpByType(activity, homeButtonType, homeButtonUrl, homeButtonUrl1);
            }
        });
        mIvLogo = footView.findViewById(R.id.mIvLogo);
        mTvSchool_name = footView.findViewById(R.id.mTvSchool_name);
        mTvSchool_title = footView.findViewById(R.id.mTvSchool_title);
        mTvAddress = footView.findViewById(R.id.mTvAddress);
        tv_contents = footView.findViewById(R.id.tv_contents);
        // School labels scroll in one horizontal row, filled by showSchoolTarget.
        rvLabel = footView.findViewById(R.id.rvLabel);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLabel.setLayoutManager(mLayoutManager);
        v2SchoolLabelAdapter = new V2SchoolLabelAdapter(null);
        rvLabel.setAdapter(v2SchoolLabelAdapter);

        rvDynamic = footView.findViewById(R.id.rvDynamic);
        rvDynamic.setLayoutManager(new LinearLayoutManager(activity));
        // Empty at first; showSchoolNews fills it with up to three items.
        mHomeDynamicAdapter = new HomeDynamicAdapter(null);
        rvDynamic.setAdapter(mHomeDynamicAdapter);

        mLaySchool = footView.findViewById(R.id.mLaySchool);
        ll_zhonghzuan = footView.findViewById(R.id.ll_zhonghzuan);
        mLayUnSchool = footView.findViewById(R.id.mLayUnSchool);

        iv_home_notice = footView.findViewById(R.id.iv_home_notice);
        iv_home_school = footView.findViewById(R.id.iv_home_school);
        iv_home_circle = footView.findViewById(R.id.iv_home_circle);


        ll_course = footView.findViewById(R.id.ll_course);
        rv_hot_course = footView.findViewById(R.id.rv_hot_course);

        // These footer views live in footView, inflated here apart from the fragment layout, so
        // they are routed to onViewClicked by hand rather than through the @OnClick list.
        footView.findViewById(R.id.ll_more_course).setOnClickListener(this::onViewClicked);

        footView.findViewById(R.id.iv_home_school).setOnClickListener(this::onViewClicked);

        footView.findViewById(R.id.iv_home_circle).setOnClickListener(this::onViewClicked);

        footView.findViewById(R.id.ll_contents).setOnClickListener(this::onViewClicked);

        rv_new_button = footView.findViewById(R.id.rv_new_button);
        // The shortcut row uses three columns, one per fixed entry added below.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rv_new_button.setLayoutManager(staggeredGridLayoutManager);
        newButtonAdapter = new NewButtonAdapter(null);
        rv_new_button.setAdapter(newButtonAdapter);
        // Ids "1", "2" and "3" map to the official notices, the information list and the circle
        // screen in the click handler in initData.
        List<CategoryEntity> newButtonEntityList = new ArrayList<>();
        newButtonEntityList.add(new CategoryEntity("1", "官方通知", "掌握最新政策", R.mipmap.icon_v2_home_new_button_notice));
        newButtonEntityList.add(new CategoryEntity("2", "院校风采", "领略精彩校园", R.mipmap.icon_v2_home_new_button_school));
        newButtonEntityList.add(new CategoryEntity("3", "我的圈子", "沟通交流互助", R.mipmap.icon_v2_home_new_button_circle));
        newButtonAdapter.setList(newButtonEntityList);

        footView.findViewById(R.id.mLaySchoolDetails).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (!ClickUtils.isFastClick()) {
                    // Passes the current school_id, which stays "" until showSchoolTarget has
                    // stored one.
                    startActivity(new Intent(activity, SchoolDetailsActivity.class).putExtra("id", school_id));
                }
            }
        });
        // Opens the school's website in an outside app; an empty url only toasts.
        footView.findViewById(R.id.mTvWebsite).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (!TextUtils.isEmpty(url)) {
                    // Any exception from parsing or starting, such as no app able to handle the
                    // link, is caught and the tap does nothing.
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                } else {
                    CustomToastUtils.showShortToast("获取官网链接失败");
                }
            }
        });
        footView.findViewById(R.id.mTvMajor).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                //院校的热度专业
                startActivity(new Intent(activity, SchoolDetailsMajorActivity.class).putExtra("id", school_id));
            }
        });
        footView.findViewById(R.id.mTvDynamic).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                //院校资讯
                startActivity(new Intent(activity, SchoolInformationActivity.class).putExtra("id", school_id));
            }
        });
        // Opens enrollment_guide_url in the in-app web view, using the value stored by the last
        // showSchoolTarget.
        footView.findViewById(R.id.mTvGuide).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                //报考指南-板块
                startActivity(new Intent(activity, MyWebViewActivity.class).putExtra("url", enrollment_guide_url));
            }
        });
        // Switches the main activity to its school tab; the null check covers a missing
        // MainActivity instance.
        footView.findViewById(R.id.iv_change_school).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                //切换院校
                if (MainActivity.instance != null) {
                    MainActivity.instance.showSchoolTab();
                }
            }
        });

        // The unbound-school card sends guests to login and logged-in users to the school tab to
        // pick one.
        footView.findViewById(R.id.mLayUnSchool).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (!App.isLoggedIn()) {
                    JumpUtils.jumpToLogin(activity);
                    return;
                }
                if (MainActivity.instance != null) {
                    MainActivity.instance.showSchoolTab();
                }
            }
        });

        // The main list is a five-column grid of home buttons, with the header spanning above and
        // the footer below.
        homeButtonAdapter2 = new HomeButtonAdapter2(null);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(homeButtonAdapter2);
        homeButtonAdapter2.addHeaderView(headView);
        homeButtonAdapter2.addFooterView(footView);
    }

    /**
     * 请求首页轮播图
     */
    public void requestBanners() {
        // Requests the carousel ("98"); its reply in showBanners also triggers the pop-up ad
        // request ("99") when needed.
        presenter.loadBanners("98");
    }

    /**
     * 刷新消息数量
     */
    public void loadMessageCount() {
        // Fetches the unread message count for the saved user and updates the badge; parse
        // failures are logged and network errors ignored, leaving the badge unchanged.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_message_center_v2, list), AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(activity, new BaseObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        String code = parseCode(response);
                        if (TextUtils.equals(code, "0")) {
                            Gson gson = new GsonBuilder().setLenient().create();
                            try {
                                MessageEntity messageEntity = gson.fromJson(parseData(response), MessageEntity.class);
                                if (messageEntity != null) {
                                    // The badge view is checked for null before use since the
                                    // reply arrives asynchronously.
                                    if (mTvMessageNum != null) {
                                        int message_count = messageEntity.getMessage_count();
                                        //显示消息数量
                                        mTvMessageNum.setVisibility(message_count > 0 ? View.VISIBLE : View.GONE);
                                        // A count of 150 shows "99", a count of 5 shows "5", and 0
                                        // hides the badge through the visibility line above.
                                        if (message_count > 99) {
                                            mTvMessageNum.setText("99");
                                        } else {
                                            mTvMessageNum.setText("" + message_count);
                                        }
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                Log.e("JSON_PARSE", "Failed to parse JSON", e);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * @param response 热门课程
     */
    @Override
    public void showHotCourses(BaseListEntity response) {
        // Any non-null response shows the course section, even with an empty list; only a null
        // response hides it.
        if (response != null) {
            ll_course.setVisibility(View.VISIBLE);
            List datalist = response.getData().getDatalist();
            // A new layout manager and adapter are set on every call, replacing the previous ones.
            rv_hot_course.setLayoutManager(new LinearLayoutManager(activity));
            hotCourseAdapter = new HotCourseAdapter(null);
            rv_hot_course.setAdapter(hotCourseAdapter);
            hotCourseAdapter.setList(datalist);
        } else {
            ll_course.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSchoolTarget(SchoolTabTargetEntity response, String code) {
        // Code "0" means a target school is bound: the school card shows, the unbound card hides,
        // and the IsTopSchool preference records it; any other code does the reverse.
        if (TextUtils.equals(code, "0")) {
            AppPreferences.requireInstance().setIsTopSchool(true);
            mLaySchool.setVisibility(View.VISIBLE);
            mLayUnSchool.setVisibility(View.GONE);
            if (response != null) {
                // These ids and links feed later taps: school_id for details, majors and news,
                // school_tab_id for updateSchoolTalk, and url and enrollment_guide_url for the
                // website and guide.
                school_id = response.getSchool_id();
                school_tab_id = response.getId();
                url = response.getUrl();
                enrollment_guide_url = response.getSchool_enrollment_guide();
                ImageLoader.with(activity).load(response.getLogo()).placeholder(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvLogo);
                mTvSchool_name.setText(response.getSchool_name());
                mTvSchool_title.setText("走进" + response.getSchool_name());
                mTvAddress.setText(response.getAddress());
                tv_contents.setText(response.getContents());
                //院校标签
                List<String> mData = new ArrayList<>();
                // Up to three labels, skipping empty ones; a school with only a category and a
                // type gets two.
                if (!TextUtils.isEmpty(response.getCategory_name())) {
                    mData.add(response.getCategory_name());
                }
                if (!TextUtils.isEmpty(response.getEducational_level())) {
                    mData.add(response.getEducational_level());
                }
                if (!TextUtils.isEmpty(response.getSchool_type())) {
                    mData.add(response.getSchool_type());
                }
                v2SchoolLabelAdapter.setList(mData);
                // The ll_zhonghzuan block is hidden for the level "中职" and shown for every other
                // level.
                if (TextUtils.equals(response.getEducational_level(), "中职")) {
                    ll_zhonghzuan.setVisibility(View.GONE);
                } else {
                    ll_zhonghzuan.setVisibility(View.VISIBLE);
                }
                //院校资讯
                presenter.loadSchoolNews(school_id, "1");
            }
        } else {
            mLaySchool.setVisibility(View.GONE);
            mLayUnSchool.setVisibility(View.VISIBLE);
            AppPreferences.requireInstance().setIsTopSchool(false);
        }
    }

    @Override
    public void onTalkUpdated(String contents) {
        // Called after the presenter saves the edited text, so the footer shows the new text at
        // once and the input bar closes.
        tv_contents.setText(contents);
        hideInputBar();
    }

    @Override
    public void showError(int type) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ImmersionBar.setTitleBar offsets the toolbar for the status bar, and the chain sets dark
        // status icons (0.2f is the library's fallback alpha), keyboard handling and a white
        // navigation bar.
        super.initImmersionBar();
        //沉浸式状态栏
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        immersionBar.statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public void initData() {
        // Keeps the "n/N" counter in step with the carousel; onPageScrolled and
        // onPageScrollStateChanged are not needed.
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // No counter update while the banner is hidden.
                if (mBanner.getVisibility() == android.view.View.GONE) {
                    return;
                }
                //更新banner页码
                bannerPosition = i + 1;
                // Pages are zero-based: with 5 banners, page 2 shows "3/5", using getRealCount so
                // loop pages are not counted.
                setBannerNumber(bannerPosition, mBanner.getRealCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        // Pull-down only; the list has no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Logged-in users also get the schedule and unread count reloaded, while guests
                // get the same reset header as in onResume; unlike onResume, the target school is
                // not reloaded here.
                refreshHomeData();
                if (App.isLoggedIn()) {
                    presenter.loadSchedule();
                    loadMessageCount();
                } else {
                    mTvMessageNum.setVisibility(View.GONE);
                    mLaySchool.setVisibility(View.GONE);
                    mLayUnSchool.setVisibility(View.VISIBLE);
                    tv_user.setText("身份选择");
                }
            }
        });
        // Only taps on the R.id.mLayout child act: after the fast-click and login checks it jumps
        // by the button's type and urls, then marks the item read.
        homeButtonAdapter2.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<HomeButtonEntity> data = adapter.getData();
                String type = data.get(position).getType();
                if (view.getId() == R.id.mLayout) {
                    if (!ClickUtils.isFastClick()) {
                        if (!App.isLoggedIn()) {
                            JumpUtils.jumpToLogin(activity);
                            return;
                        }
                        JumpUtils.jumpByType(activity, type, data.get(position).getUrl(), data.get(position).getUrl1());
                        // Sets is_read to "0" on the local item and redraws the adapter, so the
                        // mark shows before the next board reload.
                        data.get(position).setIs_read("0");
                        homeButtonAdapter2.notifyDataSetChanged();
                    }
                }
            }
        });

        newButtonAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                if (view.getId() == R.id.ll_layout) {
                    if (!ClickUtils.isFastClick()) {
                        if (!App.isLoggedIn()) {
                            JumpUtils.jumpToLogin(activity);
                            return;
                        }
                        String id = data.get(position).getId();
                        // Ids match the three fixed entries built in initView; "2" opens the same
                        // information list as the iv_home_school shortcut.
                        if (TextUtils.equals(id, "1")) {
                            navigateTo(V2OfficialNoticeActivity.class);
                        } else if (TextUtils.equals(id, "2")) {
                            startActivity(new Intent(activity, InformationActivity.class).putExtra("id", "25").putExtra("two_id", "58"));
                        } else if (TextUtils.equals(id, "3")) {
                            navigateTo(V2CircleActivity.class);
                        }
                    }
                }
            }
        });
        // Opens the detail page for the tapped school news item by its id, after the fast-click
        // and login checks.
        mHomeDynamicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<SchoolInformationEntity> data = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    if (!ClickUtils.isFastClick()) {
                        if (!App.isLoggedIn()) {
                            JumpUtils.jumpToLogin(activity);
                            return;
                        }
                        startActivity(new Intent(activity, InformationDetailsActivity.class).putExtra("id", data.get(position).getId()));
                    }
                }
            }
        });
        // The first load happens here, once the listeners above are attached.
        refreshHomeData();
    }

    /**
     * 根据已选身份信息更新顶部身份文字，信息不全时打开身份选择
     */
    public void refreshUserInfo() {
        // Reads the saved identity, exam name, exam id and stage; when all four are non-empty the
        // header shows the exam name, otherwise the identity picker opens with the saved values
        // and the enrollment value.
        String identity = AppPreferences.requireInstance().getIdentity();
        String examName = AppPreferences.requireInstance().getExamination();
        String examId = AppPreferences.requireInstance().getGrade();
        String stage = AppPreferences.requireInstance().getSource();
        if (!TextUtils.isEmpty(identity) && !TextUtils.isEmpty(examName) && !TextUtils.isEmpty(examId) && !TextUtils.isEmpty(stage)) {
            TextView tv_user = this.tv_user;
            // tv_user is copied to a local and null-checked because this public method may run
            // when the bound view is not present.
            if (tv_user != null) {
                tv_user.setText(TextUtils.isEmpty(examName) ? "身份选择" : examName);
            }
        } else {
            JumpUtils.openUpUser(activity, identity, examName, examId, stage, AppPreferences.requireInstance().getEnrollment());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBanner != null) {
            // Releases the carousel when the fragment is destroyed; onStop has only stopped it.
            mBanner.destroy();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Guests get a reset header: no badge, the unbound school card, default identity text, and
        // no tool guide dot. Logged-in users reload the target school, schedule and message count.
        if (!App.isLoggedIn()) {
            mTvMessageNum.setVisibility(View.GONE);
            mLaySchool.setVisibility(View.GONE);
            mLayUnSchool.setVisibility(View.VISIBLE);
            tv_user.setText("身份选择");
            v_top_util.setVisibility(View.GONE);
        } else {
            // The school target reply decides between the bound and unbound school cards and fills
            // school_id and the links used by the footer buttons.
            presenter.loadSchoolTarget();
            presenter.loadSchedule();
            loadMessageCount();
            // The dot shows until the IsTopUtil preference is true, which showUtilPopup sets for
            // logged-in users.
            v_top_util.setVisibility(AppPreferences.requireInstance().getIsTopUtil() ? View.GONE : View.VISIBLE);
        }
        // Loaded for guests and users alike: board "3" drives the footer ad row, and hot courses
        // fill ll_course.
        presenter.loadIndexBoard("3");
        presenter.loadHotCourses();
        // Once closed, the activity entry stays hidden and is not requested again on later resumes
        // of this fragment instance.
        if (isActivityClosed == false) {
            requestHomeActivityData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 当Fragment对用户进入可见状态时，开始自动轮放
        if (mBanner != null) {
            mBanner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // 当Fragment对用户不再可见时，停止自动轮放
        if (mBanner != null) {
            mBanner.stop();
        }
    }

    /**
     * @param view onViewClicked
     */
    @OnClick({R.id.mIvMessage, R.id.mLaySearch, R.id.iv_top_time, R.id.ll_user, R.id.mTvSend, R.id.mViewTranslucent, R.id.iv_activity_logo, R.id.iv_activity_close, R.id.iv_top_util})
    public void onViewClicked(View view) {
        // Handles the @OnClick ids plus the footer views registered in initView (ll_more_course,
        // iv_home_school, iv_home_circle, ll_contents).
        switch (view.getId()) {
            case R.id.mTvSend:
                // The draft is trimmed, so whitespace only counts as empty; school_tab_id from the
                // last showSchoolTarget names the record, and the reply comes back through
                // onTalkUpdated.
                String contents = mEtContents.getText().toString().trim();
                if (TextUtils.isEmpty(contents)) {
                    CustomToastUtils.showShortToast("内容不能为空");
                    return;
                }
                presenter.updateSchoolTalk(school_tab_id, contents);
                break;
            case R.id.mViewTranslucent:
                hideInputBar();
                break;
            case R.id.mIvMessage:
                if (App.isLoggedIn()) {
                    navigateTo(V2MessageCenterActivity.class);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.mLaySearch:
                if (!App.isLoggedIn()) {
                    JumpUtils.jumpToLogin(activity);
                    return;
                }
                navigateTo(V2HomeSearchActivity.class);
                break;
            // Opening the tools popup also records that the guide dot has been seen for logged-in
            // users.
            case R.id.iv_top_util:
                if (!ClickUtils.isFastClick()) {
                    showUtilPopup(activity, getActivity());
                }
                break;
            case R.id.ll_user:
                if (!App.isLoggedIn()) {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                } else {
                    //个人信息弹窗
                    JumpUtils.openUpUser(activity, AppPreferences.requireInstance().getIdentity(), AppPreferences.requireInstance().getExamination(), AppPreferences.requireInstance().getGrade(), AppPreferences.requireInstance().getSource(), AppPreferences.requireInstance().getEnrollment());
                }
                break;
            // Opens the bottom input bar prefilled with the school's current text.
            case R.id.ll_contents:
                showInputBar();
                break;
            case R.id.iv_activity_close:
                hideActivityEntry();
                // The flag stops onResume from requesting the entry again.
                isActivityClosed = true;
                break;
            case R.id.iv_activity_logo:
                if (!ClickUtils.isFastClick()) {
                    if (App.isLoggedIn()) {
                        if (v2HomeActivityEntity != null) {
                            // Opens the entry's detail url in the in-app web view, then reports
                            // the tap; a null entity makes the tap do nothing.
                            startActivity(new Intent(activity, MyWebViewActivity.class).putExtra("url", v2HomeActivityEntity.getUrl_detail()));
                            reportActivityClick();
                        }
                    } else {
                        CustomToastUtils.showShortToast("请先登录");
                        navigateTo(LoginActivity.class);
                    }
                }
                break;
            case R.id.iv_home_circle:
                if (!App.isLoggedIn()) {
                    JumpUtils.jumpToLogin(activity);
                    return;
                }
                navigateTo(V2CircleActivity.class);
                break;
            case R.id.iv_home_school:
                if (!App.isLoggedIn()) {
                    JumpUtils.jumpToLogin(activity);
                    return;
                }
                startActivity(new Intent(activity, InformationActivity.class).putExtra("id", "25").putExtra("two_id", "58"));
                break;
            case R.id.ll_more_course:
                // Switches the main activity to its second tab.
                MainActivity.instance.showTwoTab();
                break;
            // Same exam check as onTopTimeClick, but with no popup to dismiss.
            case R.id.iv_top_time:
                if (App.isLoggedIn()) {
                    if (TextUtils.isEmpty(AppPreferences.requireInstance().getExamination())) {
                        CustomToastUtils.showShortToast("请先选择感兴趣考试");
                        JumpUtils.openUpUser(activity, AppPreferences.requireInstance().getIdentity(), AppPreferences.requireInstance().getExamination(), AppPreferences.requireInstance().getGrade(), AppPreferences.requireInstance().getSource(), AppPreferences.requireInstance().getEnrollment());
                        return;
                    }
                    presenter.loadScheduleV2();
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;

        }
    }

    /**
     * 显示底部输入框
     */
    private void showInputBar() {
        // The overlay and bar show first, then the field takes focus; an existing school text is
        // copied in with the cursor at its end, and the main tab bar hides until hideInputBar.
        mViewTranslucent.setVisibility(View.VISIBLE);
        mLayBottom.setVisibility(View.VISIBLE);
        mEtContents.setFocusable(true);
        mEtContents.setFocusableInTouchMode(true);
        mEtContents.requestFocus();
        if (!TextUtils.isEmpty(tv_contents.getText().toString())) {
            mEtContents.setText(tv_contents.getText().toString());
            mEtContents.setSelection(tv_contents.getText().toString().length());
        }
        InputMethodManager inputMethodManager = (InputMethodManager) mEtContents.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(mEtContents, 0);
        MainActivity.instance.setTabVisible(false);
    }


    /**
     * 设置banner数字指示器
     *
     * @param bannerIndex index
     * @param bannerCount count
     */
    private void setBannerNumber(int bannerIndex, int bannerCount) {
        // Produces text such as "2/5"; the index is 1-based.
        mTvBannerNum.setText(bannerIndex + "/" + bannerCount);
    }


    /**
     * 显示首页工具弹窗
     *
     * @param context  指定 context
     * @param activity 必须是 Activity，不能是 ApplicationContext
     */
    @SuppressLint({"WrongConstant", "UseCompatLoadingForDrawables"})
    private void showUtilPopup(Context context, Activity activity) {
        // Shows the tools popup at the top of the screen and dims the activity window to alpha 0.6
        // until the dismiss listener restores it to 1.
        android.view.View viewPopup = LayoutInflater.from(activity).inflate(R.layout.popupwindow_v3_home_util, null);
        // 设置弹窗的宽高
        PopupWindow popupWindow = new PopupWindow(viewPopup, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        RelativeLayout rly_popup = viewPopup.findViewById(R.id.popupwindow);
        rly_popup.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                //拦截点击，弹窗不消失
            }
        });
        // Each entry gets the popup so it can decide when to dismiss; the transfer entry keeps it
        // open for logged-in users.
        viewPopup.findViewById(R.id.ll_zhuanshengben).setOnClickListener(view -> onTransferClick(popupWindow, view));
        viewPopup.findViewById(R.id.ll_xueyekao).setOnClickListener(view -> onExamCalculatorClick(popupWindow, view));
        viewPopup.findViewById(R.id.ll_baoming).setOnClickListener(view -> onEnrollmentNumberClick(popupWindow, view));
        viewPopup.findViewById(R.id.ll_time).setOnClickListener(view -> onTopTimeClick(popupWindow, view));
        // Only logged-in users save the seen state, but the dot is hidden right now for everyone.
        if (App.isLoggedIn()) {
            AppPreferences.requireInstance().setIsTopUtil(true);
        }
        v_top_util.setVisibility(android.view.View.GONE);
        //弹窗显示时背景变暗
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The alpha is applied to the whole activity window with FLAG_DIM_BEHIND; both are undone
        // in onDismiss.
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        popupWindow.setAttachedInDecor(false);
        // 设置弹窗的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        android.view.View contentView = popupWindow.getContentView();
        // The layout flags, together with clipping disabled and top gravity, let the popup extend
        // under the status bar.
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP, 0, 0);
        popupWindow.setOnDismissListener(
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restores full opacity and clears the dim flag on the same activity
                        // window the popup dimmed.
                        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                        lp.alpha = 1f;
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        activity.getWindow().setAttributes(lp);
                    }
                });
    }

    /**
     * 展示微信小程序弹窗
     */
    private void showMiniProgramDialog() {
        // Asks for confirmation before leaving the app, naming the cached miniProgramName; only
        // the button reporting type "2" launches miniProgramId.
        V3SelectDialog dialog = new V3SelectDialog(activity, "温馨提示", "即将离开知行APP跳转到\n微信【" + miniProgramName + "】小程序", "取消", "确定");
        dialog.setClickListener(new V3SelectDialog.ClickListener() {
            @Override
            public void onClick(String type) {
                if (TextUtils.equals(type, "2")) {
                    WeChatUtils.launchMiniProgram(activity, miniProgramId);
                }
            }
        });
        dialog.show();
    }

    /**
     * 展示首页时间轴内容
     */
    private void showTimeDialog(V2HomeTimeEntity entity) {
        // The dialog cannot be cancelled by back or by outside taps, so it closes only through its
        // own controls.
        Dialog dialog = new HomeTimeDialog(activity, entity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 显示编辑内容弹窗
     */
    @SuppressLint("WrongConstant")
    private void showSchoolEditPopup(String contents) {
        // 使用 LayoutInflater 加载自定义布局作为弹窗的内容
        android.view.View viewPopup = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_school_edit, null);
        // 设置弹窗的宽高
        SchoolEditPopup = new PopupWindow(viewPopup, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // Bottom editing popup kept in SchoolEditPopup: it shows the dim overlay, prefills the
        // given text, saves through updateSchoolTalk for school_tab_id, and on dismiss hides the
        // overlay and the keyboard.
        RelativeLayout rly_popup = viewPopup.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(android.view.View.VISIBLE);
        rly_popup.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // A tap on the popup's root area dismisses it.
                SchoolEditPopup.dismiss();
            }
        });
        EditText editText = viewPopup.findViewById(R.id.mEtText);
        TextView mTvSubmit = viewPopup.findViewById(R.id.mTvSubmit);
        editText.setText(contents);
        mTvSubmit.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                String msg = editText.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    CustomToastUtils.showShortToast("内容不能为空");
                    return;
                }
                // Empty or whitespace-only text is rejected above; the popup is not dismissed here
                // after sending.
                presenter.updateSchoolTalk(school_tab_id, msg);
            }
        });

        SchoolEditPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SchoolEditPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        SchoolEditPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        SchoolEditPopup.setFocusable(true);
        SchoolEditPopup.setOutsideTouchable(true);
        // Shown anchored to the bottom of the decor view; the animation style is set right after.
        SchoolEditPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // 设置弹窗的动画，让其滑出显示
        SchoolEditPopup.setAnimationStyle(R.style.popupAnimationBottom);
        //监听dismiss事件
        SchoolEditPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(android.view.View.GONE);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(viewPopup.getWindowToken(), 0);
            }
        });
        SchoolEditPopup.update();
        //延迟弹出软键盘
        CountDownTimer timer = new CountDownTimer(500, 1000) {
            @Override
            public void onFinish() {
                // onFinish runs about 500 ms after start, so the popup is on screen before focus
                // and the keyboard are requested.
                focusAndShowKeyboard(editText);
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        };
        timer.start();
    }

    /**
     * 显示键盘和选中文字的必要方法
     *
     * @param editText 输入框
     */
    public void focusAndShowKeyboard(final EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            int length = editText.getText().length();
            // Moves the cursor to the end of any existing text before requesting focus and asking
            // the input method to show.
            if (length > 0) {
                editText.setSelection(editText.getText().length());
            }
            editText.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(editText, 0);
        }
    }
}
