/*
 * Shows a test screen that combines a fixed pie chart, a half-expanded bottom sheet, a web page, a
 * list of twenty placeholder rows and an audio player that plays from a network URL. The player is
 * prepared asynchronously in initWidgets. Once it is prepared, the seek bar's maximum becomes the
 * track length in milliseconds, and a handler runnable polls the player every 500 ms to move the
 * seek bar and the time label. The buttons, the seek bar and a speed spinner all act on the same
 * MediaPlayer, and onDestroy releases it and stops the polling.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.answer;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.main.tab2.adapter.AnswerTestSubAdapter;
import com.talvador.edu.widget.CustomPieChart;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class V3TestActivity extends BaseActivity {
    private CustomPieChart pieChart;
    private static final String AUDIO_URL = "https://media.example/static/upload/20211009/1633767538506.mp3";

    private MediaPlayer mediaPlayer;
    /**
     * Set only in onPrepared; play clicks and speed changes are ignored until it is true.
     */
    private boolean isPrepared;
    private Handler handler = new Handler();
    private SeekBar seekBar;
    private TextView currentTimeView;
    private Spinner speedSpinner;
    /**
     * Indexed by spinner position, so its order must match speedsLabels in initWidgets: position 2
     * is 1.0f.
     */
    private final float[] speeds = {0.5f, 0.8f, 1.0f, 1.2f, 1.5f, 2.0f};
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int cur = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(cur);
                String curStr = formatMillis(cur);
                currentTimeView.setText(curStr + " / " + formatMillis(mediaPlayer.getDuration()));
            }
            // The runnable reposts itself whether or not audio is playing, so polling continues
            // while paused. It stops only when progressRunnable is removed in onCompletion,
            // startProgressUpdates or onDestroy.
            handler.postDelayed(this, 500);
        }
    };

    /**
     * Splits milliseconds into whole minutes and leftover seconds, and minutes are not wrapped
     * into hours. For 75,000 ms this gives 1 minute and 75 - 60 = 15 seconds, so "01:15";
     * 3,725,000 ms gives "62:05".
     */
    private String formatMillis(int millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format("%02d:%02d", minutes, seconds);
    }

    private void preparePlayer() {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(AUDIO_URL);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "无法加载音频: " + e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        // prepareAsync returns at once, and the prepared callback later sets isPrepared and the
        // seek bar's range. On a setDataSource failure the method returns early, leaving a player
        // that is never prepared.
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(mp -> onPrepared(mp));
        mediaPlayer.setOnCompletionListener(mp -> onCompletion(mp));
    }

    private void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        Toast.makeText(this, "准备完成，可以播放", Toast.LENGTH_SHORT).show();
        // Seek bar progress is measured in milliseconds, which lets the runnable and
        // onProgressChanged pass positions straight between the player and the bar.
        seekBar.setMax(mp.getDuration());
        startProgressUpdates();
    }

    private void onCompletion(MediaPlayer mp) {
        Toast.makeText(this, "播放完成", Toast.LENGTH_SHORT).show();
        // Stops polling at the end of the track; pressing play again calls startProgressUpdates to
        // resume it.
        handler.removeCallbacks(progressRunnable);
    }

    private void onPlayClick(View v) {
        if (mediaPlayer != null && isPrepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            startProgressUpdates();
        }
    }

    private void onPauseClick(View v) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    private void onRewindClick(View v) {
        // Steps back 10,000 ms, clamped at zero: from 7,000 ms, 7,000 - 10,000 = -3,000, which
        // becomes 0.
        int newPos = Math.max(mediaPlayer.getCurrentPosition() - 10000, 0);
        mediaPlayer.seekTo(newPos);
        currentTimeView.setText(formatMillis(newPos));
    }

    private void onFastForwardClick(View v) {
        // Steps forward 10,000 ms, capped at the duration: at 55,000 ms of a 60,000 ms track,
        // 65,000 becomes 60,000.
        int newPos = Math.min(mediaPlayer.getCurrentPosition() + 10000, mediaPlayer.getDuration());
        mediaPlayer.seekTo(newPos);
        currentTimeView.setText(formatMillis(newPos));
    }

    private void applyPlaybackSpeed(float speed) {
        // PlaybackParams exist from API 23 (Build.VERSION_CODES.M); older devices only get a toast
        // and keep normal speed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams params = mediaPlayer.getPlaybackParams();
                params.setSpeed(speed);
                mediaPlayer.setPlaybackParams(params);
            } catch (Exception e) {
                Toast.makeText(this, "设置倍速失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "倍速功能需要 Android 6.0 及以上", Toast.LENGTH_SHORT).show();
        }
    }

    private void startProgressUpdates() {
        // Removing any pending copy first keeps a single runnable queued, so repeated calls from
        // onPrepared and onPlayClick don't make polling run faster.
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // stop is called only while playing, and release then frees the player in either
            // state.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        handler.removeCallbacks(progressRunnable);
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initWidgets() {
        pieChart = findViewById(R.id.customChart);
        // The three fixed percentages add up to 100.
        pieChart.setPercent(20.0f, 45.0f, 35.0f);
        LinearLayout bottomSheet = findViewById(R.id.bottom_sheet);
        BottomSheetBehavior<LinearLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }
        });
        WebView mWbQuestion_stem_more = findViewById(R.id.mWbQuestion_stem_more);
        mWbQuestion_stem_more.loadUrl("http://uat.example/m/index/question_stem1?id=29565&bg=" + "cn");
        RecyclerView rv_sub_list = findViewById(R.id.rv_sub_list);
        rv_sub_list.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter answerSubAdapter = new AnswerTestSubAdapter(null);
        rv_sub_list.setAdapter(answerSubAdapter);
        // 模拟数据列表
        List<CategoryEntity> subList = new ArrayList<>();
        // Builds twenty placeholder rows whose second constructor argument is the index as text,
        // "0" to "19".
        for (int i = 0; i < 20; i++) {
            CategoryEntity cItem = new CategoryEntity("", i + "");
            subList.add(cItem);
        }
        answerSubAdapter.setList(subList);
        Button playBtn = findViewById(R.id.btn_play);
        Button pauseBtn = findViewById(R.id.btn_pause);
        Button rewindBtn = findViewById(R.id.btn_rewind);
        Button ffBtn = findViewById(R.id.btn_fast_forward);
        seekBar = findViewById(R.id.seekBar);
        currentTimeView = findViewById(R.id.tv_current_time);
        speedSpinner = findViewById(R.id.spinner_speed);

        // 初始化倍速Spinner
        String[] speedsLabels = {"0.5x", "0.8x", "1.0x", "1.2x", "1.5x", "2.0x"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, speedsLabels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        speedSpinner.setAdapter(adapter);
        // Position 2 selects the 1.0x label, which matches speeds[2].
        speedSpinner.setSelection(2);

        // Called after seekBar and currentTimeView are assigned, because onPrepared and the
        // runnable both use them.
        preparePlayer();

        playBtn.setOnClickListener(v -> onPlayClick(v));
        pauseBtn.setOnClickListener(v -> onPauseClick(v));
        rewindBtn.setOnClickListener(v -> onRewindClick(v));
        ffBtn.setOnClickListener(v -> onFastForwardClick(v));

        // SeekBar 操作进度
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player; setProgress calls from the runnable report
                // fromUser as false and so don't seek back into the track.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                    currentTimeView.setText(formatMillis(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // 倍速调节
        speedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection made before preparation is ignored, and it is not reapplied once the
                // player is prepared.
                if (isPrepared) {
                    applyPlaybackSpeed(speeds[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Returning null from both factories leaves this activity without a presenter or a
        // contract view.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_v3_test;
    }
}
