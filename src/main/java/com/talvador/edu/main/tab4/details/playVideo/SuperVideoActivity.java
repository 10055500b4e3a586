/*
 * Plays one fixed sample video full screen, with no presenter or view contract, since
 * createPresenter and createView both return null. initWidgets requests any missing camera and
 * storage permissions, configures the shared player settings and starts playback straight away.
 * The player follows the activity's pause, resume and destroy, and its small return button closes
 * the activity.
 */
package com.talvador.edu.main.tab4.details.playVideo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw BaseActivity type, so no presenter or view type is bound.
 */
public class SuperVideoActivity extends BaseActivity {
    @BindView(R.id.superPlayerView)
    public SuperPlayerView mSuperPlayerView;

    private String tag = "SuperVideoActivity";
    private String videoId = "";

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mSuperPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                Log.e(tag, "onStartFullScreenPlay");
            }

            @Override
            public void onStopFullScreenPlay() {
                Log.e(tag, "onStopFullScreenPlay");
            }

            @Override
            public void onClickFloatCloseBtn() {
                Log.e(tag, "onClickFloatCloseBtn");
            }

            @Override
            public void onClickSmallReturnBtn() {
                Log.e(tag, "onClickSmallReturnBtn");
                // This is the only player callback that ends the activity; the others just log.
                finish();
            }

            @Override
            public void onStartFloatWindowPlay() {
                Log.e(tag, "onStartFloatWindowPlay");
            }
        });
    }

    @Override
    public void initWidgets() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Permission requests are answered asynchronously, and the playback below starts without
        // waiting for the result.
        requestCameraAndStorage();
        videoId=getIntent().getStringExtra("id");
        // Writes the same float-window, cache and rendering values as PlayVideoActivity into the
        // single shared config instance.
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        prefs.enableFloatWindow = true;

        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;
        prefs.maxCacheItem = 5;
        prefs.enableHWAcceleration = true;
        prefs.renderMode = 1;

        // Plays a fixed test title and url; nothing read from the intent affects playback.
        SuperPlayerModel mSuperPlayerModel = new SuperPlayerModel();
        mSuperPlayerModel.title = "测试";
        mSuperPlayerModel.url = "https://vod.example/sample/video.mp4";
        mSuperPlayerView.playWithModel(mSuperPlayerModel);
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab4_super_video;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSuperPlayerView.release();
        mSuperPlayerView.resetPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        mSuperPlayerView.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        mSuperPlayerView.onResume();

    }

    /**
     * The same check as in PlayVideoActivity: only missing permissions are requested, with request
     * code 100, and only on API 23 and above.
     */
    private void requestCameraAndStorage() {
        //判断当前Activity是否已经获得了该权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(SuperVideoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (ContextCompat.checkSelfPermission(SuperVideoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissionList.size() == 0) {

            } else {
                ActivityCompat.requestPermissions(SuperVideoActivity.this, permissionList.toArray(new String[]{}), 100);
            }
        }
    }


}
