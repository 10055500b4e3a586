/*
 * Hosts the app's main screen: five pages in a ViewPager2 with swiping turned off, switched by a
 * five-column RecyclerView tab bar. initWidgets sets up the push, analytics and crash libraries,
 * builds the tab entries and the pages, and reuses any fragments the fragment manager restored. It
 * also wires tab clicks and the page-change callback, so the tab highlight and each page's refresh
 * follow every page switch. initData and onResume send network requests whose JSON results go into
 * the home, second and mine pages or into AppPreferences, and a newer server version opens an
 * update dialog. While the user is logged in, a local broadcast receiver turns push extras into
 * navigation through JumpUtils.
 */
package com.talvador.edu;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.UserEntity;
import com.talvador.edu.entity.VersionEntity;
import com.talvador.edu.entity.WechatMiniLiveEntity;
import com.talvador.edu.main.tab1.adapter.MainTabAdapter;
import com.talvador.edu.main.tab1.v2Home.V2HomeFragment;
import com.talvador.edu.main.tab2.V2Two.V2TwoFragment;
import com.talvador.edu.main.tab3.V2School.V2SchoolFragment;
import com.talvador.edu.main.tab4.V2Shop.V2ShopFragment;
import com.talvador.edu.main.tab5.MineFragment;
import com.talvador.edu.service.PushMessage;
import com.talvador.edu.service.UpdateDialog;
import com.talvador.edu.service.UpdateService;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.AppUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.utils.LogUtils;
import com.talvador.edu.widget.pageNavigationView.SpecialTab;
import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class MainActivity extends BaseActivity implements OnResultListener {

    /**
     * A local broadcast with this action is what MessageReceiver acts on; its EXTRA_EXTRAS string
     * is parsed for the jump target.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.talvador.edu.MESSAGE_RECEIVED_ACTION";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_EXTRAS = "extras";
    private static String TAG = "MainActivity";
    /**
     * Assigned in getLayoutId and cleared in onDestroy, so it is null before the base class asks
     * for the layout and after the activity is destroyed.
     */
    public static MainActivity instance;
    @BindView(R.id.mNoTouchViewPager)
    public ViewPager2 mNoTouchViewPager;
    @BindView(R.id.rv_tab)
    public RecyclerView rv_tab;
    /**
     * One entry per tab, in page order; each entry's select flag drives the tab bar's highlight
     * and is kept in step with the pager by setSelectedTab.
     */
    private List<CategoryEntity> categories = new ArrayList<>();
    /**
     * Pages handed to MainPagerAdapter by index, so position i here must match position i in
     * categories.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MainTabAdapter tabAdapter;
    /**
     * Read only at the end of initWidgets to pick the starting page; page changes do not update
     * it.
     */
    private int currentPosition = 0;
    /**
     * These five fields are the same objects stored in fragments, so calls made through them reach
     * the pages the pager actually shows.
     */
    private V2HomeFragment homeFragment;
    private V2TwoFragment twoFragment;
    private V2SchoolFragment schoolFragment;
    private V2ShopFragment shopFragment;
    private MineFragment mineFragment;
    private MainActivity.MessageReceiver mMessageReceiver;
    /**
     * Latest user parsed by loadUserData; kept so refreshMineData can bind it to the mine page
     * once that page is attached.
     */
    private UserEntity mUserEntity;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initData() {
        // Home data is fetched only for a logged-in user, while the version check and the live
        // banner run either way.
        if (App.isLoggedIn()) {
            refreshHome();
        }
        checkAppVersion();
        loadLiveBanner();
    }

    /**
     * 同步学习数据
     */
    public void syncStudyData() {
        // The user id goes both into the query parameters and into the second argument of
        // requestForUser; the response and any error are discarded.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.user_user_study, params),
                        AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new BaseObserver<String>() {
                    @Override
                    public void onNext(String t) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                }, false, true, "正在加载..."));
    }

    public void refreshHome() {
        refreshHomeFragment();
    }

    public void registerMessageReceiver() {
        // 避免重复注册导致同一条消息被多次处理
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        }
        // A fresh receiver is built on every call, and the previous one is removed first, so at
        // most one is ever registered.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    @Override
    public void onResult(String todayStudy, String totalStudy, String studyHour, String todayHour) {
        // 异步回调，更新第二个Fragment
        if (twoFragment != null) {
            twoFragment.updateStatistics(todayStudy, totalStudy, studyHour, todayHour);
        }
    }

    //切换页面
    public void switchToPage(int position) {
        // Passing false turns off the scroll animation; onPageSelected still fires, so the tab
        // highlight and page refresh follow.
        mNoTouchViewPager.setCurrentItem(position, false);
    }

    public void showTwoTab() {
        // Index 1 is the second entry of fragments; the isAdded/isDetached check skips
        // showCourseTab when that page is not attached.
        mNoTouchViewPager.setCurrentItem(1, false);
        if (twoFragment != null && twoFragment.isAdded() && !twoFragment.isDetached()) {
            twoFragment.showCourseTab();
        }
    }

    public void showSchoolTab() {
        // Index 2 is the school page; as above, the reset runs only on an attached page.
        mNoTouchViewPager.setCurrentItem(2, false);
        if (schoolFragment != null && schoolFragment.isAdded() && !schoolFragment.isDetached()) {
            schoolFragment.resetToFirstPage(); // 确保第三个页面显示第一级
        }
    }

    public void refreshHomeStats() {
        // Same attachment check as the other helpers, so a call made before the home page exists
        // does nothing.
        if (homeFragment != null && homeFragment.isAdded() && !homeFragment.isDetached()) {
            homeFragment.refreshUserInfo();
        }
    }

    public void refreshHomeFragment() {
        // A page restored after recreation is added before its view and presenter exist.
        if (homeFragment != null && homeFragment.isAdded() && !homeFragment.isDetached() && homeFragment.getView() != null) {
            homeFragment.refreshHomeData();
        }
    }

    /**
     * 控制主 Tab 栏显示
     */
    public void setTabVisible(boolean visible) {
        // runOnUiThread lets callers on any thread toggle the tab bar; GONE also frees the bar's
        // space for the pager.
        runOnUiThread(() -> {
            rv_tab.setVisibility(visible ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        // Set here as a side effect of the layout lookup, so instance becomes valid as soon as the
        // base class asks for the layout.
        MainActivity.instance = this;
        return R.layout.activity_main;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the receiver stops pushes from calling into a destroyed activity, and clearing
        // instance drops the static reference to it.
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        instance = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sends the user to the launcher; returning true keeps the default
        // handling from finishing this activity, so its pages stay alive.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 动态注册自定义消息广播
        if (App.isLoggedIn()) {
            registerMessageReceiver();
            refreshMineData();
            loadUserData();
        }
    }

    @Override
    public void initWidgets() {
        //初始化友盟相关
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        //设置微信
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.tencent.sample2.fileprovider");
        //Bugly相关
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // The default notification builder set below applies the small icon, auto-cancel on tap,
        // lights and vibration to notifications JPush shows.
        JPushInterface.setDebugMode(false);
        JCoreInterface.setWakeEnable(MainActivity.this, false);        //关闭应用拉活
        JPushInterface.init(this);
        JCollectionAuth.setAuth(context, true);
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.mipmap.icon_logo;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS; // 设置为点击后自动消失，并亮呼吸灯
        builder.notificationDefaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS; // 设置为震动、呼吸灯闪烁
        JPushInterface.setDefaultPushNotificationBuilder(builder);

        // Five tabs in fixed order; these indexes are the page indexes used by the pager,
        // notifyTabFragment and the login check on index 4. The first one starts selected to match
        // currentPosition 0.
        categories.add(new CategoryEntity(getString(R.string.tab1), R.mipmap.icon_v2_nav1, R.mipmap.icon_v2_nav1_select));
        categories.add(new CategoryEntity(getString(R.string.tab2), R.mipmap.icon_v2_nav2, R.mipmap.icon_v2_nav2_select));
        categories.add(new CategoryEntity(getString(R.string.tab3), R.mipmap.icon_v2_nav3, R.mipmap.icon_v2_nav3_select));
        categories.add(new CategoryEntity(getString(R.string.tab4), R.mipmap.icon_v2_nav4, R.mipmap.icon_v2_nav4_select));
        categories.add(new CategoryEntity(getString(R.string.tab5), R.mipmap.icon_v2_nav5, R.mipmap.icon_v2_nav5_select));
        categories.get(0).setSelect(true);

        // Five spans in one vertical grid put the five tabs in a single row; change animations are
        // off, so the full refresh in setSelectedTab does not make every item flash.
        rv_tab.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        ((SimpleItemAnimator) rv_tab.getItemAnimator()).setSupportsChangeAnimations(false);
        tabAdapter = new MainTabAdapter(null);
        rv_tab.setAdapter(tabAdapter);
        tabAdapter.setList(categories);

        // Cleared so that a repeated call does not add a second set of pages after the first five.
        fragments.clear();
        // Pages restored by the fragment manager after recreation are reused so the fields point at them.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof V2HomeFragment)
                homeFragment = (V2HomeFragment) restored;
            else if (restored instanceof V2TwoFragment)
                twoFragment = (V2TwoFragment) restored;
            else if (restored instanceof V2SchoolFragment)
                schoolFragment = (V2SchoolFragment) restored;
            else if (restored instanceof V2ShopFragment)
                shopFragment = (V2ShopFragment) restored;
            else if (restored instanceof MineFragment)
                mineFragment = (MineFragment) restored;
        }
        // Only pages the fragment manager did not restore are created fresh, so no page exists
        // twice after recreation.
        if (homeFragment == null)
            homeFragment = new V2HomeFragment();
        if (twoFragment == null)
            twoFragment = new V2TwoFragment();
        if (schoolFragment == null)
            schoolFragment = new V2SchoolFragment();
        if (shopFragment == null)
            shopFragment = new V2ShopFragment();
        if (mineFragment == null)
            mineFragment = new MineFragment();
        fragments.add(homeFragment);
        fragments.add(twoFragment);
        fragments.add(schoolFragment);
        fragments.add(shopFragment);
        fragments.add(mineFragment);
        // FragmentStateAdapter asks createFragment for each position, which hands back the stored
        // instance instead of a new one, so the fields and the displayed pages stay identical.
        mNoTouchViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), getLifecycle()));
        // The limit equals the page count (5), so the pager keeps all pages alive rather than
        // releasing those far from the current one; the attachment checks in the refresh helpers
        // rely on that.
        mNoTouchViewPager.setOffscreenPageLimit(fragments.size());
        //设置 ViewPager2 不可滑动
        mNoTouchViewPager.setUserInputEnabled(false);
        // The one place that syncs the tab highlight and per-page refresh, whether the switch came
        // from a tab click or from switchToPage, showTwoTab or showSchoolTab; page 4 also rebinds
        // the mine page.
        mNoTouchViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.e("onPageSelected", position + "");
                setSelectedTab(position);
                notifyTabFragment(position);
                if (position == 4) {
                    refreshMineData();
                }
            }
        });

        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Clicking the tab already selected does nothing, and index 4 needs a login;
                // otherwise the pager switch fires onPageSelected, which updates the bar.
                List<CategoryEntity> data = adapter.getData();
                if (view.getId() == R.id.fly_layout) {
                    if (data.get(position).isSelect()) {
                        return;
                    }
                    // 检查是否是第五个tab（索引为4）并且用户未登录
                    if (position == 4 && !App.isLoggedIn()) {
                        JumpUtils.jumpToLogin(context);
                        return; // 不切换tab
                    }
                    mNoTouchViewPager.setCurrentItem(position, false);
                }
            }
        });

        // Opens the start page given by currentPosition (0), matching the tab marked selected
        // above.
        mNoTouchViewPager.setCurrentItem(currentPosition);
    }

    /**
     * 更新数据
     */
    private void loadUserData() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_data, params), App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new BaseObserver<String>() {
                    @Override
                    public void onNext(String t) {
                        // Only a response whose code is "0" is used; on any other code, or when
                        // Gson throws, mUserEntity keeps its previous value. Lenient Gson also
                        // accepts slightly malformed JSON.
                        if (TextUtils.equals(parseCode(t), "0")) {
                            Gson gson = new GsonBuilder().setLenient().create();
                            try {
                                mUserEntity = gson.fromJson(parseData(t), UserEntity.class);
                                if (mUserEntity != null) {
                                    // 更新我的页面用户信息
                                    if (mineFragment != null && mineFragment.isAdded() && mineFragment.getActivity() != null) {
                                        mineFragment.bindUserInfo(mUserEntity);
                                    }
                                    // 刷新首页
                                    refreshHomeStats();
                                    // 更新学习时间显示
                                    onResult(
                                            mUserEntity.getToday_study(),
                                            mUserEntity.getTotal_study(),
                                            mUserEntity.getStudy_count(),
                                            mUserEntity.getToday_study_count()
                                    );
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
     * 刷新MineFragment数据
     */
    private void refreshMineData() {
        // Called from onResume and when page 4 is selected; it needs both a login and an attached
        // mine page.
        if (mineFragment != null && App.isLoggedIn()) {
            // 确保Fragment已经初始化和附加到Activity
            if (mineFragment.isAdded() && !mineFragment.isDetached()) {
                mineFragment.loadDataIfNeeded();
                // loadUserData binds only a page that was built; a user that came in earlier is shown now
                if (mUserEntity != null) {
                    mineFragment.bindUserInfo(mUserEntity);
                }
            }
        }
    }

    /**
     * 加载直播信息
     */
    private void loadLiveBanner() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_live_broadcast, params), App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new BaseObserver<String>() {
                    @Override
                    public void onNext(String t) {
                        // On code "0" the live entry's category name, contents and vip_pic_url2
                        // are saved as title, contents and submit text in AppPreferences.
                        if (TextUtils.equals(parseCode(t), "0")) {
                            Gson gson = new GsonBuilder().setLenient().create();
                            try {
                                WechatMiniLiveEntity liveEntity = gson.fromJson(parseData(t), WechatMiniLiveEntity.class);
                                if (liveEntity != null) {
                                    AppPreferences.requireInstance().setWxLiveTitle(liveEntity.getCategory_name());
                                    AppPreferences.requireInstance().setWxLiveContents(liveEntity.getContents());
                                    AppPreferences.requireInstance().setWxLiveSubmitText(liveEntity.getVip_pic_url2());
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

    private void checkAppVersion() {
        // The installed version code is compared with the server's ver_code read as an int; for
        // example, local 12 with server "13" opens the update dialog, while "12" or lower does
        // nothing.
        int versionCode = AppUtils.getVersionCode(context);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.version_getandroid, params), AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new BaseObserver<String>() {
                    @Override
                    public void onNext(String t) {
                        if (TextUtils.equals(parseCode(t), "0")) {
                            Gson gson = new GsonBuilder().setLenient().create();
                            try {
                                VersionEntity versionEntity = gson.fromJson(parseData(t), VersionEntity.class);
                                if (versionEntity != null) {
                                    LogUtils.debug(TAG, "versionCode=" + versionCode + " Ver_code=" + versionEntity.getVer_code());
                                    //判断是否需要更新
                                    if (versionCode < Integer.parseInt(versionEntity.getVer_code())) {
                                        promptAppUpdate(versionEntity.getApp_name(), versionEntity.getLink_url(), versionEntity.getNotice());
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
     * Per-page refresh on selection; page 0 gets none here, because home data is refreshed through
     * refreshHome and refreshHomeStats.
     */
    private void notifyTabFragment(int position) {
        switch (position) {
            case 0:
                break;
            case 1:
                if (twoFragment != null && twoFragment.isAdded() && !twoFragment.isDetached()) {
                    twoFragment.refreshData();
                }
                break;
            case 2:
                if (schoolFragment != null && schoolFragment.isAdded() && !schoolFragment.isDetached())
                    schoolFragment.refreshFragments();
                break;
            case 3:
                if (shopFragment != null && shopFragment.isAdded() && !shopFragment.isDetached())
                    shopFragment.requestCategoryList();
                break;
            case 4:
                // 检查用户登录状态，未登录则跳转到登录页
                if (!App.isLoggedIn()) {
                    JumpUtils.jumpToLogin(context);
                    return; // 直接返回，不通知Fragment
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setSelectedTab(int selectedPosition) {
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).setSelect(i == selectedPosition);
        }
        tabAdapter.notifyDataSetChanged();
    }

    private BaseTabItem createTabItem(@DrawableRes int defaultResId,
                                      @DrawableRes int checkedResId,
                                      String title) {

        // Builds a tab item with two icons and two text colours, switching between the default and
        // checked resources as the item toggles.
        SpecialTab tab = new SpecialTab(this);
        tab.initialize(defaultResId, checkedResId, title);
        tab.setTextDefaultColor(ContextCompat.getColor(context, R.color.c717171));
        tab.setTextCheckedColor(ContextCompat.getColor(context, R.color.cDE2020));
        return tab;
    }

    /**
     * 自定义接收器
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String message = intent.getStringExtra(EXTRA_MESSAGE);
                    String extras = intent.getStringExtra(EXTRA_EXTRAS);
                    handlePushExtras(extras);
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to handle push message", e);
            }
        }
    }

    private void handlePushExtras(String extras) {
        PushMessage pushMessage = new PushMessage();
        try {
            // Malformed extras leave pushMessage empty; a parse error shows its message as a toast
            // and the jump below still runs with whatever fields were set. Null extras (a push that
            // MyReceiver passes on without any) throw here, and the receiver's catch logs it.
            JSONObject jsonObject = new JSONObject(extras);
            Log.d("customer", jsonObject.toString());
            // isNull is true both for a missing key and for JSON null, so such fields stay unset;
            // for example, extras with rtype and url but no url1 leave altUrl null.
            if (!jsonObject.isNull("rtype")) {
                pushMessage.setRtype(jsonObject.getString("rtype"));
            }
            if (!jsonObject.isNull("url")) {
                pushMessage.setUrl(jsonObject.getString("url"));
            }
            if (!jsonObject.isNull("url1")) {
                pushMessage.setAltUrl(jsonObject.getString("url1"));
            }
        } catch (JSONException e) {
            CustomToastUtils.showShortToast(e.getMessage());
        }

        String rtype = pushMessage.getRtype();
        String url = pushMessage.getUrl();
        String altUrl = pushMessage.getAltUrl();
        // The three fields, any of which may be null, go to JumpUtils.jumpByType together with the
        // activity's context.
        JumpUtils.jumpByType(context, rtype, url, altUrl);
    }

    /**
     * 适配器
     */
    public class MainPagerAdapter extends FragmentStateAdapter {
        /**
         * Bound to the activity's FragmentManager and Lifecycle, so the pages follow the
         * activity's lifecycle.
         */
        public MainPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the prebuilt instance instead of creating one, so positions must stay within
            // 0–4 and follow the order of categories.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    /**
     * 提示应用更新
     */
    private void promptAppUpdate(String appName, String fileSrc, String updateMsg) {
        // Neither back nor an outside touch can dismiss the dialog; confirming starts
        // UpdateService with the link as "FileSrc" and the name as "AppName", and the dialog's
        // input string is not used.
        UpdateDialog mUpdateDialog = new UpdateDialog(context, updateMsg);
        mUpdateDialog.setCancelable(false);
        mUpdateDialog.setCanceledOnTouchOutside(false);
        mUpdateDialog.setOnConfirmListener(new UpdateDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String inputString) {
                Intent intent = new Intent(MainActivity.this, UpdateService.class);
                intent.putExtra("FileSrc", fileSrc);
                intent.putExtra("AppName", appName);
                startService(intent);
            }
        });
        mUpdateDialog.show();
    }
}
