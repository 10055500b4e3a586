/*
 * Runs one timed answering session for a paper, or for the user's mistakes when the "is_wrong"
 * extra is non-empty. initData picks the load call from the intent extras, and the presenter fills
 * the screen through showAnswerList or showAnswerDetail. Those set the countdown, the music player
 * and the horizontal one-page-per-question list. Answers are submitted one at a time as the
 * adapter reports each choice, each time with the seconds elapsed so far. All ways out lead to the
 * answer card or the exit dialog: the previous/next buttons, the card button, timer expiry and the
 * back key. The card then returns a position to jump to, or a code that closes this screen.
 */
package com.talvador.edu.main.tab2.details.answer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.AnswerEntity;
import com.talvador.edu.main.tab2.adapter.AnswerListAdapter;
import com.talvador.edu.main.tab2.details.answer.errorCorrection.ErrorCorrectionActivity;
import com.talvador.edu.main.tab2.details.card.AnswerCardActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.widget.ConfirmDialog;

import io.reactivex.ObservableTransformer;

import java.io.Serializable;
import java.util.List;

public class AnswerActivity extends BaseActivity<AnswerContract.AnswerView, AnswerContract.AnswerPresenter> implements AnswerContract.AnswerView, View.OnClickListener {


    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.mTvOnTopic)
    public TextView mTvOnTopic;
    @BindView(R.id.mTvNext)
    public TextView mTvNext;

    @BindView(R.id.mIvMusic)
    public ImageView mIvMusic;


    /**
     * The timer runnable breaks the remaining seconds into these parts on each tick. Only minutes
     * and seconds reach the title, so days and hours are computed but not shown.
     */
    private long days; // 天
    private long hours; //时
    private long minutes; //分
    private long seconds; //秒


    private AnswerListAdapter adapter;
    /**
     * Index of the question on screen. The prev/next buttons, the restore step in
     * showAnswerDetail, the answer card bundle and onActivityResult all read and write it.
     */
    private int currentPosition = 0;

    private String itemId = "";
    private String paperType = "";
    private String paperId = "";//试卷id
    /**
     * Empty means normal paper mode. Any other value selects the mistake load and submit calls.
     * initData turns a missing extra into "" so the later isEmpty checks and the "is_wrong" extra
     * stay consistent.
     */
    private String wrongMode = "";//是否是错题模式

    /**
     * Remaining seconds, counted down once per second. answerTime keeps the starting value, so
     * answerTime - countdown is the elapsed time sent with answers and to the answer card.
     */
    private long countdown = 0;
    private long answerTime = 0;
    /**
     * Set by the runnable and cleared by stopTimer, so a second data load resets countdown without
     * starting a second posting loop.
     */
    private boolean timerRunning = false;
    /**
     * Desired playback state. It is read by the prepared listener, so a stream that finishes
     * preparing after the user paused does not start.
     */
    private boolean musicPlaying = false;

    private String musicUrl = "";
    private Animation musicAnimation; //旋转动画
    private MediaPlayer mediaPlayer;//音频MediaPlayer对象

    private String label = "";
    private String category = "";
    private String major = "";

    @Override
    public AnswerContract.AnswerView createView() {
        return this;
    }

    @Override
    public AnswerContract.AnswerPresenter createPresenter() {
        return new AnswerPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_answer;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }


    /**
     * Created during construction on the main thread, so the timer runs on the UI thread and may
     * touch views directly.
     */
    private Handler handler = new Handler();
    /**
     * One tick of the countdown. Each run reposts itself one second later, and the loop only ends
     * when stopTimer removes the pending callback.
     */
    public Runnable timerRunnable = new Runnable() {

        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            timerRunning = true;

            // Example: countdown 3700 gives hours 1, minutes 1, seconds 40, and the title shows
            // "01:40" because the hour is dropped. countdown is then reduced to 3699.
            if (countdown > 1) {
                days = countdown / (60 * 60 * 24);
                hours = (countdown - days * (60 * 60 * 24)) / (60 * 60);
                minutes = (countdown - days * (60 * 60 * 24) - hours * (60 * 60)) / 60;
                seconds = (countdown - days * (60 * 60 * 24) - hours * (60 * 60) - minutes * 60);
            } else if (countdown == 1) {
                // The last second ends the session: mode "2" opens the answer card and finishes
                // this activity.
                openAnswerCard("2");
            }
            if (countdown >= 1) {
                countdown -= 1;
                // 只显示 分:秒
                mTvTitle.setText((minutes < 10 ? "0" + minutes : minutes) + "" + ":" + (seconds < 10 ? "0" + seconds : seconds) + "");
            }
            // Reposted even after countdown reaches 0. Further ticks change nothing until
            // stopTimer runs in onDestroy.
            handler.postDelayed(this, 1000);
        }

    };


    @Override
    public void initData() {
        itemId = getIntent().getStringExtra("id");
        paperId = getIntent().getStringExtra("paper_id");
        paperType = getIntent().getStringExtra("type");

        wrongMode = getIntent().getStringExtra("is_wrong");

        // A missing or empty "is_wrong" means a normal paper.
        if (TextUtils.isEmpty(wrongMode)) {
            wrongMode = "";
            presenter.loadPaper(itemId);
        } else {
            presenter.loadMistakePaper(itemId);
        }

        // Read only to be forwarded to the answer card, and only when label is non-empty.
        label = getIntent().getStringExtra("label");
        category = getIntent().getStringExtra("category");
        major = getIntent().getStringExtra("major");

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });
    }

    @Override
    public void initWidgets() {
        //移除item 动画
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Blocks user swipes, so pages change only through the scrollToPosition calls made by the
        // buttons, the restore loop and card results.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

        };

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Snaps each scroll to exactly one question page.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);

        // Starts empty. showAnswerList or showAnswerDetail fill it once data arrives.
        adapter = new AnswerListAdapter(null);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void initView() {

        // Each choice is submitted as soon as it is made. Example: answerTime 600 and countdown
        // 450 send time "150".
        adapter.setEditClickListener(new AnswerListAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int position, String optionsChoose, String id) {
                if (TextUtils.isEmpty(wrongMode)) {
                    presenter.submitAnswer(optionsChoose, id, answerTime - countdown + "");
                } else {
                    presenter.submitMistakeAnswer(optionsChoose, id, answerTime - countdown + "");
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                List<AnswerEntity.DatalistBean> data = (List<AnswerEntity.DatalistBean>) adapter.getData();

                switch (view.getId()) {
                    case R.id.mTvGoVip:

                        JumpUtils.jumpByType(context, "888", "", "");
                        break;
                    case R.id.mTvErrorCorrection:
                        // Opens the error correction screen for the question whose child view was
                        // tapped.
                        Intent intent = new Intent(context, ErrorCorrectionActivity.class).putExtra("id", data.get(position).getId());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvOnTopic:
                // Each button ignores taps that ClickUtils treats as too fast, which guards
                // against double navigation.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Already at the first question, so nothing happens.
                if (currentPosition <= 0) {
                    return;
                } else {
                    currentPosition--;
                }
                mRecyclerView.scrollToPosition(currentPosition);
                updateNavigation();

                break;

            case R.id.mIvMusic:
                // No player exists when there is no music URL or setup failed, so the toggle does
                // nothing.
                if (ClickUtils.isFastClick() || mediaPlayer == null) {
                    return;
                }
                musicPlaying = !musicPlaying;
                if (musicPlaying) {
                    mIvMusic.startAnimation(musicAnimation);
                    mediaPlayer.start();
                } else {
                    mIvMusic.clearAnimation();
                    mediaPlayer.pause();
                }
                break;

            case R.id.mTvNext:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // updateNavigation sets this label only on the last question. There a tap opens
                // the card for a result instead of moving on.
                if (mTvNext.getText().toString().equals("前往答题卡")) {
                    openAnswerCard("1");
                    return;
                } else {
                    currentPosition++;
                }
                // Move forward, then undo if past the end. Example: with an empty list, position
                // becomes 1, which is greater than -1, so it goes back to 0 and stops.
                if (currentPosition > adapter.getData().size() - 1) {
                    currentPosition--;
                    return;
                }
                mRecyclerView.scrollToPosition(currentPosition);
                updateNavigation();
                break;

            case R.id.mTvCard:
                openAnswerCard("1");
                break;


            default:
                break;
        }
    }


    /**
     * Loads the session without music and without restoring a position. The timer and list are
     * reset from the new data.
     */
    @Override
    public void showAnswerList(AnswerEntity data) {
        if (data != null) {
            answerTime = data.getAnswer_time();

            countdown = data.getAnswer_time();
            if (countdown > 0) {
                mTvTitle.setVisibility(View.VISIBLE);
                // Only the first load starts the loop. Later loads only replace countdown.
                if (!timerRunning) {
                    timerRunnable.run();
                }
            } else {
                mTvTitle.setVisibility(View.GONE);
            }

            // An empty or missing list clears the adapter, and the navigation then shows the
            // first-question state.
            if (data.getDatalist() != null && data.getDatalist().size() > 0) {
                adapter.setTotalNumAndMode(data.getCount(), paperType);
                adapter.setList(data.getDatalist());
            } else {
                adapter.setList(null);
            }
            updateNavigation();

        }
    }

    /**
     * Like showAnswerList, but it also sets up background music and scrolls to the last answered
     * question.
     */
    @Override
    public void showAnswerDetail(AnswerEntity data) {

        if (data != null) {

            musicUrl = data.getMusic_url();
            if (!TextUtils.isEmpty(musicUrl)) {
                mIvMusic.setVisibility(View.VISIBLE);
                // 加载动画
                musicAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
                LinearInterpolator lin = new LinearInterpolator();
                musicAnimation.setInterpolator(lin);
                // Catches exceptions from parsing the URL or setting up the player; mediaPlayer then
                // stays null. The stream is prepared off the UI thread (prepareAsync).
                try {
                    // The player is assigned only after setup succeeds, so a failure leaves
                    // mediaPlayer as it was.
                    MediaPlayer player = new MediaPlayer();
                    player.setDataSource(this, Uri.parse(musicUrl));
                    player.prepareAsync();
                    mediaPlayer = player;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 设置失败时 mediaPlayer 为 null
                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            Log.d("tag", "播放完毕");
                            mIvMusic.clearAnimation();
                        }
                    });
                    // Playback starts once the stream is prepared, unless the music was switched off
                    // (by the button or onPause) in the meantime.
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            if (musicPlaying) {
                                mediaPlayer.start();
                            }
                        }
                    });
                    // Playback is marked as wanted right away, so the prepared listener starts the
                    // stream as soon as it is ready.
                    musicPlaying = true;
                    mIvMusic.startAnimation(musicAnimation);
                }
            } else {
                mIvMusic.setVisibility(View.GONE);
            }

            answerTime = data.getAnswer_time();

            countdown = data.getAnswer_time();
            if (countdown > 0) {
                mTvTitle.setVisibility(View.VISIBLE);
                if (!timerRunning) {
                    timerRunnable.run();
                }
            } else {
                mTvTitle.setVisibility(View.GONE);
            }
            if (data.getDatalist() != null && data.getDatalist().size() > 0) {
                adapter.setTotalNumAndMode(data.getCount(), paperType);
                adapter.setList(data.getDatalist());

                // Finds the question whose id matches last_question_id. If several match, the last
                // one found wins. If none match, currentPosition keeps its value.
                for (int i = 0; i < data.getDatalist().size(); i++) {
                    if (TextUtils.equals(data.getLast_question_id(), data.getDatalist().get(i).getId())) {
                        currentPosition = i;
                        mRecyclerView.scrollToPosition(i);
                    }
                }
            } else {
                adapter.setList(null);
            }
            updateNavigation();
        }
    }

    @Override
    public void showError(int type) {

    }

    @Override
    public void onDataRefreshed() {

    }

    @Override
    public void onDataEmpty() {

    }


    /**
     * Stops the repeating timer so it does not keep posting after destruction, then releases the
     * player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Pausing the screen pauses the music and records it as not playing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            musicPlaying = false;
            mIvMusic.clearAnimation();
            mediaPlayer.pause();
        }
    }

    /**
     * Resumes playback whenever a player exists, even if the music button had paused it before.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            musicPlaying = true;
            mIvMusic.startAnimation(musicAnimation);
            mediaPlayer.start();
        }
    }

    /**
     * Clearing timerRunning lets a later showAnswerList or showAnswerDetail start the loop again.
     */
    public void stopTimer() {
        if (timerRunnable != null) {
            timerRunning = false;
            handler.removeCallbacks(timerRunnable);
        }
    }


    /**
     * 界面导航按钮状态更新
     */
    private void updateNavigation() {
        // The previous button looks disabled on the first question, where onClick also ignores it.
        if (currentPosition > 0) {
            mTvOnTopic.setBackgroundResource(R.drawable.button_white_line_bg);
            mTvOnTopic.setTextColor(Color.parseColor("#666666"));
        } else {
            mTvOnTopic.setBackgroundResource(R.drawable.button_ccc_line_bg);
            mTvOnTopic.setTextColor(Color.parseColor("#cccccc"));
        }
        // With an empty list, size - 1 is -1 and never matches, so the next label stays.
        if (currentPosition == adapter.getData().size() - 1) {
            mTvNext.setText("前往答题卡");
        } else {
            mTvNext.setText("下一题");
        }
    }

    /**
     * Back goes through the same confirm dialog as the toolbar arrow and does not leave at once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按下的如果是BACK
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the confirm button finishes the activity. Cancel just closes the dialog.
     */
    private void showExitDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(context, "", "确认退出答题吗？");
        confirmDialog.setCancelText("取消");
        confirmDialog.setConfirmText("确认");
        confirmDialog.setCancelListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        confirmDialog.setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        });
        confirmDialog.show();
    }

    /**
     * Mode "1" opens the card for a result and keeps this screen. Any other mode, used on timer
     * expiry, opens it and finishes this screen.
     */
    private void openAnswerCard(String mode) {
        Intent intent = new Intent(AnswerActivity.this, AnswerCardActivity.class);

        List<AnswerEntity.DatalistBean> data = adapter.getData();
        Bundle bundle = new Bundle();
        // Passes the adapter's own question list so the card can show each answer state.
        // currentPosition becomes the card's selected item.
        bundle.putSerializable("answer", (Serializable) data);
        bundle.putString("id", itemId);
        bundle.putString("paper_id", paperId);
        // Elapsed seconds, computed the same way as for answer submissions.
        bundle.putString("time", answerTime - countdown + "");
        bundle.putString("is_wrong", wrongMode);
        bundle.putInt("selectPosition", currentPosition);
        // The three label extras are forwarded only as a group, and only when label was given.
        if (!TextUtils.isEmpty(label)) {
            bundle.putString("label", label);
            bundle.putString("category", category);
            bundle.putString("major", major);
        }
        intent.putExtras(bundle);
        if (mode.equals("1")) {
            // Request code 1026 is the same value that onActivityResult treats as a close result.
            startActivityForResult(intent, 1026);
        } else {
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode. RESULT_OK comes with an optional "position" to jump to. A result
        // of 1026 closes this screen as well.
        switch (resultCode) {
            // The returned position is used as given. It defaults to the current position when the
            // extra is absent.
            case Activity.RESULT_OK:
                if (data != null) {
                    currentPosition = data.getIntExtra("position", currentPosition);
                    mRecyclerView.scrollToPosition(currentPosition);
                    updateNavigation();
                }
                break;
            case 1026:

                finish();
                break;
            default:
                break;
        }

    }
}
