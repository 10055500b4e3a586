/*
 * Binds each question row of a RecyclerView to one of three layouts chosen by the entity's id: a
 * single-choice option list, a short-answer box with a submit button, or a page with a draggable
 * bottom sheet of follow-up options, where id "5" also carries an audio player. Titles and option
 * lists are rebuilt inside convert on every bind, so a selection made in a row's nested list lasts
 * only until that row is rebound. One MediaPlayer is shared by all rows, and playingHolder records
 * which row owns it. Each CategoryEntity keeps its own speed, position and a state code (0
 * stopped, 1 playing, 2 paused) so a recycled row can be redrawn. Playback runs in order:
 * togglePlayback saves and releases any old player, preparePlayer builds a new one asynchronously,
 * and onPrepared seeks, starts and launches the 500 ms progress loop.
 */
package com.talvador.edu.main.tab2.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.popupWindow.CategoryPopup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AnswerTestAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    /**
     * The one player shared by every audio row, null whenever nothing is loaded; the seek,
     * progress and toggle code checks for null before using it.
     */
    private MediaPlayer player;
    /**
     * Row that currently owns the player. togglePlayback compares holders by identity to choose
     * between pause/resume and loading anew, and its adapter position tells savePlaybackAndRelease
     * which entity gets the saved progress.
     */
    private BaseViewHolder playingHolder;
    /**
     * False from player creation until onPrepared runs. The resume branch requires it, so a tap
     * during the async prepare does nothing. It stays true after completion, which lets the next
     * tap resume through start().
     */
    private boolean playerPrepared;
    /**
     * Runs the progress loop; stopProgressUpdates cancels it through removeCallbacks on
     * progressRunnable.
     */
    private Handler handler = new Handler();
    /**
     * The latest progress loop. It is replaced on each start, so only the newest chain can be
     * removed.
     */
    private Runnable progressRunnable;
    /**
     * Shown after each row's number as "/total". It is read only at bind and stays 0 until
     * setTotalCount is called.
     */
    private int totalCount = 0;

    /**
     * Handed to CategoryPopup when the speed menu opens.
     */
    private Activity activity;

    public AnswerTestAdapter(List<CategoryEntity> solveList, Activity activity) {
        super(R.layout.item_tab2_v3_answer_test, solveList);
        this.activity = activity;
    }

    /**
     * 定义一个点击事件的接口
     */
    private OnSubmitListener submitListener;

    /**
     * Receives the adapter position of a short-answer row and the fixed limit 50. It fires only
     * after the answer box was found non-empty.
     */
    public interface OnSubmitListener {
        void onSubmit(int position, int limit);
    }

    /**
     * Holds one listener at a time; with none set, submit taps stop after the empty check.
     */
    public void setSubmitListener(OnSubmitListener clickListener) {
        this.submitListener = clickListener;
    }

    // 格式化时间显示
    private String formatTime(long milliseconds) {
        // Minutes are not wrapped at an hour: 125000 ms gives "02:05", and 3725000 ms gives
        // "62:05".
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) % 60);
    }

    /**
     * The caller must release any previous player first, because the field is overwritten here
     * without a release.
     */
    private void preparePlayer(BaseViewHolder holder, CategoryEntity category) {
        try {
            player = new MediaPlayer();
            // Reset so the resume branch of togglePlayback stays blocked until this new player
            // reports prepared.
            playerPrepared = false;
            // This is the step that can raise IOException. When it does, the catch restores the
            // play icon and releases the half-built player, and playingHolder keeps its earlier
            // value because the assignment below is skipped.
            player.setDataSource(category.getAudioUrl());
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // Preparation finishes later. The listeners set next capture this holder and category,
            // so onPrepared and onCompletion update exactly this row and entity.
            player.prepareAsync();
            player.setOnPreparedListener(mp -> onPrepared(holder, category, mp));
            player.setOnCompletionListener(mp -> onCompletion(holder, category, mp));


            // Set only after setup succeeded, so further taps on this holder are treated as pause
            // or resume.
            playingHolder = holder;
        } catch (IOException e) {
            e.printStackTrace();
            CustomToastUtils.showShortToast("播放失败");
            holder.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_play);
            releasePlayer();
        }
    }

    /**
     * Handler for the play button; the tapped view is not used.
     */
    private void onPlayButtonClick(BaseViewHolder holder, CategoryEntity category, View v) {
        togglePlayback(holder, category);
    }

    private void onPrepared(BaseViewHolder holder, CategoryEntity category, MediaPlayer mp) {
        Log.d("AudioAdapter", "MediaPlayer prepared");
        playerPrepared = true;
        SeekBar seekBar = holder.getView(R.id.seekBar);
        // The SeekBar range is the duration in ms, so progress values written by
        // updateProgressViews and user drags map directly onto seekTo positions.
        seekBar.setMax(mp.getDuration());

        // Speed is set before start so playback begins at the entity's saved rate.
        applyPlaybackSpeed(category.getPlaybackSpeed());
        // The saved position is clamped to the duration: with 95000 saved and a 90000 ms track it
        // seeks to 90000, and with 0 saved it starts from the beginning.
        long position = Math.min(category.getPlaybackPosition(), mp.getDuration());
        mp.seekTo((int) position);
        mp.start();
        holder.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_stop);
        // State 1 is the value bindAudioState checks to show the stop icon after a rebind.
        category.setPlaybackState(1);
        startProgressUpdates(holder);
        Log.d("AudioAdapter", "开始播放，位置: " + position);
    }

    /**
     * The player is not released here and playerPrepared stays true, so the next tap on this row
     * goes through the resume branch of togglePlayback, not preparePlayer.
     */
    private void onCompletion(BaseViewHolder holder, CategoryEntity category, MediaPlayer mp) {
        Log.d("AudioAdapter", "播放完成");

        // 重置UI状态
        holder.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_play);
        category.setPlaybackState(0);
        // Zeroed so a later prepare for this entity, after another row has taken the player,
        // starts from the beginning.
        category.setPlaybackPosition(0);

        stopProgressUpdates();
    }

    /**
     * Jumps 10 s ahead, clamped to the duration (85000 of 90000 gives 90000), then refreshes the
     * views at once because the 500 ms loop does not run while paused.
     */
    private void onForwardClick(BaseViewHolder holder, View v) {
        if (player != null) {
            int duration = player.getDuration();
            player.seekTo(Math.min(player.getCurrentPosition() + 10000, duration));
            updateProgressViews(holder);
        }
    }

    private void onRewindClick(BaseViewHolder holder, View v) {
        if (player != null) {
            // Jumps 10 s back, floored at zero: a position of 4000 ms becomes 0.
            player.seekTo(Math.max(player.getCurrentPosition() - 10000, 0));
            updateProgressViews(holder);
        }
    }

    /**
     * 保存当前播放进度并释放播放器资源
     */
    private void savePlaybackAndRelease() {
        // With no player, only playingHolder is cleared. That also drops a holder assigned in
        // convert while nothing was loaded.
        if (player != null) {
            boolean wasPlaying = player.isPlaying();
            // Only a player that is still playing contributes its current position. Otherwise the
            // item keeps the position it already has.
            long position = wasPlaying ? player.getCurrentPosition() : 0;
            // Read before releasing. A value of -1 (no holder, or a holder no longer bound) fails
            // the range check below, so no entity is touched.
            int prevPos = playingHolder != null ? playingHolder.getAdapterPosition() : -1;

            releasePlayer();
            Log.d("AudioAdapter", "释放播放器，位置: " + position + ", 正在播放: " + wasPlaying);

            // Bounds check against the current data list before indexing into it.
            if (prevPos >= 0 && prevPos < getData().size()) {
                CategoryEntity prevCategory = getData().get(prevPos);
                if (wasPlaying) {
                    prevCategory.setPlaybackPosition(position);
                }
                // A row playing at 30000 ms that loses the player stores 30000 and state 2. A row
                // already paused keeps its stored position and state.
                prevCategory.setPlaybackState(wasPlaying ? 2 : prevCategory.getPlaybackState());
            }

            stopProgressUpdates();
        }
        playingHolder = null;
    }

    /**
     * 释放播放器资源
     */
    private void releasePlayer() {
        // stop() is called only while playing, but release() always runs. Setting the field to
        // null is how the other handlers see that nothing is loaded. playingHolder and
        // playerPrepared are left unchanged.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    /**
     * 应用播放速度设置
     */
    private void applyPlaybackSpeed(float speed) {
        // PlaybackParams exist only from API 23, so on older devices this method changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Any exception is printed and ignored, including the one thrown when no player exists
            // yet. showSpeedPopup still stores the speed on the entity, and onPrepared applies it
            // later.
            try {
                PlaybackParams params = player.getPlaybackParams();
                params.setSpeed(speed);
                player.setPlaybackParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 绑定音频控制按钮（快进/快退/拖动/速度）
     */
    private void bindAudioControls(BaseViewHolder holder, CategoryEntity category) {
        // 快进10秒
        holder.getView(R.id.iv_router10s).setOnClickListener(v -> onForwardClick(holder, v));

        // 快退10秒
        holder.getView(R.id.iv_back10s).setOnClickListener(v -> onRewindClick(holder, v));

        // 进度条拖动监听
        SeekBar seekBar = holder.getView(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. setProgress calls from updateProgressViews also reach this
                // callback with fromUser false, and without this check they would seek on every
                // progress tick.
                if (fromUser && player != null) {
                    player.seekTo(progress);
                    updateProgressViews(holder);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // 速度控制
        bindSpeedControl(category, holder);
    }

    /**
     * 绑定播放速度控制按钮
     */
    private void bindSpeedControl(CategoryEntity category, BaseViewHolder holder) {
        // The two arrays are parallel: speedText[i] labels speedValues[i]. Both the initial label
        // and the popup list depend on this pairing.
        String[] speedText = new String[]{
                "0.5x", "0.75x", "1.0x", "1.25x", "1.5x", "2.0x", "3.0x"
        };
        float[] speedValues = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f};

        // 初始化当前速度显示
        int currentSpeedIndex = 2; // 默认1.0x
        // The match uses a 0.01 tolerance. A stored speed not in the table, such as 1.3, leaves
        // the label at "1.0x".
        for (int i = 0; i < speedValues.length; i++) {
            if (Math.abs(speedValues[i] - category.getPlaybackSpeed()) < 0.01f) {
                currentSpeedIndex = i;
                break;
            }
        }
        holder.setText(R.id.tv_audio_speed, speedText[currentSpeedIndex]);

        // 速度按钮点击事件
        holder.getView(R.id.tv_audio_speed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh list is built on each tap so the popup's selection mark follows the
                // entity's current speed.
                List<CategoryEntity> speedList = new ArrayList<>();
                for (int i = 0; i < speedText.length; i++) {
                    speedList.add(new CategoryEntity(speedText[i], speedValues[i]));
                    // This uses exact float equality, unlike the tolerance above, so a speed not
                    // exactly in the table leaves no entry marked.
                    if (category.getPlaybackSpeed() == speedValues[i]) {
                        speedList.get(i).setSelect(true);
                    }
                }

                showSpeedPopup(v, speedList, category, holder);
            }
        });
    }

    /**
     * 显示速度选择弹窗
     */
    private void showSpeedPopup(View v, List<CategoryEntity> speedList, CategoryEntity category, BaseViewHolder holder) {
        // The popup is anchored to the tapped speed label.
        CategoryPopup categoryPopup = new CategoryPopup(v,
                getContext(),
                activity,
                speedList);
        categoryPopup.setListener(new CategoryPopup.OnCategorySelectListener() {
            @Override
            public void onCategorySelected(String categoryId, int position) {

                // The position indexes speedList, which is built in the same order as speedText,
                // so the value and label come from the same entry.
                float newSpeed = speedList.get(position).getPlaybackSpeed();


                // Applied to the live player at once and stored on the entity, so the next
                // onPrepared for this entity applies it again.
                applyPlaybackSpeed(newSpeed);
                category.setPlaybackSpeed(newSpeed);

                holder.setText(R.id.tv_audio_speed, speedList.get(position).getCategory_name());
            }
        });
    }

    /**
     * 更新进度显示
     */
    private void updateProgressViews(BaseViewHolder holder) {
        // Position and duration come from the shared player, not from the holder's entity. With no
        // player, the views keep their current text.
        if (player != null) {
            int currentPosition = player.getCurrentPosition();

            SeekBar seekBar = holder.getView(R.id.seekBar);
            // Progress is in ms, matching the max set in onPrepared.
            seekBar.setProgress(currentPosition);

            TextView tvPlayTime = holder.getView(R.id.tv_play_time);
            TextView tvTotalTime = holder.getView(R.id.tv_total_time);

            tvPlayTime.setText(formatTime(currentPosition));
            tvTotalTime.setText(formatTime(player.getDuration()));
        }
    }

    /**
     * 开始进度更新
     */
    private void startProgressUpdates(BaseViewHolder holder) {
        // Removing the old loop first keeps a single chain running; two chains would each repost
        // every 500 ms.
        stopProgressUpdates(); // 防止重复
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                updateProgressViews(holder);
                if (player != null && player.isPlaying()) {
                    // The loop reposts only while the player is playing, so after a pause,
                    // completion or release it ends on its own after one last refresh.
                    handler.postDelayed(this, 500); // 每500ms更新一次
                }
            }
        };
        // A zero delay runs the first refresh on the handler's next pass, not inline.
        handler.postDelayed(progressRunnable, 0);
    }

    /**
     * 停止进度更新
     */
    private void stopProgressUpdates() {
        // Before the first start there is no runnable, so there is nothing to remove.
        if (progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }
    }

    /**
     * 切换播放/暂停状态
     */
    private void togglePlayback(BaseViewHolder holder, CategoryEntity category) {
        // Same holder object with a live player means this row owns it, so the tap pauses or
        // resumes. Any other tap loads a new player.
        if (player != null && playingHolder == holder) {
            // 同一Item控制
            if (player.isPlaying()) {
                // 暂停
                player.pause();
                holder.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_play);
                category.setPlaybackState(2);
                // Saving the position on pause lets onPrepared resume here if another row takes
                // the player in between.
                category.setPlaybackPosition(player.getCurrentPosition());
                stopProgressUpdates();
                Log.d("AudioAdapter", "已暂停，位置: " + player.getCurrentPosition());
            } else if (playerPrepared) {
                // 继续播放
                player.start();
                holder.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_stop);
                category.setPlaybackState(1);
                startProgressUpdates(holder);
                Log.d("AudioAdapter", "已继续播放");
            }
        } else {
            // 新Item开始播放
            savePlaybackAndRelease(); // 保存并释放旧播放器
            // Example: row A is playing and the user taps row B. A's entity becomes state 2 at its
            // position, then B loads and seeks to its own saved position.
            preparePlayer(holder, category);
        }
    }

    /**
     * 根据数据状态绑定初始音频状态
     */
    private void bindAudioState(BaseViewHolder holder, CategoryEntity category) {
        // Only state 1 shows the stop icon; states 0 and 2 both show the play icon.
        holder.setImageResource(R.id.iv_audio_play,
                category.getPlaybackState() == 1 ? R.mipmap.icon_v3_answer_audio_stop : R.mipmap.icon_v3_answer_audio_play);
        updateProgressViews(holder); // 更新进度和时间
    }

    /**
     * Runs on every bind, including binds of recycled holders, so each branch resets visibility,
     * colours and listeners instead of relying on the view's previous state.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder holder, CategoryEntity item) {
        CoordinatorLayout coordinatorLayout = holder.getView(R.id.coordinatorLayout);

        // The third row shows "3" and, after setTotalCount(10), "/10".
        holder.setText(R.id.tv_position, "" + (holder.getAdapterPosition() + 1))
                .setText(R.id.tv_total_num, "/" + totalCount);

        LinearLayout ll_layout = holder.getView(R.id.ll_layout);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_title = holder.getView(R.id.tv_title);

        LinearLayout ll_answer = holder.getView(R.id.ll_answer);
        LinearLayout ll_answer_bg = holder.getView(R.id.ll_answer_bg);
        TextView tv_answer = holder.getView(R.id.tv_answer);

        LinearLayout ll_video = holder.getView(R.id.ll_video);
        TextView tv_video = holder.getView(R.id.tv_video);

        LinearLayout ll_analysis = holder.getView(R.id.ll_analysis);
        TextView tv_analysis = holder.getView(R.id.tv_analysis);

        LinearLayout ll_short = holder.getView(R.id.ll_short);
        LinearLayout ll_audio = holder.getView(R.id.ll_audio);

        // Night mode is read only here, so the colours change only when rows are rebound.
        boolean isNight = App.isNightMode();
        if (isNight) {
            ll_layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            tv_type.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ccc));

            ll_answer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            ll_video.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            ll_analysis.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));

            tv_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_video.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_analysis.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

            ll_answer_bg.setBackgroundResource(R.drawable.button_c333_bg6);
        } else {
            ll_layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_type.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));

            ll_answer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            ll_video.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            ll_analysis.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

            tv_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tv_video.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tv_analysis.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));

            ll_answer_bg.setBackgroundResource(R.drawable.button_f6_bg6);
        }
        // The preference size is applied in sp, and only to the type and title texts.
        float textSize = AppPreferences.requireInstance().getTextSize();
        tv_type.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // The next line casts this list's animator to DefaultItemAnimator, the RecyclerView
        // default, and turns off change animations so redrawing a reselected option does not
        // cross-fade. Any other animator type would fail the cast.
        RecyclerView rv_sub_list = holder.getView(R.id.rv_sub_list);
        ((DefaultItemAnimator) rv_sub_list.getItemAnimator()).setSupportsChangeAnimations(false);

        //题目数据
        List<CategoryEntity> list = new ArrayList<>();
        // The title and options are chosen by id. Id "4" sets only the title, ids "3" and "5" add
        // nothing, and any other id falls to the last block.
        if (item.getId().equals("0")) {
            tv_title.setText("1.下列加点字注音正确的一项是(    )");
            list.add(new CategoryEntity("", "A", "行伍(x\u00edng)行 辣辣啦", "行|辣"));
            list.add(new CategoryEntity("", "B", "地壳(k\u00e9)", "壳"));
            list.add(new CategoryEntity("", "C", "\u5ab2\u7f8e(p\u00ec)", "\u5ab2"));
            list.add(new CategoryEntity("", "D", "\u60b2\u6006(ch\u0101ng)", "\u6006"));
            list.add(new CategoryEntity("", "E", "这是没有对比词的选项 长度长一点长度长一点长度长一点长度长一点长度", ""));
            list.add(new CategoryEntity("", "F", "\u8654\u8bdaqi\u00e1n  \u718fx\u016bn  \u6643\u52a8hu\u00e0ng", "\u8654|\u718f|\u6643"));
            list.add(new CategoryEntity("", "G", "\u5636(s\u012b)\u53eb       \u6aa9(l\u01d0n)\u5b50", "\u5636|\u6aa9"));
        } else if (item.getId().equals("1")) {
            tv_title.setText("2.下列关于集合的表达式中，正确的是（    ）");
            list.add(new CategoryEntity("", "A", "0\u2209{1,0}", ""));
            list.add(new CategoryEntity("","A",
                "\\( E = mc^2 \\)  \\( \\sum_{i=1}^{n} i = \\frac{n(n+1)}{2} \\)"
                            ,"数学公式"));
            list.add(new CategoryEntity("","A",
                    "\\( E = mc^2 \\)  \\( \\sum_{i=1}^{n} i = \\frac{n(n+1)}{2} \\)"
                    ,"数学公式"));
        } else if (item.getId().equals("2")) {
            tv_title.setText("3.已知集合A={2x,3x+y},B={5,4},则整数x,y分别为\t(    )");
            list.add(new CategoryEntity("", "A", "x=2,y=1", ""));
            list.add(new CategoryEntity("", "B", "x=2,y=3", ""));
            list.add(new CategoryEntity("", "C", "x=2,y=-1", ""));
            list.add(new CategoryEntity("", "D", "x=2/5,y=-7/2", ""));
            list.add(new CategoryEntity("", "F", "A∪B=U", ""));
            list.add(new CategoryEntity("", "F", "{-1,0,1}", ""));
        } else if (item.getId().equals("3")) {

        } else if (item.getId().equals("4")) {
            tv_title.setText("The sun dipped below the horizon, painting the sky in hues of orange and purple. A gentle breeze carried the scent of blooming jasmine from the garden nearby. Children laughed as they chased each other through the park, their voices mixing with the chirping of birds settling in for the night.\n" +
                    "\n" +
                    "A lone jogger passed by, headphones in place, lost in the rhythm of their steps. A street vendor closed up his cart, the clatter of metal dishes echoing softly. A couple sat on a bench, sharing stories and sipping warm tea, their hands intertwined.\n" +
                    "\n" +
                    "Lights flickered on in the houses, casting warm glows through windows. A cat stretched lazily on a windowsill, watching the world go by. A distant dog barked, then fell silent. The air grew cooler, carrying the faint sound of a piano from a nearby apartment.\n" +
                    "\n" +
                    "Stars began to twinkle faintly, one by one, as the sky deepened to indigo. A moth fluttered around a streetlamp, its wings catching the light. A car drove slowly down the road, its headlights cutting through the growing darkness.\n" +
                    "\n" +
                    "Life moved at its own pace, quiet and steady, in this small corner of the world. Each person, each creature, had their place, their purpose, in the tapestry of the evening. It was a moment of calm, a pause between the busyness of day and the stillness of night, to be cherished and remembered.");
        } else if (item.getId().equals("5")) {

        } else {
            tv_title.setText("4.There _______ three Chinese movies and one English movie last night.");
            list.add(new CategoryEntity("", "A", "are", ""));
            list.add(new CategoryEntity("", "B", "is", ""));
            list.add(new CategoryEntity("", "C", "was", ""));
            list.add(new CategoryEntity("", "D", "were", ""));
        }

        // "3" shows the short-answer box, "4" and "5" show the bottom-sheet page, and everything
        // else shows the option list. Each branch sets the visibility of all five panels because
        // the holder may have shown a different layout on its last bind.
        if (item.getId().equals("3")) {
            ll_short.setVisibility(View.VISIBLE);
            rv_sub_list.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.GONE);
            ll_audio.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);

            TextView tv_short_questions_submit = holder.getView(R.id.tv_short_questions_submit);
            EditText et_contents = holder.getView(R.id.et_contents);
            et_contents.setBackgroundResource(isNight ? R.drawable.button_c666_bg10 : R.drawable.button_cfb_bg10);
            et_contents.setTextColor(isNight ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.c_333));

            // The watcher is kept in the view tag under the key R.id.et_contents. Removing the
            // previous one first stops a recycled EditText from collecting watchers from earlier
            // binds, each holding its own submit button.
            Object oldWatcher = et_contents.getTag(R.id.et_contents);
            if (oldWatcher instanceof TextWatcher) {
                et_contents.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Red when any text is present and grey when cleared. This changes only on
                    // text edits, not at bind.
                    if (editable.length() > 0) {
                        tv_short_questions_submit.setBackgroundResource(R.drawable.button_red_bg20);
                    } else {
                        tv_short_questions_submit.setBackgroundResource(R.drawable.button_ccc_bg20);
                    }
                }
            };
            et_contents.addTextChangedListener(watcher);
            et_contents.setTag(R.id.et_contents, watcher);

            tv_short_questions_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty box blocks the submit. Otherwise the listener receives the adapter
                    // position as read at tap time.
                    if (TextUtils.isEmpty(et_contents.getText().toString())) {
                        CustomToastUtils.showShortToast("请先输入答案");
                        return;
                    }
                    if (submitListener != null) {
                        submitListener.onSubmit(holder.getAdapterPosition(), 50);
                    }
                }
            });
        } else if (item.getId().equals("4") || item.getId().equals("5")) {
            ll_short.setVisibility(View.GONE);
            rv_sub_list.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);

            // Only id "5" gets the audio panel, and its title is hidden in favour of the audio
            // title.
            if (item.getId().equals("5")) {
                ll_audio.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.GONE);
                ll_audio.setBackgroundResource(isNight ? R.drawable.button_c333_bg10 : R.drawable.button_f6_bg10);
                holder.setText(R.id.tv_audio_title, "听力标题" + ":" + "示范音频：模拟真题结构化试卷");
                holder.setTextColor(R.id.tv_audio_title, isNight ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.black));

                // This is set only while no player exists. togglePlayback() also requires player !=
                // null, so the first tap still goes through preparePlayer().
                if (player == null) {
                    playingHolder = holder; // 初始化当前holder为默认持有者
                }

                // The lambda captures this holder and item, so a tap sends exactly this row's pair
                // to togglePlayback.
                holder.getView(R.id.rly_audio_button).setOnClickListener(v -> onPlayButtonClick(holder, item, v));

                bindAudioControls(holder, item);
                bindAudioState(holder, item); // 绑定后更新初始状态（播放/暂停按钮 + 进度）
            } else {
                ll_audio.setVisibility(View.GONE);
                tv_title.setVisibility(View.VISIBLE);
            }

            LinearLayout llBottomSheet = holder.getView(R.id.bottom_sheet);
            llBottomSheet.setBackgroundColor(isNight ? ContextCompat.getColor(getContext(), R.color.c_333) : ContextCompat.getColor(getContext(), R.color.white));
            BottomSheetBehavior<LinearLayout> behavior = BottomSheetBehavior.from(llBottomSheet);
            // fitToContents false enables the half-expanded state used below. The peek height is
            // 200 px, and an expanded offset of 0 lets the sheet reach the top of the coordinator.
            behavior.setFitToContents(false);
            behavior.setPeekHeight(200);
            behavior.setHalfExpandedRatio(0.5f);
            behavior.setExpandedOffset(0);
            // Forced to half-expanded on every bind, so a rebound row drops whatever position the
            // user dragged it to.
            behavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);

            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(@androidx.annotation.NonNull View bottomSheet, float slideOffset) {

                }

                @Override
                public void onStateChanged(@androidx.annotation.NonNull View bottomSheet, int newState) {

                }
            });

            holder.setText(R.id.tv_title_more, "关于团队与团伙的区别，下列错误的是（）");
            //宫格导航
            RecyclerView rv_more_index = holder.getView(R.id.rv_more_index);
            // The index grid lays out five columns vertically.
            AnswerIndexAdapter answerIndexAdapter = new AnswerIndexAdapter(null);
            rv_more_index.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
            rv_more_index.setAdapter(answerIndexAdapter);
            List<CategoryEntity> moreData = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                moreData.add(new CategoryEntity(i + "", ""));
            }
            // Single selection: every flag is cleared, the tapped entry is marked, and the whole
            // grid is redrawn.
            answerIndexAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                    List<CategoryEntity> datas = adapter.getData();
                    int id = view.getId();
                    if (id == R.id.tv_index) {
                        for (int i = 0; i < datas.size(); i++) {
                            datas.get(i).setSelect(false);
                        }
                        datas.get(position).setSelect(true);
                        answerIndexAdapter.notifyDataSetChanged();
                    }
                }
            });

            // The follow-up options under the sheet title are a fixed set of four.
            List<CategoryEntity> subMoreData = new ArrayList<>();
            subMoreData.add(new CategoryEntity("", "A", "are", ""));
            subMoreData.add(new CategoryEntity("", "B", "is", ""));
            subMoreData.add(new CategoryEntity("", "C", "was", ""));
            subMoreData.add(new CategoryEntity("", "D", "were", ""));

            RecyclerView rv_sub_list_more = holder.getView(R.id.rv_sub_list_more);
            AnswerTestSubAdapter subAdapterMore = new AnswerTestSubAdapter(null);
            rv_sub_list_more.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_sub_list_more.setAdapter(subAdapterMore);
            subAdapterMore.setList(subMoreData);
            subAdapterMore.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                    List<CategoryEntity> datas = adapter.getData();
                    int id = view.getId();
                    if (id == R.id.ll_layout) {
                        // Taps for which ClickUtils.isFastClick() returns true are ignored. Only
                        // taps on a row's ll_layout child change the selection.
                        if (!ClickUtils.isFastClick()) {
                            for (int i = 0; i < datas.size(); i++) {
                                datas.get(i).setSelect(false);
                            }
                            datas.get(position).setSelect(true);
                            subAdapterMore.notifyDataSetChanged();
                        }
                    }
                }
            });
        } else {
            ll_short.setVisibility(View.GONE);
            rv_sub_list.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
            ll_audio.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);

            // A new adapter fed the freshly built list on every bind, so any earlier selection in
            // this row is discarded.
            AnswerTestSubAdapter subAdapter = new AnswerTestSubAdapter(null);
            rv_sub_list.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_sub_list.setAdapter(subAdapter);
            subAdapter.setList(list);

            subAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                    List<CategoryEntity> datas = adapter.getData();
                    int id = view.getId();
                    // Single choice: all flags are cleared before the tapped option is marked,
                    // then the list is redrawn.
                    if (id == R.id.ll_layout) {
                        if (!ClickUtils.isFastClick()) {
                            for (int i = 0; i < datas.size(); i++) {
                                datas.get(i).setSelect(false);
                            }
                            datas.get(position).setSelect(true);
                            subAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Only stores the value. Rows already on screen keep their old "/total" text until they are
     * rebound.
     */
    public void setTotalCount(int total_count) {
        this.totalCount = total_count;
    }

    /**
     * 释放所有资源
     */
    public void release() {
        // Unlike savePlaybackAndRelease, this records no position or state on any entity and
        // leaves playingHolder set.
        releasePlayer();
        stopProgressUpdates();
    }
}
