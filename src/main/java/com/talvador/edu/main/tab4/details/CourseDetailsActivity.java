/*
 * Shows one course's detail screen: cover, name, prices, learner and issue counts, status, and two
 * action buttons whose labels and click targets depend on purchase, study and VIP-trial flags sent
 * by the presenter. The course id from the launching intent drives presenter.loadCourseDetails on
 * every onResume. The presenter answers through showDetails, which fills the views, stores flags
 * and category ids in fields, and passes course data and an intro URL to the three pager
 * fragments. onClick reads those same fields, so the branches in showDetails and onClick must stay
 * in step. Order results come back through setParams, and a bottom popup shares or copies the
 * stored share link.
 */
package com.talvador.edu.main.tab4.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.CourseDetailsEntity;
import com.talvador.edu.main.tab1.book.list.BookListActivity;
import com.talvador.edu.main.tab1.information.InformationActivity;
import com.talvador.edu.main.tab4.details.goBuy.GoBuyActivity;
import com.talvador.edu.main.tab4.list.CourseListActivity;
import com.talvador.edu.main.tab5.balance.recharge.RechargeActivity;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.web.MyWebViewActivity;
import com.talvador.edu.widget.ConfirmDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailsActivity extends BaseActivity<CourseDetailsContract.CourseDetailsView, CourseDetailsContract.CourseDetailsPresenter> implements CourseDetailsContract.CourseDetailsView, View.OnClickListener {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mIvRight)
    public ImageView mIvRight;
    @BindView(R.id.mIvCover)
    public ImageView mIvCover;
    @BindView(R.id.mTvCourse_name)
    public TextView mTvCourse_name;
    @BindView(R.id.mTvPay_amount)
    public TextView mTvPay_amount;
    @BindView(R.id.mTvVipPrice)
    public TextView mTvVipPrice;
    @BindView(R.id.mTvStudy_num)
    public TextView mTvStudy_num;
    @BindView(R.id.mTvCount)
    public TextView mTvCount;
    @BindView(R.id.mTvStatus)
    public TextView mTvStatus;
    @BindView(R.id.mLayVipPrice)
    public LinearLayout mLayVipPrice;
    @BindView(R.id.tv_vip_enjoy)
    public TextView tv_vip_enjoy;
    @BindView(R.id.mTvVipBuy)
    public TextView mTvVipBuy;
    @BindView(R.id.mTvGoBuy)
    public TextView mTvGoBuy;
    @BindView(R.id.mTabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.mViewTranslucent)
    public View mViewTranslucent;

    /**
     * showDetails calls into all three of these without a null check, so initData must have
     * assigned them before any details arrive.
     */
    private CourseDetailsFragment detailsFragment;
    private CourseDetailsTwoFragment detailsTwoFragment;
    private WebViewFragment webFragment;
    /**
     * Holds no lasting selection: initTabs and the tab listener overwrite it with the holder of
     * whichever tab they last touched, using it only as a scratch reference.
     */
    private TabHolder selectedTab;

    /**
     * The order matches the fragments list and pager positions 0 to 2, and
     * ViewPagerAdapter.getCount returns this array's length.
     */
    private final String[] tabTitles = new String[]{"课程目录", "课件目录", "课程介绍"};
    private final List<Fragment> fragments = new ArrayList<>();

    private PopupWindow sharePopup;
    /**
     * Static, and its callbacks only show toasts or log, so it keeps no reference to any activity
     * instance.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            CustomToastUtils.showShortToast("正在打开分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CustomToastUtils.showShortToast("分享失败");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CustomToastUtils.showShortToast("分享取消");
        }
    };
    /**
     * Filled from the entity in showDetails and read by shareTo and the copy-link action.
     */
    private String shareTitle = "", shareImage = "", shareContent = "", shareUrl = "";
    private String courseId = "", customerService = "";
    /**
     * Each flag is compared with "1" both in showDetails, to choose button labels, and in onClick,
     * to choose the action.
     */
    private String isPay = "", isStudy = "", isVipEnjoy = "";
    /**
     * These are passed as extras to the book list, course list and information screens, and
     * onClick returns without navigating when a needed one is empty.
     */
    private String oneCategory = "", twoCategory = "", goodsCategoryId = "";
    private String listTitle = "课程列表";

    @Override
    public CourseDetailsContract.CourseDetailsPresenter createPresenter() {
        return new CourseDetailsPresenterImpl(context);
    }

    @Override
    public CourseDetailsContract.CourseDetailsView createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab4_course_details;
    }

    @Override
    public void initView() {
        // getStringExtra gives null when the intent has no "id" extra, and the value is passed on
        // unchanged to the presenter and fragments.
        courseId = getIntent().getStringExtra("id");
    }

    @Override
    public void initWidgets() {
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvTitle.setText("教学视频");
        mIvRight.setVisibility(View.VISIBLE);
        // This share icon is the mIvRight case in onClick, which opens the share popup.
        mIvRight.setImageResource(R.mipmap.icon_v2_title_share);
    }

    @Override
    public void initData() {
        // The list is cleared and existing fragments are reused, so a second initData call does
        // not add duplicate pages. After recreation the pager reuses the pages the manager
        // restored under their tags, so the fields take those.
        fragments.clear();
        // FragmentPagerAdapter files each page under a tag built as "android:switcher:" + pager id
        // + ":" + position. getItem is only asked for a position that has no fragment under that
        // tag, so without this lookup showDetails would push data into new fragments that are
        // never shown.
        Fragment restored0 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":0");
        Fragment restored1 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":1");
        Fragment restored2 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":2");
        if (detailsFragment == null) {
            detailsFragment = restored0 instanceof CourseDetailsFragment ? (CourseDetailsFragment) restored0 : new CourseDetailsFragment();
        }
        if (detailsTwoFragment == null) {
            detailsTwoFragment = restored1 instanceof CourseDetailsTwoFragment ? (CourseDetailsTwoFragment) restored1 : new CourseDetailsTwoFragment();
        }
        if (webFragment == null) {
            webFragment = restored2 instanceof WebViewFragment ? (WebViewFragment) restored2 : new WebViewFragment();
        }
        fragments.add(detailsFragment);
        fragments.add(detailsTwoFragment);
        fragments.add(webFragment);
        // Three pages with a limit of 3 keep every page created and attached, so switching tabs
        // never destroys a page or reloads the web page.
        mViewPager.setOffscreenPageLimit(fragments.size());

        // setupWithViewPager makes one tab per adapter page. The adapter has no page titles, so
        // the visible titles come only from the custom views set in initTabs.
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);

        // This must come after setupWithViewPager, since initTabs reads the tabs that call
        // created.
        initTabs(0);
    }

    /**
     * Gives each tab a custom title view, colours the tab at selectTab red and moves the pager
     * there, then adds a listener that recolours tabs as the selection changes. With initTabs(0),
     * tab 0 turns red and the pager shows page 0, while tabs 1 and 2 keep the layout's default
     * colour until one is first selected and then unselected.
     */
    private void initTabs(int selectTab) {
        selectedTab = null;
        for (int i = 0; i < tabTitles.length; i++) {
            // This relies on the tab count equalling tabTitles.length, which holds because
            // getCount returns that length.
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tablayout_nearby_layout);
            selectedTab = new TabHolder(tab.getCustomView());
            selectedTab.titleView.setText(tabTitles[i]);
            if (i == selectTab) {
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.red));
                mViewPager.setCurrentItem(i);
            }
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new holder wraps the tab's existing custom view, so the colour change lands on
                // the view that is shown.
                selectedTab = new TabHolder(tab.getCustomView());
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.red));
                // Keeps the pager in step when the user taps a tab. When a swipe caused the
                // selection, the pager is already at this position.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectedTab = new TabHolder(tab.getCustomView());
                // Only a tab that was once selected passes through here, so this grey is applied
                // lazily.
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.c_666));
            }
        });

        // Fixed mode: the three tabs share the width and never scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Looks up mTabTitle inside a tab's custom view. Nothing is cached, so each use builds a new
     * holder over the same view.
     */
    public class TabHolder {
        public TextView titleView;

        public TabHolder(View customView) {
            titleView = customView.findViewById(R.id.mTabTitle);
        }
    }

    public class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // After a restore the pager uses the fragments the manager found under their tags and
            // does not call this.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            // This must equal fragments.size(), or getItem would index past the list.
            return tabTitles.length;
        }
    }

    /**
     * Builds a new PopupWindow on each call and replaces sharePopup with it. It shows the
     * translucent overlay behind the popup and hides it again through the dismiss listener. A tap
     * on the popup's root layout or outside it closes the popup.
     */
    @SuppressLint("WrongConstant")
    private void showSharePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        final int popuWidth = LinearLayout.LayoutParams.MATCH_PARENT;
        final int popuHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
        sharePopup = new PopupWindow(contentView, popuWidth, popuHeight, true);
        RelativeLayout popupwindow = (RelativeLayout) contentView.findViewById(R.id.popupwindow);
        // The overlay is shown before the popup appears and is hidden only by the
        // OnDismissListener below.
        mViewTranslucent.setVisibility(View.VISIBLE);
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
            }
        });
        // A background drawable lets setOutsideTouchable close the popup on outside touches, and
        // transparent keeps it invisible.
        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        sharePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.showAtLocation(CourseDetailsActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopup.setAnimationStyle(R.style.popupAnimationBottom);

        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });

        sharePopup.update();
    }

    /**
     * Dismisses sharePopup first, so it assumes showSharePopup has already run. It then wraps the
     * stored share URL, title, image and description in a UMWeb and sends it to the given
     * platform. Progress, error and cancel are reported by the static shareListener.
     */
    private void shareTo(SHARE_MEDIA type) {
        sharePopup.dismiss();
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setThumb(new UMImage(context, shareImage));
        web.setDescription(shareContent);
        new ShareAction((Activity) context)
                .setPlatform(type)
                .setCallback(shareListener)
                .withMedia(web)
                .share();
    }

    /**
     * A null entity is ignored, so the screen keeps whatever it last showed.
     */
    @Override
    public void showDetails(CourseDetailsEntity entity) {
        if (entity != null) {
            customerService = entity.getKefu();

            ImageLoader.with(context).load(entity.getPic_url()).error(R.mipmap.icon_default_details_course).placeholder(R.mipmap.icon_default_details_course).into(mIvCover);
            mTvCourse_name.setText(entity.getCourse_name());
            mTvPay_amount.setText("¥" + entity.getPay_amount());
            mTvVipPrice.setText("¥" + entity.getVip_pay_amount());
            mTvStudy_num.setText(entity.getStudy_num() + "人已学");
            mTvCount.setText("共" + entity.getCount() + "期");

            oneCategory = entity.getOne_category();
            twoCategory = entity.getTwo_category();
            goodsCategoryId = entity.getGoods_category_id();
            isPay = entity.getIs_pay();   //是否已购买课程
            isStudy = entity.getIs_study();   //是否可学习
            isVipEnjoy = entity.getVip_enjoy();

            // The badge shows only when vip_enjoy is "1", the same test that chooses between the
            // two label groups below.
            tv_vip_enjoy.setVisibility(TextUtils.equals("1", isVipEnjoy) ? View.VISIBLE : View.GONE);
            // For example, vip_enjoy "1", not authorized, is_study "0" and pay_amount "30" give
            // the left button the text "30学币开通" and the right button "VIP享". mLayVipPrice is not
            // touched on that path, so it keeps its earlier visibility.
            if (TextUtils.equals("1", isVipEnjoy)) {
                //vip可体验
                if (App.isAuthorized() || isStudy.equals("1")) {
                    mTvVipBuy.setText("购买配套书籍");
                    mTvGoBuy.setText("查看考试信息");
                    mLayVipPrice.setVisibility(View.GONE);
                } else {
                    mTvVipBuy.setText(entity.getPay_amount() + "学币开通");
                    mTvGoBuy.setText("VIP享");
                }
            } else {
                // Outside the VIP trial, a paid course hides the VIP price row. An unpaid one
                // shows the row with labels chosen by is_study.
                if (isPay.equals("1")) {
                    mTvVipBuy.setText("购买正式课程");
                    mTvGoBuy.setText("查看配套书籍");
                    mLayVipPrice.setVisibility(View.GONE);
                } else {
                    if (isStudy.equals("1")) {
                        mTvVipBuy.setText("购买配套书籍");
                        mTvGoBuy.setText("查看考试信息");
                    } else {
                        // With a discount of "8", this reads "VIP购买享8折".
                        mTvVipBuy.setText("VIP购买享" + entity.getDiscount() + "折");
                        mTvGoBuy.setText("购买解锁全部");
                    }
                    mLayVipPrice.setVisibility(View.VISIBLE);
                }
            }

            // Only status "1" gives the updating label; any other value, null included, gives the
            // finished label.
            mTvStatus.setText(TextUtils.equals(entity.getStatus(), "1") ? "更新中" : "已完结");

            shareTitle = entity.getShare_title();
            shareContent = entity.getShare_contents();
            shareImage = entity.getShare_img();
            shareUrl = entity.getShare_url();

            // The same courseId read from the intent goes to both list fragments, together with
            // the course detail list and the study flag.
            detailsFragment.setData(entity.getCourse_detail_list(), courseId);
            detailsTwoFragment.setParams("", courseId, isStudy);
            webFragment.loadUrl(entity.getCourse_contents_url());
        }
    }

    /**
     * Takes the result code of an order. "0" shows a success toast and reloads the details. "3"
     * opens a dialog whose confirm button goes to RechargeActivity. Any other code shows msg as a
     * toast.
     */
    @Override
    public void setParams(String code, String msg) {
        if (TextUtils.equals(code, "0")) {
            CustomToastUtils.showShortToast("支付成功");
            // The reload brings back new is_pay and is_study values, so showDetails swaps the
            // button labels and onClick then takes the paid or studyable branch.
            presenter.loadCourseDetails(courseId);
        } else if (TextUtils.equals(code, "3")) {
            ConfirmDialog confirmDialog = new ConfirmDialog(context, "", "学币不足 请先充值");
            confirmDialog.setCancelText("取消");
            confirmDialog.setConfirmText("去充值");
            confirmDialog.setCancelListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            confirmDialog.setConfirmListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    navigateTo(RechargeActivity.class);
                }
            });
            confirmDialog.show();
        } else {
            CustomToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void showPurchaseSuccess() {

    }

    /**
     * Dispatches on view id. The two buy buttons repeat the flag tests of showDetails, so each
     * action matches the label shown. Each early return ends onClick at once, since nothing
     * follows the switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvRight: //分享
                showSharePopup();
                break;
            case R.id.mTvWxFriend://微信好友
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.mTvWxCircle://朋友圈
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.mTvCopy://复制链接
                // Copies the stored share URL as plain text and then closes the popup, which again
                // assumes the popup exists.
                ClipboardManager myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("Label", shareUrl);
                myClipboard.setPrimaryClip(myClip);
                CustomToastUtils.showShortToast("已复制到剪切板");
                sharePopup.dismiss();
                break;
            case R.id.mTvService://在线客服
                // Opens the web view at ApiClient.siteUrl plus a fixed path.
                startActivity(new Intent(context, MyWebViewActivity.class).putExtra("url", ApiClient.siteUrl + "/m/index/get_kefu"));
                break;
            case R.id.mTvVipBuy://vip
                // Both buy buttons send a logged-out user to LoginActivity with a toast. When the
                // user comes back, onResume reloads the details.
                if (App.isLoggedIn()) {
                    if (TextUtils.equals(isVipEnjoy, "1")) {
                        // In the VIP trial, an authorized or studyable user goes to the book list
                        // for goodsCategoryId. Otherwise an order is created for the course.
                        if (App.isAuthorized() || isStudy.equals("1")) {
                            if (TextUtils.isEmpty(goodsCategoryId)) {
                                return;
                            }
                            startActivity(new Intent(context, BookListActivity.class).putExtra("three_id", goodsCategoryId));
                        } else {
                            // The order outcome arrives later through setParams.
                            presenter.createOrder(courseId);
                        }
                    } else {
                        // A paid course opens the course list for oneCategory under listTitle.
                        if (isPay.equals("1")) {
                            if (TextUtils.isEmpty(oneCategory)) {
                                return;
                            }
                            startActivity(new Intent(context, CourseListActivity.class).putExtra("title", listTitle).putExtra("one_id", oneCategory));
                        } else {
                            if (isStudy.equals("1")) {
                                if (TextUtils.isEmpty(goodsCategoryId)) {
                                    return;
                                }
                                startActivity(new Intent(context, BookListActivity.class).putExtra("three_id", goodsCategoryId));
                            } else {
                                // For an unpaid course that cannot be studied, authorized users go
                                // to GoBuyActivity with the course id. Others are handed to
                                // JumpUtils.jumpByType with type "888".
                                if (App.isAuthorized()) {
                                    startActivity(new Intent(context, GoBuyActivity.class).putExtra("id", courseId));
                                } else {
                                    JumpUtils.jumpByType(context, "888", "", "");
                                }
                            }
                        }
                    }
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.mTvGoBuy://购买
                if (App.isLoggedIn()) {
                    // In the VIP trial, an authorized or studyable user opens the information
                    // screen, which needs both oneCategory and twoCategory. Anyone else goes
                    // through jumpByType "888".
                    if (TextUtils.equals(isVipEnjoy, "1")) {
                        if (App.isAuthorized() || isStudy.equals("1")) {
                            if (TextUtils.isEmpty(oneCategory) || TextUtils.isEmpty(twoCategory)) {
                                return;
                            }
                            startActivity(new Intent(context, InformationActivity.class).putExtra("id", oneCategory).putExtra("two_id", twoCategory));
                        } else {
                            JumpUtils.jumpByType(context, "888", "", "");
                        }
                    } else {
                        // A paid course opens the book list for goodsCategoryId.
                        if (isPay.equals("1")) {
                            if (TextUtils.isEmpty(goodsCategoryId)) {
                                return;
                            }
                            //跳转书籍列表
                            startActivity(new Intent(context, BookListActivity.class).putExtra("three_id", goodsCategoryId));
                        } else {
                            if (isStudy.equals("1")) {
                                //可学习状态，点击直接跳转考试资讯
                                if (TextUtils.isEmpty(oneCategory) || TextUtils.isEmpty(twoCategory)) {
                                    return;
                                }
                                startActivity(new Intent(context, InformationActivity.class).putExtra("id", oneCategory).putExtra("two_id", twoCategory));
                            } else {
                                //非可学习状态，跳转购买页
                                startActivity(new Intent(context, GoBuyActivity.class).putExtra("id", courseId));
                            }
                        }
                    }
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void showError(int type) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first show and on each return from another screen, such as login, recharge
        // or purchase, so the stored flags and labels are fetched again every time.
        presenter.loadCourseDetails(courseId);
    }
}
