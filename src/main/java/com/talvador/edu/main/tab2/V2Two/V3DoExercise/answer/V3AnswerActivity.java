/*
 * Runs an activity that pages through exam questions in a RecyclerView, with one top-level item
 * per snapped page, and sends the user's answers back through a presenter. initData reads the
 * intent to choose a mode (rating, report, search, normal paper, wrong-question list or
 * favourites) and asks the presenter for data. The presenter replies through the show… methods,
 * which number the questions, position the list and, for a timed normal paper, start a one-second
 * countdown on a Handler. Answers live in the adapter's data, which submitAnswers, buildAnswerJson
 * and buildAnswerCardList read to build the JSON payload and the answer card sections. Submitting
 * runs updateUserPaper, then showUserPaperUpdated, then optionally submitUserPaper and
 * showPaperSubmitted, which opens the report. Fields such as currentPosition, isNightMode,
 * textSize and the time counters are shared by scroll listeners, popups and presenter callbacks.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.answer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;

import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.AnswerCardTempEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V3AnswerCardEntity;
import com.talvador.edu.entity.V3AnswerEntity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.card.V3AnswerCardActivity;
import com.talvador.edu.main.tab2.adapter.AnswerAdapter;
import com.talvador.edu.main.tab2.adapter.AnswerCardMoreAdapter;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.CollectToastUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.widget.MaxHeightRecyclerView;
import com.talvador.edu.widget.ScrollHandlingRecyclerView;
import com.talvador.edu.widget.popupWindow.SignaturePopup;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.talvador.edu.main.tab2.dialog.V3AnswerCardDialog;
import com.talvador.edu.widget.ConfirmDialog;
import com.talvador.edu.main.tab2.dialog.ConfirmHintDialog;
import com.talvador.edu.main.tab2.dialog.V3LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 做题界面
 */
public class V3AnswerActivity extends BaseActivity<V3AnswerContract.View2, V3AnswerContract.Presenter> implements V3AnswerContract.View2, View.OnClickListener {
    /**
     * Log tag built from the simple class name; every Log call in the class uses it, including the
     * JSON dump written before each save.
     */
    private static String TAG = V3AnswerActivity.class.getSimpleName();
    /**
     * The view fields below are injected by ButterKnife from the ids in activity_tab2_v3_answer.
     * ButterKnife cannot inject private fields, which is why these are public.
     */
    @BindView(R.id.ll_main)
    public LinearLayout ll_main;
    @BindView(R.id.ll_title)
    public LinearLayout ll_title;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.iv_card)
    public ImageView iv_card;
    /**
     * Pages through the top-level questions. initWidgets attaches a PagerSnapHelper so each fling
     * settles on one item, and the scroll listener treats the first visible item as the current
     * page.
     */
    @BindView(R.id.mRecyclerView)
    public ScrollHandlingRecyclerView mRecyclerView;
    /**
     * Shows whether the current page is collected; only updateCollectIcon sets its image.
     */
    @BindView(R.id.iv_collect)
    public ImageView iv_collect;
    @BindView(R.id.iv_del)
    public ImageView iv_del;
    @BindView(R.id.iv_setting)
    public ImageView iv_setting;
    /**
     * Clock icon beside tv_time. Both are shown together only for a timed normal paper and are
     * hidden in report, rating and error-list modes.
     */
    @BindView(R.id.iv_title_time)
    public ImageView iv_title_time;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.iv_write)
    public ImageView iv_write;
    /**
     * Overlay that is made visible while the settings popup is open and hidden again by the
     * popup's dismiss listener.
     */
    @BindView(R.id.v_window)
    public View v_window;
    /**
     * Takes a loaded paper (normal, search, report or rating mode) and prepares the whole screen
     * from it. Questions get running numbers across the paper. An item without sub questions gets
     * one number; an item with sub questions gives one number to each sub question and none to
     * itself. For items A (no subs), B (subs b1, b2) and C, the numbers are A=1, b1=2, b2=3 and
     * C=4, and the adapter is told the total is 4. The method then jumps to a target question,
     * refreshes the collect icon and starts the countdown when a time limit applies.
     */
    private void onAnswerDataLoaded(V3AnswerEntity data) {
        // Null or empty data returns before anything changes, so the adapter keeps whatever it
        // showed and no timer starts.
        if (data == null || data.getDatalist() == null || data.getDatalist().isEmpty()) {
            return;
        }
        // Starts at 1 and is incremented after each assignment, so after the loops it is one more
        // than the question count.
        int index = 1;
        for (V3AnswerEntity.DatalistBean bean : data.getDatalist()) {
            if (bean.getSub_list() == null || bean.getSub_list().isEmpty()) {
                bean.setQnums(index++);
                continue;
            }
            for (V3AnswerEntity.DatalistBean.SubListBean sub : bean.getSub_list()) {
                sub.setQnums(index++);
            }
        }
        // Modes and the total are pushed before setList, so they are already in place when the new
        // list is handed over. Report mode is pushed only when true, so a false value leaves
        // whatever the adapter already holds.
        answerAdapter.setRatingMode(isRating);
        answerAdapter.setTotalAndMode(index - 1, practiceType);
        if (isReport) {
            answerAdapter.setReportMode(isReport);
        }
        answerAdapter.setList(data.getDatalist());
        // Kept for openAnswerCard, which forwards it to the answer card screen through
        // AnswerCardTempEntity.
        paperTitle = data.getTitle();
        // Chooses the question to open on. An explicit report_sub_id wins. Otherwise a non-rating
        // session resumes at the server's last_question_id, and rating mode without report_sub_id
        // gets an empty target.
        String targetQuestionId = "";
        if (!TextUtils.isEmpty(reportSubId)) {
            targetQuestionId = reportSubId;
        } else if (!isRating) {
            targetQuestionId = data.getLast_question_id();
        }
        // A report opened without report_sub_id drops the resume target, so the list stays at
        // currentPosition, which is 0 on a first load.
        if (isReport && TextUtils.isEmpty(reportSubId)) {
            targetQuestionId = "";
        }
        // Searches top-level items and their sub questions for the target id. A hit inside a sub
        // list moves to the parent's index, because pages are top-level items; with target b2 from
        // the example above, currentPosition becomes 1. If several entries match, the last one
        // scanned wins.
        if ((!TextUtils.isEmpty(targetQuestionId) || !TextUtils.equals(targetQuestionId, "0")) && !data.getDatalist().isEmpty()) {
            for (int i = 0; i < data.getDatalist().size(); i++) {
                if (!data.getDatalist().get(i).getSub_list().isEmpty()) {
                    for (int j = 0; j < data.getDatalist().get(i).getSub_list().size(); j++) {
                        if (TextUtils.equals(targetQuestionId, data.getDatalist().get(i).getSub_list().get(j).getQuestion_id())) {
                            currentPosition = i;
                            mRecyclerView.scrollToPosition(i);
                        }
                    }
                } else {
                    if (TextUtils.equals(targetQuestionId, data.getDatalist().get(i).getQuestion_id())) {
                        currentPosition = i;
                        mRecyclerView.scrollToPosition(i);
                    }
                }
            }
        }
        // The icon follows the item at currentPosition, which is 0 unless the search above found
        // the target.
        if (!answerAdapter.getData().isEmpty()) {
            updateCollectIcon(answerAdapter.getData().get(currentPosition).getIs_collect());
        }
        // Only a normal session that is neither a report nor a rating is timed. answer_time is
        // treated as seconds, since timerRunnable removes one per second. It is copied to both
        // counters so that totalAnswerTime - remainingTime is the elapsed time later sent to the
        // server. A value of 0 or less hides the clock.
        if (!isReport && !isRating) {
            totalAnswerTime = data.getAnswer_time();
            remainingTime = data.getAnswer_time();
            if (remainingTime > 0) {
                tv_time.setVisibility(View.VISIBLE);
                iv_title_time.setVisibility(View.VISIBLE);
                // Calling run() directly starts the one-second chain. The flag keeps a second load
                // from starting a parallel chain, which would make the clock fall twice as fast.
                if (!isTimerRunning) {
                    timerRunnable.run();
                }
            } else {
                tv_time.setVisibility(View.GONE);
                iv_title_time.setVisibility(View.GONE);
            }
        } else {
            tv_time.setVisibility(View.GONE);
            iv_title_time.setVisibility(View.GONE);
        }
        // Paired with the log in initWidgets to compare heap use before and after the list is
        // filled.
        logMemoryUsage("After data loaded");
    }
    /**
     * Owns the question list that every other method reads and edits. It is created in initWidgets
     * and is null before that.
     */
    private AnswerAdapter answerAdapter;
    /**
     * Created lazily by submitAnswers, shown only when a request is sent, and dismissed in
     * showUserPaperUpdated.
     */
    private V3LoadingDialog loadingDialog;
    private boolean isNightMode = false;
    /**
     * Intent extra id. In paper modes it names the user paper for each presenter call. In
     * error-list modes onErrorPaperLoaded compares it with paper_error_id to find the opened
     * question.
     */
    private String userPaperId = "";
    /**
     * Intent extra type, forced to "2" in rating mode. "1" makes the adapter's position callback
     * advance to the next page, and "2" keeps that callback from opening the answer card.
     */
    private String practiceType = "";
    private boolean isRating = false;
    /**
     * Empty for a paper, "1" for the wrong-question list and "2" for favourites. It decides how
     * data loads, how exit behaves and which delete call is made.
     */
    private String errorType = "";
    /**
     * Filters read from the intent only in error-list modes and passed unchanged to loadWrongList
     * or loadQuestionCollectList.
     */
    private String categoryTwoId = "";
    private String categoryThreeId = "";
    private String timeId = "";
    /**
     * Starts as "0", but initData overwrites it from the intent in error-list modes.
     * getStringExtra gives null when the extra is absent, and null is not equal to "0", so
     * onErrorPaperLoaded would then append instead of replacing.
     */
    private String direction = "0";
    private String practice = "";
    /**
     * Search mode exits without saving and hides the card and delete icons.
     */
    private boolean isSearch = false;
    /**
     * Set from is_report. It hides the clock and the submit button, and on exit the answers are
     * saved only when AppPreferences reports changed answers.
     */
    private boolean isReport = false;
    /**
     * Question id to open in report mode; null when the extra is missing, which TextUtils.isEmpty
     * treats as empty.
     */
    private String reportSubId = "";
    /**
     * Seconds left on the clock. timerRunnable decrements it, and it is subtracted from
     * totalAnswerTime to get the elapsed time.
     */
    private long remainingTime = 0;
    private long totalAnswerTime = 0;
    /**
     * Day, hour, minute and second parts of remainingTime, recomputed on every tick.
     */
    private long remainingHours;
    private long remainingDays;
    /**
     * False until the first run of timerRunnable and again after stopTimer. It guards against
     * double starts and tells the runnable whether to count down.
     */
    private boolean isTimerRunning = false;
    /**
     * Index of the top-level item on screen, not a question number. Data loading, changePosition
     * and the scroll listener at rest write it; collect, delete, submit and the icon updates read
     * it.
     */
    private int currentPosition = 0;
    /**
     * Title of the loaded paper, forwarded to the answer card screen.
     */
    private String paperTitle = "";
    /**
     * Receives the answer card screen's result. Only result code 1026 with data is acted on:
     * is_finish closes this screen, and otherwise is_more, position and sub_position (defaulting
     * to false, 0 and 0) go to changePosition. It is registered during field initialisation
     * because registerForActivityResult must be called before the activity starts.
     */
    public ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getData() == null || result.getResultCode() != 1026) {
                return;
            }
            boolean isFinish = result.getData().getBooleanExtra("is_finish", false);
            if (isFinish) {
                finish();
            } else {
                boolean isMore = result.getData().getBooleanExtra("is_more", false);
                int position = result.getData().getIntExtra("position", 0);
                int subPosition = result.getData().getIntExtra("sub_position", 0);
                changePosition(isMore, position, subPosition);
            }
        }
    });
    /**
     * Created with the no-argument constructor while the activity is constructed, so it posts to
     * the main thread's looper and the runnable can touch views directly.
     */
    private Handler timerHandler = new Handler();
    private long remainingSeconds;
    private long remainingMinutes;
    /**
     * Countdown tick. Each run formats remainingTime as mm:ss into tv_time and reposts itself one
     * second later, so one run() call keeps it going until stopTimer removes it.
     */
    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // The first run shows the full time; each later run takes one second off.
            boolean ticking = isTimerRunning;
            // Set before the check so the very next run counts down, while this first run only
            // paints the starting value.
            isTimerRunning = true;
            // Once the count is below 1 the body is skipped. The text stays at 00:00 and the
            // dialog is not shown again, though the runnable still reposts every second.
            if (remainingTime >= 1) {
                if (ticking) {
                    remainingTime--;
                }
                // Splits the seconds into days, hours, minutes and seconds. For 3725: days 0,
                // hours (3725 - 0) / 3600 = 1, minutes (3725 - 3600) / 60 = 2, seconds 3725 - 3600
                // - 120 = 5.
                remainingDays = remainingTime / 86400;
                remainingHours = (remainingTime - remainingDays * 86400) / 3600;
                remainingMinutes = (remainingTime - remainingDays * 86400 - remainingHours * 3600) / 60;
                remainingSeconds = remainingTime - remainingDays * 86400 - remainingHours * 3600 - remainingMinutes * 60;
                // Each part is padded to two digits, so 5 becomes "05" and 12 stays "12".
                String strDays = remainingDays < 10 ? "0" + remainingDays : remainingDays + "";
                String strHours = remainingHours < 10 ? "0" + remainingHours : remainingHours + "";
                String strMinutes = remainingMinutes < 10 ? "0" + remainingMinutes : remainingMinutes + "";
                String strSeconds = remainingSeconds < 10 ? "0" + remainingSeconds : remainingSeconds + "";
                // From one hour up, the minutes shown are total minutes rather than the part left
                // after hours, so 3725 shows 62:05, not 02:05. Below an hour the split parts are
                // used, so 125 shows 02:05.
                if (remainingTime >= 3600) {
                    long minute = remainingTime / 60;
                    long second = remainingTime % 60;
                    strMinutes = minute < 10 ? "0" + minute : minute + "";
                    strSeconds = second < 10 ? "0" + second : second + "";
                    tv_time.setText(strMinutes + ":" + strSeconds);
                } else {
                    tv_time.setText(strMinutes + ":" + strSeconds);
                }
                // Only the tick that takes the count from 1 to 0 reaches this check with 0, so the
                // time-up dialog appears once.
                if (remainingTime == 0) {
                    showTimeUpDialog();
                }
            }
            // Reposted unconditionally, even after time is up; only stopTimer ends the chain.
            timerHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Current question font size, one of 15, 18 or 22 once chosen in the settings popup;
     * initWidgets loads it from AppPreferences.
     */
    private float textSize;
    /**
     * Last collect value shown, kept so that applyNightMode can redraw the icon in the new theme.
     */
    private String collectState = "";
    /**
     * Moves the pager to a question picked on the answer card. position is a top-level index. For
     * an item with sub questions, isMore is true and subPosition chooses which sub question the
     * item shows. Picking b2 from the numbering example arrives as (true, 1, 1): the pager scrolls
     * to item 1, its selected sub index becomes 1, and only that item is rebound.
     */
    private void changePosition(boolean isMore, int position, int subPosition) {
        currentPosition = position;
        // The range check protects only the icon update and the playback pause. The isMore branch
        // below reads getData().get(position) directly, so callers must pass an index from the
        // current list.
        if (!answerAdapter.getData().isEmpty() && currentPosition < answerAdapter.getData().size()) {
            updateCollectIcon(answerAdapter.getData().get(currentPosition).getIs_collect());
            // Pauses the adapter's playback before the jump.
            answerAdapter.pausePlayback();
        }
        Log.d(TAG, "当前显示条目: " + currentPosition);
        Log.e(TAG, "changePositionis_more:" + isMore + "  position:" + position + "  sub_position:" + subPosition);

        // notifyItemChanged rebinds only the chosen item, so it picks up the new selected sub
        // index without redrawing the rest.
        if (isMore) {
            mRecyclerView.scrollToPosition(position);
            if (!answerAdapter.getData().get(position).getSub_list().isEmpty()) {
                answerAdapter.getData().get(position).setSelectedSubIndex(subPosition);
                answerAdapter.notifyItemChanged(position);
            }
        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }
    /**
     * Shows the answer card as a bottom-sheet popup with one section per question type, themed for
     * day or night. Picking a question closes the popup and jumps there. The submit button, hidden
     * in report mode, either submits at once or asks for confirmation. While the popup is open the
     * activity window is dimmed to 0.6 alpha, and the dismiss listener restores full alpha.
     */
    @SuppressLint("WrongConstant")
    private void showAnswerCardPopup(Activity activity, List<V3AnswerCardEntity> systemAnswerCardList) {
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_v3_answer_card, null);
        // Focusable, so the popup takes key and touch focus and closes on back or on an outside
        // touch.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupwindow = contentView.findViewById(R.id.popupwindow);
        // An empty click listener makes the root clickable, so taps on empty space inside the
        // sheet are consumed there.
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        View ll_layout = contentView.findViewById(R.id.ll_layout);
        ll_layout.setBackgroundResource(isNightMode ? R.drawable.window_black_bg : R.drawable.window_white_bg);
        TextView tv_card = contentView.findViewById(R.id.tv_card);
        TextView tv_un_answer = contentView.findViewById(R.id.tv_un_answer);
        TextView tv_answer = contentView.findViewById(R.id.tv_answer);
        tv_card.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.black));
        tv_un_answer.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.black));
        tv_answer.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.black));
        View v_line1 = contentView.findViewById(R.id.v_line1);
        View v_line2 = contentView.findViewById(R.id.v_line2);
        v_line1.setBackgroundColor(isNightMode ? ContextCompat.getColor(context, R.color.c_26) : ContextCompat.getColor(context, R.color.c_f4));
        v_line2.setBackgroundColor(isNightMode ? ContextCompat.getColor(context, R.color.c_26) : ContextCompat.getColor(context, R.color.c_f4));
        View v_weida = contentView.findViewById(R.id.v_weida);
        v_weida.setBackgroundResource(isNightMode ? R.drawable.circle_v3_card_weida_bg : R.drawable.circle_v3_weida_list_bg);
        MaxHeightRecyclerView rvList = contentView.findViewById(R.id.rv_list);
        // Starts empty; the list arrives through setList below, after the section count is set.
        AnswerCardMoreAdapter cardAdapter = new AnswerCardMoreAdapter(null);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(cardAdapter);
        cardAdapter.setListSize(systemAnswerCardList.size());
        cardAdapter.setList(systemAnswerCardList);
        // Dismisses first, so the window alpha is restored before the pager jumps.
        cardAdapter.setClickListener(new AnswerCardMoreAdapter.OnSubItemClickListener() {
            @Override
            public void onSubItemClick(boolean is_more, int position, int sub_position) {
                popupWindow.dismiss();
                changePosition(is_more, position, sub_position);
            }
        });
        TextView tv_button = contentView.findViewById(R.id.tv_button);
        if (isReport) {
            tv_button.setVisibility(View.GONE);
        } else {
            tv_button.setVisibility(View.VISIBLE);
        }
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // On the last page the answers are submitted directly; elsewhere a dialog with the
                // unanswered count asks first. With 10 top-level items, only currentPosition 9
                // skips the dialog.
                if (currentPosition == answerAdapter.getData().size() - 1) {
                    submitAnswers(true);
                } else {
                    showSubmitConfirm();
                }
            }
        });
        // params is the activity window's attribute object; setting alpha and re-applying it dims
        // the screen behind the sheet.
        params.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAttachedInDecor(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Shown before the animation style is set. setAnimationStyle on a popup that is already
        // showing takes effect at the next update, which the update() call at the end supplies.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        // Restores full alpha and clears the dim flag, however the popup closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(params);
            }
        });
        popupWindow.update();
    }

    /**
     * Counts questions the way the user sees them: an item without sub questions counts once,
     * otherwise each sub question counts. Anything whose is_answer is not "1", null included, is
     * unanswered. With A answered, and B holding b1 answered and b2 not, allCount is 3 and noCount
     * is 1, and the dialog shows both.
     */
    private void showSubmitConfirm() {
        int noCount = 0;
        int allCount = 0;
        for (int k = 0; k < answerAdapter.getData().size(); k++) {
            if (answerAdapter.getData().get(k).getSub_list().isEmpty()) {
                if (!TextUtils.equals(answerAdapter.getData().get(k).getIs_answer(), "1")) {
                    noCount++;
                }
                allCount++;
            } else {
                for (int j = 0; j < answerAdapter.getData().get(k).getSub_list().size(); j++) {
                    if (!TextUtils.equals(answerAdapter.getData().get(k).getSub_list().get(j).getIs_answer(), "1")) {
                        noCount++;
                    }
                    allCount++;
                }
            }
        }

        // Back and outside touches cannot dismiss it. Its listener calls submitAnswers(true)
        // whatever type it reports, so after the save the flow continues to submitUserPaper.
        V3AnswerCardDialog mDialog = new V3AnswerCardDialog(context, allCount, noCount);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setClickListener(new V3AnswerCardDialog.ClickListener() {
            @Override
            public void onClick(String type) {
                submitAnswers(true);
            }
        });
        mDialog.show();
    }

    /**
     * Asks before removing the current question from the wrong-question list or favourites. The
     * message depends on errorType and is empty for any other value. Button "2" sends the current
     * item's paper_error_id and index to the presenter, and the matching show…Deleted callback
     * then removes that index from the adapter. Button "1" does nothing here.
     */
    private void showDeleteConfirm() {
        String content = "";
        if (TextUtils.equals(errorType, "1")) {
            content = "移除后，该题目将不再出现在错题本中，是否确认移除？";
        } else if (TextUtils.equals(errorType, "2")) {
            content = "移除后，该题目将不再出现在收藏夹中，是否确认移除？";
        }
        ConfirmDialog hintDialog = new ConfirmDialog(context, "温馨提示", content, "取消", "删除");
        hintDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onButtonClick(String type) {
                if (TextUtils.equals(type, "1")) {

                } else if (TextUtils.equals(type, "2")) {
                    if (TextUtils.equals(errorType, "1")) {
                        presenter.deleteWrongQuestion(answerAdapter.getData().get(currentPosition).getPaper_error_id(), currentPosition);
                    } else if (TextUtils.equals(errorType, "2")) {
                        presenter.deleteQuestionCollect(answerAdapter.getData().get(currentPosition).getPaper_error_id(), currentPosition);
                    }
                }
            }
        });
        hintDialog.show();
    }

    /**
     * Single exit path for the back icon and the hardware back key, checked in this order. Search
     * mode closes at once. Report mode saves, without opening the card, only if AppPreferences
     * marks answers as changed. A normal paper asks before saving, and rating mode first checks
     * for unscored written questions. Error-list modes return result code 1026 with error_type and
     * close. A save closes the screen only after showUserPaperUpdated sees success.
     */
    private void handleExit() {
        if (isSearch) {
            finish();
        } else if (isReport) {
            if (AppPreferences.requireInstance().isAnswerChanged()) {
                submitAnswers(false);
            } else {
                finish();
            }
        } else {
            if (TextUtils.isEmpty(errorType)) {
                if (isRating) {
                    checkUnscoredAndExit();
                } else {
                    // Choosing "2" saves without opening the card. showUserPaperUpdated then
                    // closes the screen on success, or offers to leave without saving.
                    ConfirmDialog mDialog = new ConfirmDialog(context, "温馨提示", "确定要退出练习吗？退出后未完成的练习会保存，下次继续练习。", "取消", "确定");
                    mDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onButtonClick(String type) {
                            if (TextUtils.equals(type, "1")) {
                            } else if (TextUtils.equals(type, "2")) {
                                submitAnswers(false);
                            }
                        }
                    });
                    mDialog.show();
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("error_type", errorType);
                setResult(1026, intent);
                finish();
            }
        }
    }

    /**
     * Drops a settings panel under the anchor view for font size and day/night theme. Each change
     * is applied at once, written to AppPreferences and shown in the panel's own colours, so the
     * panel stays open. While it is shown, v_window is visible and the title bar is c_333 or
     * white. On dismiss, v_window is hidden and the title bar goes back to black or white.
     */
    @SuppressLint({"WrongConstant", "UseCompatLoadingForDrawables"})
    private void showSettingPopup(View view, Activity activity) {
        int[] arrLocation = new int[2];
        view.getLocationOnScreen(arrLocation);

        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popupwindow_v3_answer_set, null);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        final PopupWindow window = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Shown before its views are wired; the listeners and colours below act on the live
        // content view, so they still take effect.
        window.showAsDropDown(view);

        LinearLayout pw = contentView.findViewById(R.id.popupwindow);

        pw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //字体
        TextView tv_small = contentView.findViewById(R.id.tv_small);
        TextView tv_center = contentView.findViewById(R.id.tv_center);
        TextView tv_big = contentView.findViewById(R.id.tv_big);
        // Marks the current size in red and greys the others for the theme. 15 is small, 18 is
        // the middle size and 22 is large. Any other stored size leaves the layout's colours.
        if (textSize == 15) {
            tv_small.setTextColor(ContextCompat.getColor(context, R.color.red));
            tv_center.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
            tv_big.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
        } else if (textSize == 18) {
            tv_center.setTextColor(ContextCompat.getColor(context, R.color.red));
            tv_small.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
            tv_big.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
        } else if (textSize == 22) {
            tv_big.setTextColor(ContextCompat.getColor(context, R.color.red));
            tv_small.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
            tv_center.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
        }
        // Tapping the size already in use does nothing. Otherwise the field is set, and
        // applyTextSize saves it and rebinds every page. The labels are then recoloured: the
        // chosen one red, the others grey for the current theme.
        tv_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textSize == 15) {
                    return;
                }
                textSize = 15;
                applyTextSize(textSize);
                tv_small.setTextColor(ContextCompat.getColor(context, R.color.red));
                tv_center.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
                tv_big.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
            }
        });

        tv_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textSize == 18) {
                    return;
                }
                textSize = 18;
                applyTextSize(textSize);
                tv_center.setTextColor(ContextCompat.getColor(context, R.color.red));
                tv_small.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
                tv_big.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
            }
        });

        tv_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textSize == 22) {
                    return;
                }
                textSize = 22;
                applyTextSize(textSize);
                tv_big.setTextColor(ContextCompat.getColor(context, R.color.red));
                tv_small.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
                tv_center.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
            }
        });
        // Title bar colour while the panel is open; the dismiss listener puts it back to black or
        // white.
        ll_title.setBackgroundColor(ContextCompat.getColor(context, isNightMode ? R.color.c_333 : R.color.white));
        //模式
        LinearLayout ll_layout = contentView.findViewById(R.id.ll_layout);
        TextView tv_text_size = contentView.findViewById(R.id.tv_text_size);
        TextView tv_theme_set = contentView.findViewById(R.id.tv_theme_set);
        LinearLayout ll_set_bg = contentView.findViewById(R.id.ll_set_bg);
        TextView tv_light = contentView.findViewById(R.id.tv_light);
        TextView tv_night = contentView.findViewById(R.id.tv_night);

        // Theme row: the inactive theme's label is red, and the active one is white on its
        // highlight background.
        if (isNightMode) {
            ll_layout.setBackgroundResource(R.drawable.window_black_screen_bg);
            tv_text_size.setTextColor(ContextCompat.getColor(context, R.color.white));
            tv_theme_set.setTextColor(ContextCompat.getColor(context, R.color.white));
            ll_set_bg.setBackgroundResource(R.drawable.button_v3_select_theme_bg);

            tv_light.setTextColor(ContextCompat.getColor(context, R.color.red));
            tv_light.setBackground(null);
            tv_night.setTextColor(ContextCompat.getColor(context, R.color.white));
            tv_night.setBackgroundResource(R.drawable.button_v3_theme_night2_bg);
        } else {
            ll_layout.setBackgroundResource(R.drawable.window_white_screen_bg);
            tv_text_size.setTextColor(ContextCompat.getColor(context, R.color.black));
            tv_theme_set.setTextColor(ContextCompat.getColor(context, R.color.black));
            ll_set_bg.setBackgroundResource(R.drawable.button_red_bg20);

            tv_light.setTextColor(ContextCompat.getColor(context, R.color.white));
            tv_light.setBackground(null);
            tv_night.setTextColor(ContextCompat.getColor(context, R.color.red));
            tv_night.setBackgroundResource(R.drawable.button_v3_theme_night_bg);
        }

        // Acts only when switching from night to day. The flag is flipped and saved,
        // applyNightMode repaints the screen and pages, and the panel is restyled for day. Only
        // the two unselected font labels are recoloured, because the selected one is red in either
        // theme.
        tv_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNightMode) {
                    isNightMode = !isNightMode;
                    AppPreferences.requireInstance().setIsNight(isNightMode);
                } else {
                    return;
                }
                applyNightMode(isNightMode);
                ll_title.setBackgroundColor(ContextCompat.getColor(context, isNightMode ? R.color.c_333 : R.color.white));
                ll_layout.setBackgroundResource(R.drawable.window_white_screen_bg);
                tv_text_size.setTextColor(ContextCompat.getColor(context, R.color.black));
                tv_theme_set.setTextColor(ContextCompat.getColor(context, R.color.black));
                ll_set_bg.setBackgroundResource(R.drawable.button_red_bg20);

                tv_light.setTextColor(ContextCompat.getColor(context, R.color.white));
                tv_light.setBackground(null);
                tv_night.setTextColor(ContextCompat.getColor(context, R.color.red));
                tv_night.setBackgroundResource(R.drawable.button_v3_theme_night_bg);

                if (textSize == 15) {
                    tv_center.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
                    tv_big.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
                } else if (textSize == 18) {
                    tv_small.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
                    tv_big.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
                } else if (textSize == 22) {
                    tv_small.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
                    tv_center.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
                }
            }
        });

        // Mirror of the day button. It acts only when switching from day to night, saves the flag
        // and restyles the panel for night.
        tv_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNightMode) {
                    return;
                } else {
                    isNightMode = !isNightMode;
                    AppPreferences.requireInstance().setIsNight(isNightMode);
                }
                applyNightMode(isNightMode);
                ll_title.setBackgroundColor(ContextCompat.getColor(context, isNightMode ? R.color.c_333 : R.color.white));
                ll_layout.setBackgroundResource(R.drawable.window_black_screen_bg);
                tv_text_size.setTextColor(ContextCompat.getColor(context, R.color.white));
                tv_theme_set.setTextColor(ContextCompat.getColor(context, R.color.white));
                ll_set_bg.setBackgroundResource(R.drawable.button_v3_select_theme_bg);

                tv_light.setTextColor(ContextCompat.getColor(context, R.color.red));
                tv_light.setBackground(null);
                tv_night.setTextColor(ContextCompat.getColor(context, R.color.white));
                tv_night.setBackgroundResource(R.drawable.button_v3_theme_night2_bg);
                if (textSize == 15) {
                    tv_center.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
                    tv_big.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
                } else if (textSize == 18) {
                    tv_small.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
                    tv_big.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
                } else if (textSize == 22) {
                    tv_small.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
                    tv_center.setTextColor(isNightMode ? ContextCompat.getColor(context, R.color.c_ccc) : ContextCompat.getColor(context, R.color.c_999));
                }
            }
        });
        window.setBackgroundDrawable(new BitmapDrawable());
        // Runs however the panel closes: it restores the title bar to black or white and hides the
        // overlay.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ll_title.setBackgroundColor(ContextCompat.getColor(context, isNightMode ? R.color.black : R.color.white));
                v_window.setVisibility(View.GONE);
            }
        });
        // The overlay is shown last, after the dismiss listener that hides it is in place.
        v_window.setVisibility(View.VISIBLE);
        window.update();
    }
    /**
     * Constructing SignaturePopup with this activity is the whole action; no reference to it is
     * kept here.
     */
    private void showWritePopup() {
        new SignaturePopup(context, V3AnswerActivity.this);
    }

    /**
     * Raised by timerRunnable when the count reaches 0. It cannot be cancelled, and its only
     * action submits with the card flow, so showUserPaperUpdated goes on to submitUserPaper.
     */
    private void showTimeUpDialog() {
        ConfirmHintDialog mDialog = new ConfirmHintDialog(this);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setHintListener(new ConfirmHintDialog.HintListener() {
            @Override
            public void onClick() {
                submitAnswers(true);
            }
        });
        mDialog.show();
    }

    /**
     * Exit check for rating mode. It counts written questions (question_type "3") whose score is
     * still empty, per plain item or per sub question. If any remain, the user must confirm with
     * button "2" before saving; if none remain, the answers are saved at once. For b1 of type 3
     * with score "" and b2 of type 3 already scored, the count is 1 and the dialog appears.
     */
    private void checkUnscoredAndExit() {
        int count = 0;
        for (int i = 0; i < answerAdapter.getData().size(); i++) {
            if (answerAdapter.getData().get(i).getSub_list().isEmpty()) {
                if (TextUtils.isEmpty(answerAdapter.getData().get(i).getScore()) && TextUtils.equals(answerAdapter.getData().get(i).getQuestion_type(), "3")) {
                    count++;
                }
            } else {
                for (int j = 0; j < answerAdapter.getData().get(i).getSub_list().size(); j++) {
                    if (TextUtils.isEmpty(answerAdapter.getData().get(i).getSub_list().get(j).getScore()) && TextUtils.equals(answerAdapter.getData().get(i).getSub_list().get(j).getQuestion_type(), "3")) {
                        count++;
                    }
                }
            }
        }
        if (count > 0) {
            ConfirmDialog mDialog = new ConfirmDialog(context, "温馨提示", "你还有题目未完成评分，确定退出？", "取消", "确定");
            mDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onButtonClick(String type) {
                    if (TextUtils.equals(type, "1")) {

                    } else if (TextUtils.equals(type, "2")) {
                        submitAnswers(false);
                    }
                }
            });
            mDialog.show();
        } else {
            submitAnswers(false);
        }
    }

    /**
     * The activity serves as its own view for the presenter.
     */
    @Override
    public V3AnswerContract.View2 createView() {
        return this;
    }

    /**
     * Creates an AnswerPresenter bound to this screen's context.
     */
    @Override
    public V3AnswerContract.Presenter createPresenter() {
        return new AnswerPresenter(context);
    }

    /**
     * Layout whose ids the BindView fields above refer to.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_v3_answer;
    }

    @Override
    public void initView() {

    }

    /**
     * Reads the intent and starts the one load request that fits the mode; the presenter replies
     * through the matching show… callback. Rating mode forces practiceType "2" and loads either
     * the paper with searchPaper, as a report, or its rating data with loadPaperRating. A missing
     * id in paper modes shows a toast and loads nothing, and an error_type other than "1" or "2"
     * loads nothing either.
     */
    @Override
    public void initData() {
        isRating = getIntent().getBooleanExtra("is_rating", false);
        userPaperId = getIntent().getStringExtra("id");
        if (isRating) {
            practiceType = "2";
            if (TextUtils.isEmpty(userPaperId)) {
                CustomToastUtils.showShortToast("获取数据失败");
            } else {
                // Cleared before loading, so that in report mode handleExit saves only if
                // something marks an answer as changed during this visit.
                AppPreferences.requireInstance().setAnswerChanged(false);
                isReport = getIntent().getBooleanExtra("is_report", false);
                if (isReport) {
                    reportSubId = getIntent().getStringExtra("report_sub_id");
                    presenter.searchPaper(userPaperId);
                } else {
                    presenter.loadPaperRating(userPaperId);
                }
            }
        } else {
            practiceType = getIntent().getStringExtra("type");
            errorType = getIntent().getStringExtra("error_type");
            isSearch = getIntent().getBooleanExtra("is_search", false);
            // An empty error_type means a normal paper. Search mode loads through loadUserPaperList
            // and the rest through searchPaper. error_type "1" and "2" load through loadWrongList
            // and loadQuestionCollectList, with the extra filters taken from the intent.
            if (TextUtils.isEmpty(errorType)) {
                if (TextUtils.isEmpty(userPaperId)) {
                    CustomToastUtils.showShortToast("获取数据失败");
                } else {
                    if (isSearch) {
                        presenter.loadUserPaperList(userPaperId);
                    } else {
                        isReport = getIntent().getBooleanExtra("is_report", false);
                        reportSubId = getIntent().getStringExtra("report_sub_id");
                        presenter.searchPaper(userPaperId);
                    }
                }
            } else {
                categoryTwoId = getIntent().getStringExtra("category_two_id");
                categoryThreeId = getIntent().getStringExtra("category_three_id");
                timeId = getIntent().getStringExtra("time_id");
                direction = getIntent().getStringExtra("direction");
                practice = getIntent().getStringExtra("practice");
                if (TextUtils.equals(errorType, "1")) {
                    presenter.loadWrongList(userPaperId, categoryTwoId, categoryThreeId, timeId, direction, practice);
                } else if (TextUtils.equals(errorType, "2")) {
                    presenter.loadQuestionCollectList(userPaperId, categoryTwoId, categoryThreeId, timeId, direction, practice);
                }
            }
        }
        // Toolbar icons. Search and rating hide both. Otherwise the delete icon appears only for
        // the wrong-question list and the card icon only for a paper.
        if (isSearch || isRating) {
            iv_del.setVisibility(View.GONE);
            iv_card.setVisibility(View.GONE);
        } else {
            iv_del.setVisibility(TextUtils.equals(errorType, "1") ? View.VISIBLE : View.GONE);
            iv_card.setVisibility(TextUtils.isEmpty(errorType) ? View.VISIBLE : View.GONE);
        }
    }
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    /**
     * Applies the saved theme and font, sets up the pager and its adapter, and wires the listeners
     * that track the current page. applyNightMode runs while answerAdapter is still null, which
     * its null check allows.
     */
    @Override
    public void initWidgets() {
        isNightMode = App.isNightMode();
        applyNightMode(isNightMode);

        // The initial title bar colour matches the one the settings popup restores on dismiss.
        ll_title.setBackgroundColor(ContextCompat.getColor(context, isNightMode ? R.color.black : R.color.white));

        // Read from preferences and passed to applyTextSize, which writes the same value back and
        // skips the refresh because the adapter does not exist yet.
        textSize = AppPreferences.requireInstance().getTextSize();
        applyTextSize(textSize);

        // Change animations are turned off so that notifyItemChanged, used when a sub question is
        // selected, redraws the item in place instead of cross-fading it.
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Snaps one item per fling, which is what lets the first visible item stand for the
        // current page.
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(mRecyclerView);

        answerAdapter = new AnswerAdapter(null, this);

        mRecyclerView.setAdapter(answerAdapter);
        answerAdapter.setItemActionListener(new AnswerAdapter.ItemActionListener() {
            @Override
            public void onItemAction(int position, int action, String extra) {

            }
        });
        // Keeps up to five bound pages off screen, plus up to five recycled views of view type 0
        // in a pool owned by this list.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemViewCacheSize(5);

        mRecyclerView.setDrawingCacheEnabled(false);
        mRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 5);
        // Tracks the current page. Dragging or settling pauses playback. At rest, the first
        // visible item becomes currentPosition and the collect icon follows it. lastPosition holds
        // the page of the previous rest, which tells a second stop on the last page apart from the
        // first.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastPosition = -1;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    answerAdapter.pausePlayback();
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null) {
                    // For 10 items: stopping on index 9 after index 8 leaves lastPosition at 8, so
                    // nothing opens. Swiping again without moving stops at 9 with lastPosition 9,
                    // and the full answer card opens. Only a paper outside search, report, rating
                    // and error modes qualifies.
                    currentPosition = layoutManager.findFirstVisibleItemPosition();
                    Log.d(TAG, "当前显示条目: " + currentPosition);
                    if (!answerAdapter.getData().isEmpty() && currentPosition < answerAdapter.getData().size()) {
                        String strCollect = answerAdapter.getData().get(currentPosition).getIs_collect();
                        updateCollectIcon(strCollect);
                    }
                    // 在最后一题再次停下时打开答题卡
                    if (lastPosition == answerAdapter.getItemCount() - 1 &&
                            currentPosition == answerAdapter.getItemCount() - 1 &&
                            !isSearch && !isReport && TextUtils.isEmpty(errorType) && !isRating) {
                        openAnswerCardOnUiThread(false);
                    }
                    lastPosition = currentPosition;
                }
            }
        });
        // Adapter callback with a top-level index. On the last item it opens the full answer card,
        // except in search, report, error-list or practiceType "2" sessions. On any other item,
        // practiceType "1" scrolls smoothly to the next one.
        answerAdapter.setScrollListener(new AnswerAdapter.PositionScrollListener() {
            @Override
            public void onPositionChanged(int position) {
                if (position == answerAdapter.getData().size() - 1) {
                    if (!isSearch && !isReport && TextUtils.isEmpty(errorType) && !TextUtils.equals(practiceType, "2")) {
                        openAnswerCardOnUiThread(false);
                    }
                } else {
                    if (TextUtils.equals("1", practiceType)) {
                        mRecyclerView.smoothScrollToPosition(position + 1);
                    }
                }
            }
        });
        logMemoryUsage("Before data loading");
    }

    /**
     * Applies a theme to the whole screen: the status and navigation bars through immersionBar,
     * the background, the toolbar icons, every bound page and the collect icon. Reusing
     * collectState keeps the collect state while the uncollected image switches theme.
     */
    private void applyNightMode(boolean nightMode) {
        immersionBar.titleBar(ll_title)
                .statusBarDarkFont(!nightMode, 0.2f)
                .keyboardEnable(true)
                .navigationBarColor(nightMode ? R.color.black : R.color.white)
                .init();
        ll_main.setBackgroundColor(ContextCompat.getColor(context, !nightMode ? R.color.app_bg : R.color.black));

        iv_back.setImageResource(nightMode ? R.mipmap.icon_back : R.mipmap.icon_back_black);
        iv_title_time.setImageResource(nightMode ? R.mipmap.icon_v3_answer_title_time_white : R.mipmap.icon_v3_answer_title_time_black);
        iv_write.setImageResource(nightMode ? R.mipmap.icon_v3_answer_title_write_white : R.mipmap.icon_v3_answer_title_write_black);
        iv_card.setImageResource(nightMode ? R.mipmap.icon_v3_answer_card_white : R.mipmap.icon_v3_answer_card_black);
        iv_del.setImageResource(nightMode ? R.mipmap.icon_v3_answer_del_white : R.mipmap.icon_v3_answer_del_black);
        iv_setting.setImageResource(nightMode ? R.mipmap.icon_v3_title_more_white : R.mipmap.icon_v3_title_more_black);

        // Rebinds every page so items drawn in the old theme are redrawn; skipped while the
        // adapter is missing or empty.
        if (answerAdapter != null && answerAdapter.getData().size() > 0) {
            answerAdapter.notifyDataSetChanged();
        }
        updateCollectIcon(collectState);
    }

    /**
     * Saves the size to AppPreferences and rebinds every page. Nothing is passed to the adapter,
     * so the rebind is the only way the new size reaches the pages. The parameter hides the field
     * of the same name.
     */
    private void applyTextSize(float textSize) {
        AppPreferences.requireInstance().setTextSize(textSize);

        if (answerAdapter != null && answerAdapter.getData().size() > 0) {
            answerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(int code) {
    }
    /**
     * Reply to deleteWrongQuestion: removes the item at the index that was current when deletion
     * was requested.
     */
    @Override
    public void showWrongQuestionDeleted(int index) {
        answerAdapter.removeAt(index);
        answerAdapter.getData().size();
    }

    /**
     * Reply to deleteQuestionCollect, handled the same way as the wrong-question delete.
     */
    @Override
    public void showQuestionCollectDeleted(int index) {
        answerAdapter.removeAt(index);
        answerAdapter.getData().size();
    }

    /**
     * Reply to collectQuestion. A null response changes nothing. Otherwise the icon, a toast and
     * the is_collect of the item at currentPosition are updated, so scrolling back later shows the
     * new state.
     */
    @Override
    public void showCollectToggled(NumEntity response) {
        if (response != null) {
            updateCollectIcon(response.getIs_collect());
            CollectToastUtils.showShortToast(TextUtils.equals(response.getIs_collect(), "1") ? "已收藏" : "已取消收藏");
            answerAdapter.getData().get(currentPosition).setIs_collect(response.getIs_collect());
        }
    }

    /**
     * Sets count to the number of top-level items, not questions: three items, one of them with
     * two sub questions, give 3 while the numbering reaches 4.
     */
    @Override
    public void showSearchPaper(V3AnswerEntity response) {
        response.setCount(response.getDatalist().size());
        onAnswerDataLoaded(response);
    }

    /**
     * Reply in search mode, handled like a paper.
     */
    @Override
    public void showUserPaperList(V3AnswerEntity response) {
        onAnswerDataLoaded(response);
    }

    /**
     * Both error-list replies go to onErrorPaperLoaded, which replaces or appends depending on
     * direction.
     */
    @Override
    public void showQuestionCollectList(V3AnswerEntity response) {
        onErrorPaperLoaded(response);
    }

    @Override
    public void showWrongList(V3AnswerEntity response) {
        onErrorPaperLoaded(response);
    }

    /**
     * Rating reply. onAnswerDataLoaded skips the resume position and the timer because isRating is
     * set.
     */
    @Override
    public void showPaperRating(V3AnswerEntity response) {
        onAnswerDataLoaded(response);
    }

    /**
     * Handles the reply to updateUserPaper. A code other than "0" shows a failure toast. Without
     * openCard the screen closes on success; after a failure the user is asked whether to leave
     * without saving. With openCard, submitUserPaper gets the elapsed seconds, computed as in
     * submitAnswers().
     */
    @Override
    public void showUserPaperUpdated(String code, boolean openCard) {
        if (!TextUtils.equals(code, "0")) {
            CustomToastUtils.showShortToast("提交失败");
        }
        // Dismissed in every case before the branch.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (!openCard) {
            if (TextUtils.equals(code, "0")) {
                finish();
            } else {
                ConfirmDialog mDialog = new ConfirmDialog(context, "温馨提示", "作答保存失败，退出后本次作答将不会保存，确定要退出吗？", "取消", "确定");
                mDialog.setConfirmListener(type -> {
                    if (TextUtils.equals(type, "2")) {
                        finish();
                    }
                });
                mDialog.show();
            }
        } else {
            // Elapsed seconds as a string: with 1800 total and 1500 left, this is "300".
            String time = totalAnswerTime - remainingTime + "";
            presenter.submitUserPaper(time, userPaperId);
        }
    }

    /**
     * The paper is submitted, so the report screen is opened and this screen closes.
     */
    @Override
    public void showPaperSubmitted() {
        JumpUtils.openDoExerciseReport(context, userPaperId);
        finish();
    }

    /**
     * Gives the presenter the bindToLifecycle transformer, so streams composed with it stop when
     * the activity's lifecycle ends.
     */
    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        return bindToLifecycle();
    }

    /**
     * Toolbar clicks. Card, collect and delete are debounced with ClickUtils.isFastClick; back,
     * settings and write are not. The card icon opens the popup version of the answer card.
     * Collect sends the current item's paper_id and question_id, so it expects a non-empty list.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            handleExit();
        } else if (v.getId() == R.id.iv_setting) {
            showSettingPopup(v, this);
        } else if (v.getId() == R.id.iv_write) {
            showWritePopup();
        } else if (v.getId() == R.id.iv_card) {
            if (!ClickUtils.isFastClick()) {
                openAnswerCardOnUiThread(true);
            }
        } else if (v.getId() == R.id.iv_collect) {
            if (!ClickUtils.isFastClick()) {
                presenter.collectQuestion(answerAdapter.getData().get(currentPosition).getPaper_id(), answerAdapter.getData().get(currentPosition).getQuestion_id());
            }
        } else if (v.getId() == R.id.iv_del) {
            if (!ClickUtils.isFastClick()) {
                if (answerAdapter.getData().isEmpty()) {
                    CustomToastUtils.showShortToast("暂无题目，无法删除");
                } else {
                    showDeleteConfirm();
                }
            }
        }
    }
    /**
     * Releases the adapter's resources and stops the countdown, so the handler no longer posts a
     * runnable that touches this activity's views. It then detaches the adapter from the list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (answerAdapter != null) {
            answerAdapter.release();
        }
        stopTimer();
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
        }
    }

    /**
     * The back key is consumed and routed through handleExit, so leaving always goes through the
     * save and confirm rules there.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serialises answers from the adapter and either saves them through updateUserPaper or, with
     * nothing to send, skips the request. openCard decides what follows: true continues to
     * submitUserPaper, and false just closes the screen after a successful save. An entry is sent
     * when is_answer is "1" or the question is written (type "3"), so unanswered written questions
     * are always included.
     */
    private void submitAnswers(boolean openCard) {
        if (loadingDialog == null) {
            loadingDialog = new V3LoadingDialog(context);
        }
        String userId = AppPreferences.requireInstance().getUserId();
        String json = "";
        JSONArray jsonArray = new JSONArray();
        int submitCount = 0; // 统计实际提交的答案数量
        for (int k = 0; k < answerAdapter.getData().size(); k++) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Plain items use their own fields; an item with sub questions sends one entry per
                // sub question and none for itself.
                if (answerAdapter.getData().get(k).getSub_list().isEmpty()) {
                    String isAnswer = answerAdapter.getData().get(k).getIs_answer();
                    // Skips unanswered objective questions; a written question goes in even
                    // without an answer.
                    if (!TextUtils.equals(isAnswer, "1") && !TextUtils.equals(answerAdapter.getData().get(k).getQuestion_type(), "3")) {
                        continue;
                    }
                    jsonObject.put("paper_id", answerAdapter.getData().get(k).getPaper_id());
                    jsonObject.put("user_id", userId);
                    jsonObject.put("user_paper_id", userPaperId);
                    jsonObject.put("question_id", answerAdapter.getData().get(k).getQuestion_id());
                    jsonObject.put("grade", answerAdapter.getData().get(k).getGrade());
                    jsonObject.put("question_type", answerAdapter.getData().get(k).getQuestion_type());
                    jsonObject.put("question_type_name", answerAdapter.getData().get(k).getQuestion_type_name());
                    jsonObject.put("answer_type", answerAdapter.getData().get(k).getAnswer_type());
                    jsonObject.put("is_answer", isAnswer);
                    jsonObject.put("answer", answerAdapter.getData().get(k).getAnswer());
                    String isOk = "";
                    String score = "";
                    // Written questions are judged by whether any answer exists: a non-empty
                    // answer gives is_ok "1" with the item's own score, and an empty one gives "2"
                    // and "0". Other types compare answer and right_answer as exact strings: "A,B"
                    // against "A,B" gives "1" with the score, while "B,A" gives "2" and "0".
                    if (TextUtils.equals(answerAdapter.getData().get(k).getQuestion_type(), "3")) {
                        if (TextUtils.isEmpty(answerAdapter.getData().get(k).getAnswer())) {
                            isOk = "2";
                            score = "0";
                        } else {
                            isOk = "1";
                            score = answerAdapter.getData().get(k).getScore();
                        }
                    } else {
                        if (!TextUtils.equals(answerAdapter.getData().get(k).getAnswer(), answerAdapter.getData().get(k).getRight_answer())) {
                            isOk = "2";
                            score = "0";
                        } else {
                            isOk = "1";
                            score = answerAdapter.getData().get(k).getScore();
                        }
                    }
                    jsonObject.put("is_ok", isOk);
                    jsonObject.put("right_answer", answerAdapter.getData().get(k).getRight_answer());
                    jsonObject.put("score", score);
                    jsonObject.put("user_paper_detail_id", answerAdapter.getData().get(k).getUser_paper_detail_id());
                    // Added only after every put has succeeded, so a JSONException drops the whole
                    // entry and leaves submitCount unchanged.
                    jsonArray.put(jsonObject);
                    submitCount++;
                } else {
                    for (int j = 0; j < answerAdapter.getData().get(k).getSub_list().size(); j++) {
                        String isAnswer = answerAdapter.getData().get(k).getSub_list().get(j).getIs_answer();
                        if (!TextUtils.equals(isAnswer, "1") && !TextUtils.equals(answerAdapter.getData().get(k).getSub_list().get(j).getQuestion_type(), "3")) {
                            continue;
                        }
                        JSONObject subJsonObject = new JSONObject();
                        subJsonObject.put("paper_id", answerAdapter.getData().get(k).getSub_list().get(j).getPaper_id());
                        subJsonObject.put("user_id", userId);
                        subJsonObject.put("user_paper_id", userPaperId);
                        subJsonObject.put("question_id", answerAdapter.getData().get(k).getSub_list().get(j).getQuestion_id());
                        subJsonObject.put("grade", answerAdapter.getData().get(k).getSub_list().get(j).getGrade());
                        subJsonObject.put("question_type", answerAdapter.getData().get(k).getSub_list().get(j).getQuestion_type());
                        subJsonObject.put("question_type_name", answerAdapter.getData().get(k).getSub_list().get(j).getQuestion_type_name());
                        subJsonObject.put("answer_type", answerAdapter.getData().get(k).getSub_list().get(j).getAnswer_type());
                        subJsonObject.put("is_answer", isAnswer);
                        subJsonObject.put("answer", answerAdapter.getData().get(k).getSub_list().get(j).getAnswer());
                        String isOk = "";
                        String score = "";
                        if (TextUtils.equals(answerAdapter.getData().get(k).getSub_list().get(j).getQuestion_type(), "3")) {
                            if (TextUtils.isEmpty(answerAdapter.getData().get(k).getSub_list().get(j).getAnswer())) {
                                isOk = "2";
                                score = "0";
                            } else {
                                isOk = "1";
                                score = answerAdapter.getData().get(k).getSub_list().get(j).getScore();
                            }
                        } else {
                            if (!TextUtils.equals(answerAdapter.getData().get(k).getSub_list().get(j).getAnswer(), answerAdapter.getData().get(k).getSub_list().get(j).getRight_answer())) {
                                isOk = "2";
                                score = "0";
                            } else {
                                isOk = "1";
                                score = answerAdapter.getData().get(k).getSub_list().get(j).getScore();
                            }
                        }
                        subJsonObject.put("is_ok", isOk);
                        subJsonObject.put("right_answer", answerAdapter.getData().get(k).getSub_list().get(j).getRight_answer());
                        subJsonObject.put("score", score);
                        subJsonObject.put("user_paper_detail_id", answerAdapter.getData().get(k).getSub_list().get(j).getUser_paper_detail_id());
                        jsonArray.put(subJsonObject);
                        submitCount++;
                    }
                }
            } catch (JSONException e) {
                // A failure inside the sub loop ends that item's loop, keeping the sub entries
                // already added; later top-level items still run.
                e.printStackTrace();
            }
        }
        json = jsonArray.toString();
        Log.e(TAG, "json = " + json);
        // Elapsed seconds. It is 0 for untimed sessions, where both counters stay 0.
        String time = totalAnswerTime - remainingTime + "";
        // With nothing to send there is no request and no loading dialog. openCard goes straight
        // to the presenter's submitUserPaper with the elapsed time, and otherwise the screen just
        // closes.
        if (submitCount <= 0) { // 无有效答案时不提交
            if(openCard){
                presenter.submitUserPaper(time, userPaperId);
            }else{
                finish();
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            // updateType is "2" in rating mode and "1" otherwise.
            String updateType = isRating ? "2" : "1";
            presenter.updateUserPaper(time, userPaperId, json, updateType, openCard);
        }
    }
    /**
     * Loads a wrong-question or favourites list. Direction "0" replaces the list, numbers the
     * questions as in onAnswerDataLoaded() and finds the opened question. Any other direction
     * hands the list to answerAdapter.addData() without numbering or positioning.
     */
    private void onErrorPaperLoaded(V3AnswerEntity response) {
        if (response == null) {
            return;
        }
        if (TextUtils.equals(direction, "0")) {
            if (response.getDatalist() == null) {
                return;
            }
            if (response.getDatalist().isEmpty()) {
                return;
            }
            int index = 1;
            for (int i = 0; i < response.getDatalist().size(); i++) {
                if (response.getDatalist().get(i).getSub_list() == null || response.getDatalist().get(i).getSub_list().isEmpty()) {
                    response.getDatalist().get(i).setQnums(index++);
                } else {
                    for (int j = 0; j < response.getDatalist().get(i).getSub_list().size(); j++) {
                        V3AnswerEntity.DatalistBean.SubListBean sub = response.getDatalist().get(i).getSub_list().get(j);
                        sub.setQnums(index++);
                    }
                }
            }
            // Error mode and the practice filter reach the adapter before the list, as the modes
            // do in onAnswerDataLoaded.
            answerAdapter.setErrorMode(true, practice);
            answerAdapter.setTotalAndMode(index - 1, practiceType);
            answerAdapter.setList(response.getDatalist());
            // Here userPaperId holds the paper_error_id of the question opened from the list. Only
            // top-level items are compared, and the last match wins.
            if (!TextUtils.isEmpty(userPaperId) && !response.getDatalist().isEmpty()) {
                for (int m = 0; m < response.getDatalist().size(); m++) {
                    if (TextUtils.equals(userPaperId, response.getDatalist().get(m).getPaper_error_id())) {
                        currentPosition = m;
                        mRecyclerView.scrollToPosition(m);
                    }
                }
            }

            if (!answerAdapter.getData().isEmpty()) {
                updateCollectIcon(answerAdapter.getData().get(currentPosition).getIs_collect());
            }

            // Error lists are never timed.
            tv_time.setVisibility(View.GONE);
            iv_title_time.setVisibility(View.GONE);
        } else {
            // Appends the next page below the existing items; their numbers and the adapter total
            // are left as they were.
            answerAdapter.addData(response.getDatalist());
        }
    }

    /**
     * Hands everything to the card screen through AnswerCardTempEntity's static fields instead of
     * intent extras. It then launches V3AnswerCardActivity with resultLauncher, so its result
     * comes back to the callback above. The static fields keep these references after this call
     * returns.
     */
    public void openAnswerCard(List<V3AnswerCardEntity> systemAnswerCardList, String json, String time) {
        AnswerCardTempEntity.sCardList = systemAnswerCardList;
        AnswerCardTempEntity.sJson = json;
        AnswerCardTempEntity.sTimeSub = time;
        AnswerCardTempEntity.sAnswerId = userPaperId;
        AnswerCardTempEntity.sIsRating = isRating;
        AnswerCardTempEntity.sTitle = paperTitle;
        Intent intent = new Intent(context, V3AnswerCardActivity.class);
        resultLauncher.launch(intent);
    }

    /**
     * Builds the card sections and the answer JSON from adapter data on the UI thread, where the
     * adapter list is updated. The popup or activity is then shown on the UI thread.
     */
    private void prepareAnswerCard(boolean showPopup) {
        List<V3AnswerCardEntity> systemAnswerCardList = buildAnswerCardList();
        String json = buildAnswerJson();
        // Elapsed seconds at the moment the card is built.
        String time = (totalAnswerTime - remainingTime) + "";

        // Activity.runOnUiThread runs the action immediately when already on the UI thread and
        // posts it otherwise.
        runOnUiThread(() -> openAnswerCardOrPopup(showPopup, systemAnswerCardList, json, time));
    }

    /**
     * true comes from the card icon and shows the popup; false comes from reaching the end of the
     * list and opens the full card activity.
     */
    private void openAnswerCardOrPopup(boolean showPopup, List<V3AnswerCardEntity> systemAnswerCardList, String json, String time) {
        if (showPopup) {
            showAnswerCardPopup(this, systemAnswerCardList);
        } else {
            openAnswerCard(systemAnswerCardList, json, time);
        }
    }

    /**
     * Used by the card icon, the scroll listener and the adapter callback. The build runs in a
     * runOnUiThread action, so adapter data is read on the UI thread.
     */
    private void openAnswerCardOnUiThread(boolean showPopup) {
        runOnUiThread(() -> prepareAnswerCard(showPopup));
    }

    /**
     * Builds the same entries as submitAnswers, with the same inclusion and scoring rules, but
     * does not count them; it also treats a null sub_list as having no sub questions. The result
     * goes to the card screen as its answer JSON.
     */
    private String buildAnswerJson() {
        String userId = AppPreferences.requireInstance().getUserId();
        JSONArray jsonArray = new JSONArray();
        List<V3AnswerEntity.DatalistBean> data = answerAdapter.getData();
        for (int k = 0; k < data.size(); k++) {
            V3AnswerEntity.DatalistBean item = data.get(k);
            try {
                if (item.getSub_list() == null || item.getSub_list().isEmpty()) {
                    String isAnswer = item.getIs_answer();
                    if (!TextUtils.equals(isAnswer, "1") && !TextUtils.equals(item.getQuestion_type(), "3")) {
                        continue;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("paper_id", item.getPaper_id());
                    jsonObject.put("user_id", userId);
                    jsonObject.put("user_paper_id", userPaperId);
                    jsonObject.put("question_id", item.getQuestion_id());
                    jsonObject.put("grade", item.getGrade());
                    jsonObject.put("question_type", item.getQuestion_type());
                    jsonObject.put("question_type_name", item.getQuestion_type_name());
                    jsonObject.put("answer_type", item.getAnswer_type());
                    jsonObject.put("is_answer", isAnswer);
                    jsonObject.put("answer", item.getAnswer());
                    String isOk;
                    String score;
                    if (TextUtils.equals(item.getQuestion_type(), "3")) {
                        if (TextUtils.isEmpty(item.getAnswer())) {
                            isOk = "2";
                            score = "0";
                        } else {
                            isOk = "1";
                            score = item.getScore();
                        }
                    } else if (!TextUtils.equals(item.getAnswer(), item.getRight_answer())) {
                        isOk = "2";
                        score = "0";
                    } else {
                        isOk = "1";
                        score = item.getScore();
                    }
                    jsonObject.put("is_ok", isOk);
                    jsonObject.put("right_answer", item.getRight_answer());
                    jsonObject.put("score", score);
                    jsonObject.put("user_paper_detail_id", item.getUser_paper_detail_id());
                    jsonArray.put(jsonObject);
                } else {
                    for (int j = 0; j < item.getSub_list().size(); j++) {
                        V3AnswerEntity.DatalistBean.SubListBean subItem = item.getSub_list().get(j);
                        String isAnswer = subItem.getIs_answer();
                        if (!TextUtils.equals(isAnswer, "1") && !TextUtils.equals(subItem.getQuestion_type(), "3")) {
                            continue;
                        }
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("paper_id", subItem.getPaper_id());
                        jsonObject.put("user_id", userId);
                        jsonObject.put("user_paper_id", userPaperId);
                        jsonObject.put("question_id", subItem.getQuestion_id());
                        jsonObject.put("grade", subItem.getGrade());
                        jsonObject.put("question_type", subItem.getQuestion_type());
                        jsonObject.put("question_type_name", subItem.getQuestion_type_name());
                        jsonObject.put("answer_type", subItem.getAnswer_type());
                        jsonObject.put("is_answer", isAnswer);
                        jsonObject.put("answer", subItem.getAnswer());
                        String isOk;
                        String score;
                        if (TextUtils.equals(subItem.getQuestion_type(), "3")) {
                            if (TextUtils.isEmpty(subItem.getAnswer())) {
                                isOk = "2";
                                score = "0";
                            } else {
                                isOk = "1";
                                score = subItem.getScore();
                            }
                        } else if (!TextUtils.equals(subItem.getAnswer(), subItem.getRight_answer())) {
                            isOk = "2";
                            score = "0";
                        } else {
                            isOk = "1";
                            score = subItem.getScore();
                        }
                        jsonObject.put("is_ok", isOk);
                        jsonObject.put("right_answer", subItem.getRight_answer());
                        jsonObject.put("score", score);
                        jsonObject.put("user_paper_detail_id", subItem.getUser_paper_detail_id());
                        jsonArray.put(jsonObject);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String json = jsonArray.toString();
        Log.e(TAG, "json = " + json);
        return json;
    }

    /**
     * Groups the questions into answer card sections by question_type_id. Each entry records its
     * number, its top-level index k, its sub index j (0 for plain items) and whether it is a sub
     * question; changePosition later receives these as position, subPosition and isMore. Sub
     * questions take the parent's is_collect and type name. For A (type t1) and B (type t2, subs
     * b1, b2), t1 holds A as (1, 0, 0, false), and t2 holds b1 as (2, 1, 0, true) and b2 as (3, 1,
     * 1, true).
     */
    private List<V3AnswerCardEntity> buildAnswerCardList() {
        List<V3AnswerEntity.DatalistBean> data = answerAdapter.getData();
        // A HashMap keeps no order, so sections come out in hash order, not paper order, while
        // entries within a section keep paper order. A null question_type_id forms its own
        // section, since HashMap allows a null key.
        Map<String, List<V3AnswerCardEntity.DatalistBean>> map = new HashMap<>();

        for (int k = 0; k < data.size(); k++) {
            V3AnswerEntity.DatalistBean item = data.get(k);
            String typeId = item.getQuestion_type_id();
            if (!map.containsKey(typeId)) {
                map.put(typeId, new ArrayList<>());
            }
            List<V3AnswerCardEntity.DatalistBean> list = map.get(typeId);
            if (item.getSub_list() == null || item.getSub_list().isEmpty()) {
                V3AnswerCardEntity.DatalistBean datalistBean = new V3AnswerCardEntity.DatalistBean(
                        item.getQnums() + "",
                        item.getIs_collect(),
                        k,
                        0,
                        typeId,
                        item.getQuestion_type_name(),
                        item.getRight_answer(),
                        item.getIs_answer(),
                        item.getAnswer(),
                        item.getIs_ok(),
                        false
                );
                list.add(datalistBean);
            } else {
                for (int j = 0; j < item.getSub_list().size(); j++) {
                    V3AnswerEntity.DatalistBean.SubListBean sub = item.getSub_list().get(j);
                    V3AnswerCardEntity.DatalistBean datalistBean = new V3AnswerCardEntity.DatalistBean(
                            sub.getQnums() + "",
                            item.getIs_collect(),
                            k,
                            j,
                            typeId,
                            item.getQuestion_type_name(),
                            sub.getRight_answer(),
                            sub.getIs_answer(),
                            sub.getAnswer(),
                            sub.getIs_ok(),
                            true
                    );
                    list.add(datalistBean);
                }
            }
        }

        List<V3AnswerCardEntity> systemAnswerCardList = new ArrayList<>();
        for (Map.Entry<String, List<V3AnswerCardEntity.DatalistBean>> entry : map.entrySet()) {
            V3AnswerCardEntity systemAnswerCard = new V3AnswerCardEntity();
            systemAnswerCard.setQuestion_type_id(entry.getKey());
            // The section name is taken from its first entry.
            if (entry.getValue().size() > 0) {
                systemAnswerCard.setQuestion_type_name(entry.getValue().get(0).getQuestion_type_name());
            }
            systemAnswerCard.setDatalist(entry.getValue());
            systemAnswerCardList.add(systemAnswerCard);
        }
        return systemAnswerCardList;
    }
    /**
     * Logs heap use in whole megabytes, rounded down by integer division: 157286400 used bytes
     * logs 150MB.
     */
    private void logMemoryUsage(String tag) {
        Runtime runtime = Runtime.getRuntime();
        long usedMemory = runtime.totalMemory() - runtime.freeMemory();
        long maxMemory = runtime.maxMemory();
        Log.d(TAG, tag + " - Used Memory: " + (usedMemory / (1024 * 1024)) + "MB, Available Memory: " +
                ((maxMemory - usedMemory) / (1024 * 1024)) + "MB, Max Memory: " + (maxMemory / (1024 * 1024)) + "MB");
    }
    /**
     * Removes pending ticks and clears the flag. A later timerRunnable.run() then starts a fresh
     * chain that paints the current value before counting.
     */
    public void stopTimer() {
        if (timerRunnable != null) {
            isTimerRunning = false;
            timerHandler.removeCallbacks(timerRunnable);
        }
    }

    /**
     * Records the value in collectState and shows the collected icon for "1", which is the same in
     * both themes. Any other value, null included, shows the uncollected icon for the current
     * theme.
     */
    private void updateCollectIcon(String strCollect) {
        collectState = strCollect;
        if (TextUtils.equals(strCollect, "1")) {
            iv_collect.setImageResource(R.mipmap.icon_v3_answer_collect);
        } else {
            iv_collect.setImageResource(isNightMode ? R.mipmap.icon_v3_answer_un_collect_white : R.mipmap.icon_v3_answer_un_collect_black);
        }
    }
}
