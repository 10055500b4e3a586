/*
 * Plays one video in a full-screen, screen-on activity through a SuperPlayerView, taking the URL
 * from the launching intent's "video_url" extra. initWidgets sets the window flags, writes player
 * settings onto the shared SuperPlayerGlobalConfig singleton and creates the SuperPlayerModel.
 * initData then fills that model and starts playback, so initWidgets must run first. initView
 * hides the toolbar while the player is full screen and shows it again afterwards. The lifecycle
 * overrides forward pause, resume and destroy to the player.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.video;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class V3AnswerVideoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    /**
     * Created in initWidgets and reused by every playVideo call; null until then.
     */
    private SuperPlayerModel playerModel;
    @BindView(R.id.superPlayerView)
    public SuperPlayerView mSuperPlayerView;

    /**
     * Overwrites the shared model's title and url, then hands the whole model to the player.
     */
    private void playVideo(String title, String mVideoUrl) {
        playerModel.title = title;
        playerModel.url = mVideoUrl;
        mSuperPlayerView.playWithModel(playerModel);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; clicks from any other view are ignored.
        if (v.getId() == R.id.mIvBack) {
            finish();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a view that was never bound; resetPlayer runs when the activity
        // goes away.
        if (mSuperPlayerView != null) {
            mSuperPlayerView.resetPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSuperPlayerView != null) {
            // Forwarding pause here, and resume below, keeps playback in step with the activity's
            // visibility.
            mSuperPlayerView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSuperPlayerView != null) {
            mSuperPlayerView.onResume();
        }
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is absent, and that null is passed on to the
        // model unchanged.
        String video_url = getIntent().getStringExtra("video_url");
        playVideo("视频解析", video_url);


    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).keyboardEnable(true).statusBarDarkFont(false, 0.2f).navigationBarColor(R.color.white).init();
    }

    @Override
    public void initView() {
        mSuperPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                // Hiding the toolbar gives the full-screen player the whole window;
                // onStopFullScreenPlay shows it again.
                mToolbar.setVisibility(View.GONE);
            }

            @Override
            public void onStopFullScreenPlay() {
                mToolbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickFloatCloseBtn() {

            }

            @Override
            public void onClickSmallReturnBtn() {

            }

            @Override
            public void onStartFloatWindowPlay() {

            }
        });

    }

    @Override
    public void initWidgets() {

        //启动全面屏适配
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Passing the same flag as both value and mask sets FLAG_FULLSCREEN without touching the
        // other window flags.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //悬浮窗开启
        SuperPlayerGlobalConfig.getInstance().enableFloatWindow  = true;
        //悬浮窗口小窗口播放时的位置和宽高
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();

        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        // These settings are written to a singleton, so they are not tied to this view and outlive
        // this activity.
        SuperPlayerGlobalConfig.getInstance().floatViewRect = rect;
        SuperPlayerGlobalConfig.getInstance().maxCacheItem = 5;

        //硬件加速
        SuperPlayerGlobalConfig.getInstance().enableHWAcceleration = true;
        SuperPlayerGlobalConfig.getInstance().renderMode = 1;
        // Must exist before initData calls playVideo, which writes into it.
        playerModel = new SuperPlayerModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_v3_answer_video;
    }

}
