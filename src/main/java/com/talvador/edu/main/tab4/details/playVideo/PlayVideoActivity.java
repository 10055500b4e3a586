/*
 * Shows a course's episode list with a video player. initData reads the course id and the selected
 * video id from the intent and asks the presenter to load the course details, which come back in
 * showDetails. showDetails marks and plays the episode whose id matches videoId, fills the list
 * adapter and stores the share fields. Tapping another unlocked episode moves the selection, plays
 * that episode and reports the view through recordPlay. initWidgets creates the list adapter and
 * the shared player model, which must exist before initView or showDetails uses them. A bottom
 * popup offers to share the stored link through the Umeng share API or to copy it to the
 * clipboard.
 */
package com.talvador.edu.main.tab4.details.playVideo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.CourseDetailsEntity;
import com.talvador.edu.main.tab4.adapter.PlayVideoAdapter;
import com.talvador.edu.main.tab4.details.CourseDetailsContract;
import com.talvador.edu.main.tab4.details.CourseDetailsPresenterImpl;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Acts as both the activity and the CourseDetailsView, so presenter results such as the loaded
 * details arrive directly in this instance's callbacks.
 */
public class PlayVideoActivity extends BaseActivity<CourseDetailsContract.CourseDetailsView, CourseDetailsContract.CourseDetailsPresenter> implements CourseDetailsContract.CourseDetailsView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvCourse_name)
    public TextView mTvCourse_name;
    @BindView(R.id.mTvDiscounts)
    public TextView mTvDiscounts;
    @BindView(R.id.mTvCount)
    public TextView mTvCount;
    @BindView(R.id.mTvUser_id)
    public TextView mTvUser_id;
    @BindView(R.id.superPlayerView)
    public SuperPlayerView mSuperPlayerView;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mViewTranslucent)
    public View mViewTranslucent;
    /**
     * A single model instance is reused for every episode; playCourse overwrites its title and url
     * before each playWithModel call.
     */
    private SuperPlayerModel playerModel;

    private PlayVideoAdapter adapter;
    /**
     * sharePopup is built anew on every showSharePopup call and is used afterwards by shareTo and
     * the copy action.
     */
    private PopupWindow sharePopup, popupWindow;
    private String tag = "PlayVideoActivity";
    /**
     * Id of the currently selected episode. It is compared against item ids to choose what plays
     * and to ignore taps on the episode already playing, and recordPlay sends it to the presenter.
     */
    private String videoId = "";

    /**
     * These are filled from the loaded details in showDetails; until then, sharing and copying use
     * these empty defaults.
     */
    private String shareTitle = "", shareImg = "", shareContent = "", shareUrl = "";

    @Override
    public CourseDetailsContract.CourseDetailsPresenter createPresenter() {
        return new CourseDetailsPresenterImpl(context);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Runs when the presenter delivers course details. Each item whose id equals videoId is marked
     * selected and played, so a null video_id extra means nothing starts playing. The list is
     * handed to the adapter only when it is non-empty, while the count label and share fields are
     * set whenever data is non-null.
     */
    @Override
    public void showDetails(CourseDetailsEntity data) {
        if (data != null) {
            if (data.getCourse_detail_list() != null && data.getCourse_detail_list().size() > 0) {
                for (int i = 0; i < data.getCourse_detail_list().size(); i++) {
                    if (data.getCourse_detail_list().get(i).getId().equals(videoId)) {
                        data.getCourse_detail_list().get(i).setSelect(true);
                        playCourse(data.getCourse_detail_list().get(i).getTitle(), data.getCourse_detail_list().get(i).getDuration(), data.getCourse_detail_list().get(i).getDetail_url());
                    }
                }
                // Items already carry their selection flag at this point, so the highlighted row
                // is drawn on first display.
                adapter.setList(data.getCourse_detail_list());
            }
            mTvCount.setText("共" + data.getCount() + "期");
            shareTitle = data.getShare_title();
            shareContent = data.getShare_contents();
            shareImg = data.getShare_img();
            shareUrl = data.getShare_url();
        }
    }

    @Override
    public void showPurchaseSuccess() {

    }

    @Override
    public void setParams(String code, String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab4_play_video;
    }

    @Override
    public void initData() {
        // Both extras come from the launching intent: id chooses the course to load and video_id
        // chooses the episode to start. Either one is null when its extra is absent.
        String id = getIntent().getStringExtra("id");
        videoId = getIntent().getStringExtra("video_id");
        // The details arrive later, in showDetails.
        presenter.loadCourseDetails(id);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public void initView() {
        // Hides the toolbar while the player is full screen and restores it when full screen ends;
        // the other callbacks only log.
        mSuperPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                Log.e(tag, "onStartFullScreenPlay");
                mToolbar.setVisibility(View.GONE);

            }

            @Override
            public void onStopFullScreenPlay() {
                Log.e(tag, "onStopFullScreenPlay");
                mToolbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickFloatCloseBtn() {
                Log.e(tag, "onClickFloatCloseBtn");
            }

            @Override
            public void onClickSmallReturnBtn() {
                Log.e(tag, "onClickSmallReturnBtn");
            }

            @Override
            public void onStartFloatWindowPlay() {
                Log.e(tag, "onStartFloatWindowPlay");
            }
        });

        // Uses adapter, which is assigned only in initWidgets; if initView ran first, this call
        // would throw a NullPointerException.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The parameter adapter shadows the field, which is why the field is reached
                // further down through PlayVideoActivity.this.
                List<CourseDetailsEntity.CourseDetailListBean> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Rapid repeat taps are dropped whenever ClickUtils.isFastClick reports
                        // true.
                        if (ClickUtils.isFastClick()) return;
                        // Items whose is_see value is "2" are locked: a toast asks the user to buy
                        // the course first, and nothing plays.
                        if (data.get(position).getIs_see().equals("2")) {
                            CustomToastUtils.showShortToast("请先购买再解锁该课程");
                            return;
                        }
                        // Tapping the episode that is already playing does nothing, which avoids
                        // restarting it and recording the view twice.
                        if (data.get(position).getId().equals(videoId)) return;
                        // Clears every flag first so that exactly one row ends up selected.
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelect(false);
                        }
                        data.get(position).setSelect(true);
                        // videoId must be updated before playCourse, because recordPlay reports
                        // whatever videoId holds at that moment.
                        videoId = data.get(position).getId();
                        playCourse(data.get(position).getTitle(), data.get(position).getDuration(), data.get(position).getDetail_url());
                        // Redraws the whole list so both the previously selected row and the newly
                        // selected row refresh.
                        PlayVideoActivity.this.adapter.notifyDataSetChanged();
                        break;
                }

            }
        });
    }

    @Override
    public void initWidgets() {

        mTvUser_id.setText("用户id：" + AppPreferences.requireInstance().getUserId());
        // Keeps the screen on during playback and hides the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // These values are written to the player's shared global config instance, not to this view
        // alone.
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        prefs.enableFloatWindow = true;

        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        // The floating window rectangle starts at the origin and is 810 by 540, a 3:2 shape.
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;
        prefs.maxCacheItem = 5;
        prefs.enableHWAcceleration = true;
        prefs.renderMode = 1;

        playerModel = new SuperPlayerModel();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no items; showDetails supplies the list later through setList.
        adapter = new PlayVideoAdapter(null);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public CourseDetailsContract.CourseDetailsView createView() {
        return this;
    }

    /**
     * Shows the episode title and duration, points the shared model at the new url and starts
     * playback, then records a view for the current videoId.
     */
    private void playCourse(String title, String duration, String url) {
        mTvCourse_name.setText(title);
        mTvDiscounts.setText("时长：" + duration);
        playerModel.title = title;
        playerModel.url = url;
        mSuperPlayerView.playWithModel(playerModel);
        recordPlay();
    }

    @Override
    public void showError(int state) {

    }

    /**
     * Collects only the permissions not yet granted, out of CAMERA and WRITE_EXTERNAL_STORAGE, and
     * requests them together with request code 100. Below API 23 (M) permissions are granted at
     * install time, so nothing is checked.
     */
    private void requestCameraAndStorage() {
        //判断当前Activity是否已经获得了该权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(PlayVideoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (ContextCompat.checkSelfPermission(PlayVideoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissionList.size() == 0) {

            } else {
                ActivityCompat.requestPermissions(PlayVideoActivity.this, permissionList.toArray(new String[]{}), 100);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSuperPlayerView.resetPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the activity lifecycle so the player pauses in the background and resumes along
        // with the activity.
        mSuperPlayerView.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        mSuperPlayerView.onResume();

    }

    @Override
    public void onClick(View v) {
        // A single handler covers the back button, the share button and the share popup's entries;
        // each popup entry closes the popup as part of its action.
        switch (v.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mIvShare:
                showSharePopup();
                break;
            case R.id.mTvWxFriend:
                shareTo(SHARE_MEDIA.WEIXIN);

                break;
            case R.id.mTvWxCircle:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);

                break;
            case R.id.mTvCopy:
                // Puts shareUrl on the clipboard as plain text, confirms with a toast, then closes
                // the popup.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪切板里
                cm.setPrimaryClip(ClipData.newPlainText("Label", shareUrl));
                CustomToastUtils.showShortToast("已复制到剪切板");
                sharePopup.dismiss();
                break;
        }
    }

    /**
     * Inflates a new share sheet on each call and shows it at the bottom of the window, with the
     * translucent overlay visible until the sheet is dismissed. Tapping the sheet's root layout,
     * or tapping outside the sheet, closes it.
     */
    @SuppressLint("WrongConstant")
    private void showSharePopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        // true makes the popup focusable.
        sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RelativeLayout popupLayout = (RelativeLayout) view.findViewById(R.id.popupwindow);

        // The overlay is shown here and hidden only by the dismiss listener below, so every way of
        // dismissing the sheet also clears the overlay.
        mViewTranslucent.setVisibility(View.VISIBLE);
        popupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
            }
        });
        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        sharePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 软件盘出现，布局显示位置上移
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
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
     * Closes the popup, then shares a web link to the given platform, built from the share fields
     * that showDetails loaded; progress is reported through shareListener.
     */
    private void shareTo(SHARE_MEDIA share_media) {

        sharePopup.dismiss();
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setThumb(new UMImage(context, shareImg));  //缩略图
        web.setDescription(shareContent);//描述
        new ShareAction((Activity) context)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .withMedia(web)
                .share();
    }


    /**
     * Static, so one listener serves every share. It shows toasts for start, error and cancel,
     * logs the error message when one is present, and does nothing on success.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            CustomToastUtils.showShortToast("正在打开分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            CustomToastUtils.showShortToast("分享失败");
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());

            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            CustomToastUtils.showShortToast("分享取消");

        }
    };

    /**
     * Reports the current videoId to the presenter as watched; called at the end of every
     * playCourse.
     */
    private void recordPlay() {
        presenter.watchCourse(videoId);
    }

}
