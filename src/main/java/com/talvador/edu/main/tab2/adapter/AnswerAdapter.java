/*
 * Binds each question of an answer sheet into one scrolling row. The question stem and analysis
 * load into web views. Answers come from an option list, a text box or an audio player. Rows whose
 * item has a sub-list get a bottom sheet holding a pager of sub-questions and a horizontal index
 * strip. convert sets visibility from the question type, the adapter-wide mode and the report,
 * rating and error flags. bindAnswerViews redraws the answer, analysis and video area and runs
 * again whenever an answer or score is recorded. One MediaPlayer is shared by all audio rows; each
 * item stores its own playback state, position and speed, so a rebound row can resume.
 */
package com.talvador.edu.main.tab2.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.V3AnswerEntity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.errorCorrection.V3ErrorCorrectionActivity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.video.V3AnswerVideoActivity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.FormulaUtils;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ImageViewerUtils;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.web.mathWeb.MathFormulaController;
import com.talvador.edu.web.mathWeb.MathFormulaWebView;
import com.talvador.edu.widget.HorizontalRecyclerView;
import com.talvador.edu.widget.popupWindow.CategoryPopup;

import io.github.kexanie.library.MathView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AnswerAdapter extends BaseQuickAdapter<V3AnswerEntity.DatalistBean, BaseViewHolder> {
    /**
     * Kept weakly so the adapter does not hold the host activity in memory; getActivity returns
     * null once the activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Shown after a slash in each row's position counter; set through setTotalAndMode.
     */
    private int totalCount = 0;
    /**
     * Compared with "1" and "2". In "2", an answered question locks its input and shows its answer
     * and analysis at once. In "1", those sections stay hidden and choices are only recorded on
     * the item.
     */
    private String mode = "";
    /**
     * Enables the score entry block. It appears only for type "3" rows that have no sub-list.
     */
    private boolean isRating = false;
    private boolean isError = false;
    /**
     * When non-empty, the header shows the paper name instead of the question type name. This
     * happens even when isError is false.
     */
    private String errorType = "";
    /**
     * Report mode hides every submit button, locks the typed answer and ignores option taps. It
     * also shows the answer and analysis even for unanswered questions.
     */
    private boolean isReport = false;
    /**
     * The single player shared by all audio rows; null whenever nothing is loaded.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The row that owns mediaPlayer. Seeks, progress refreshes and speed changes act only when the
     * calling holder is this one.
     */
    private BaseViewHolder playingHolder;
    /**
     * Becomes true in onPrepared and is reset by startPlayback. Until then, a tap on the owning
     * row's play button neither starts nor pauses anything.
     */
    private boolean playerPrepared;
    /**
     * The current periodic progress updater, kept so stopProgressTimer can remove it from the
     * handler.
     */
    private Runnable progressRunnable;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the adapter.
     */
    private Handler handler = new Handler();
    /**
     * Query suffix carrying theme and font level, appended to stem and analysis URLs. It is
     * rebuilt on every convert, so bindAnswerViews uses the values from the latest bind.
     */
    private String urlParams = "";
    private ItemActionListener itemActionListener;
    /**
     * Receives a row's adapter position after an answer is recorded, from a single-choice tap or a
     * submit.
     */
    private PositionScrollListener scrollListener;

    /**
     * Raised with the adapter position of the row whose answer was just recorded.
     */
    public interface PositionScrollListener {
        void onPositionChanged(int position);
    }

    public void setScrollListener(PositionScrollListener listener) {
        this.scrollListener = listener;
    }

    public interface ItemActionListener {
        void onItemAction(int position, int action, String params);
    }

    /**
     * Every row uses the same layout. The activity is held only through the weak reference.
     */
    public AnswerAdapter(List<V3AnswerEntity.DatalistBean> data, Activity activity) {
        super(R.layout.item_tab2_v3_answer_new, data);
        this.activityRef = new WeakReference<>(activity);
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.itemActionListener = listener;
    }

    /**
     * errorType is also handed to the option list adapter, but only when isError is true.
     */
    public void setErrorMode(boolean isError, String errorType) {
        this.isError = isError;
        this.errorType = errorType;
    }

    public void setRatingMode(boolean isRating) {
        this.isRating = isRating;
    }

    public void setReportMode(boolean isReport) {
        this.isReport = isReport;
    }

    /**
     * Both values are read during binding, so rows already on screen keep the old ones until they
     * are bound again.
     */
    public void setTotalAndMode(int total, String mode) {
        this.totalCount = total;
        this.mode = mode;
    }

    @Override
    public void onViewRecycled(@androidx.annotation.NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);

        // If the recycled row owns the player, its position is saved to its item and the player is
        // released. This keeps audio from continuing for a row that is no longer shown.
        if (playingHolder == holder) {
            Log.d("AudioAdapter", "Recycling the currently playing item.");
            pausePlayback();
            releasePlayer();
            playingHolder = null;
        }

        // 设置为 WebView 类型
        WebView questionStemWebView = holder.getView(R.id.mWbQuestion_stem);
        WebView analysisWebView = holder.getView(R.id.mWbAnalysis);

        // Blanking is needed because convert loads a stem only when the stem is non-empty. Without
        // it, a reused holder would keep showing the previous question's page.
        if (questionStemWebView != null) {
            questionStemWebView.loadUrl("about:blank");
        }

        if (analysisWebView != null) {
            analysisWebView.loadUrl("about:blank");
        }

    }

    /**
     * Returns null after the activity is gone.
     */
    private Activity getActivity() {
        return activityRef.get();
    }

    // 供同包的回调类调用
    public static void bindAnswerContent(AnswerAdapter adapter, BaseViewHolder helper, V3AnswerEntity.DatalistBean item) {
        // Static bridges let the listener and pager classes in this package reach the private
        // binding methods and the held activity.
        adapter.bindAnswerViews(helper, item);
    }

    public static Activity getHostActivity(AnswerAdapter adapter) {
        return adapter.getActivity();
    }

    /**
     * Used by the pager callbacks to put the selected sub-question's number in the row header.
     */
    public static void setPositionText(AnswerAdapter adapter, BaseViewHolder helper, int position) {
        adapter.setPositionText(helper, position);
    }

    /**
     * Rebuilds the whole row from the item on every bind, because holders are reused. Every
     * listener is attached again, and watchers left in view tags by an earlier bind are removed
     * first. Each condition sets visibility in both of its branches so no state carries over from
     * another item.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, V3AnswerEntity.DatalistBean item) {
        // pausePlayback reads this tag back to find which item should store the paused position.
        helper.itemView.setTag(R.id.tag_item_position, helper.getAdapterPosition());

        boolean isNightTheme = App.isNightMode();
        float fontSize = AppPreferences.requireInstance().getTextSize();
        // Maps the preferred text size to a level for the web pages: 15 gives 1, 18 gives 2, 22
        // gives 3. Any other size keeps level 2.
        int fontLevel = 2;
        if (fontSize == 15f) {
            fontLevel = 1;
        } else if (fontSize == 18f) {
            fontLevel = 2;
        } else if (fontSize == 22f) {
            fontLevel = 3;
        }
        // For example, night mode at size 22 gives "&bg=2&fonts=3". It starts with "&", so it
        // extends a query string the URL already has.
        urlParams =  "&bg=" + (isNightTheme ? "2" : "1") + "&fonts=" +fontLevel;

        CoordinatorLayout coordinatorLayout = helper.getView(R.id.coordinatorLayout);
        helper.getView(R.id.v_bottom_sheet_top).setVisibility(isNightTheme ? View.GONE : View.VISIBLE);
        // For example, a total of 20 shows "/20" beside the position.
        helper.setText(R.id.tv_total_num, "/" + totalCount);

        //问题类型名称
        TextView tv_question_type_name = helper.getView(R.id.tv_question_type_name);
        // An empty question type name falls back to a fixed label.
        if (TextUtils.isEmpty(errorType)) {
            tv_question_type_name.setText(TextUtils.isEmpty(item.getQuestion_type_name()) ?
                    "刷题" : item.getQuestion_type_name());
        } else {
            tv_question_type_name.setText(item.getPaper_name());
        }

        // Rows with sub-questions get their position text from InitPagerRunnable and
        // PageSelectCallback, which show the selected sub-question's number instead.
        if (item.getSub_list().isEmpty()) {
            setPositionText(helper, item.getQnums());
        }

        LinearLayout ll_layout = helper.getView(R.id.ll_layout);
        TextView tv_type = helper.getView(R.id.tv_type);
        tv_type.setText(item.getQuestion_type_sub_name());

        MathFormulaWebView mWbQuestion_stem = helper.getView(R.id.mWbQuestion_stem);
        // A new controller wraps the stem web view on each bind.
        MathFormulaController mController = new MathFormulaController(mWbQuestion_stem);

        //答案解析
        bindAnswerViews(helper, item);

        LinearLayout ll_short = helper.getView(R.id.ll_short);
        LinearLayout ll_audio = helper.getView(R.id.ll_audio);
        View v_line = helper.getView(R.id.v_line);

        if (isNightTheme) {
            ll_layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            tv_type.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            v_line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_26));
        } else {
            ll_layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_type.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            v_line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_f4));
        }
        tv_type.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        //子问题
        RecyclerView rv_sub_List = helper.getView(R.id.rv_sub_list);
        //提交按钮
        TextView tv_submit = helper.getView(R.id.tv_submit);

        // 设置提交按钮显示状态
        if (TextUtils.equals(item.getQuestion_type(), "2")) {
            // For type "2" (several options can be ticked) and type "3" (typed answer) in mode
            // "2", the button shows until the item is answered. Outside mode "2", only type "3"
            // keeps it. Every other type hides it. bindAnswerViews repeats this rule so the button
            // disappears as soon as an answer is stored.
            if (TextUtils.equals(mode, "2")) {
                tv_submit.setVisibility(TextUtils.equals(item.getIs_answer(), "1") ? View.GONE : View.VISIBLE);
            } else {
                tv_submit.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(item.getQuestion_type(), "3")) {
            if (TextUtils.equals(mode, "2")) {
                tv_submit.setVisibility(TextUtils.equals(item.getIs_answer(), "1") ? View.GONE : View.VISIBLE);
            } else {
                tv_submit.setVisibility(View.VISIBLE);
            }
        } else {
            tv_submit.setVisibility(View.GONE);
        }

        // Report mode overrides every case above.
        if (isReport) {
            tv_submit.setVisibility(View.GONE);
        }

        // 设置题目内容显示状态
        if (!TextUtils.equals(item.getQuestion_type(), "5")) {
            // v_empty shows only when the item has a sub-list. Type "5" rows hide both it and the
            // stem.
            if (item.getSub_list().isEmpty()) {
                setEmptyViewVisibility(helper, View.GONE);
            } else {
                setEmptyViewVisibility(helper, View.VISIBLE);
            }
            mWbQuestion_stem.setVisibility(View.VISIBLE);
            // With no stem, nothing is loaded, and the web view keeps the blank page set when the
            // holder was recycled.
            if(item.getQuestion_stem()!= null && !item.getQuestion_stem().isEmpty()){
                mController.loadUrl(item.getQuestion_stem() + urlParams);
            }
        } else {
            setEmptyViewVisibility(helper, View.GONE);
            mWbQuestion_stem.setVisibility(View.GONE);
        }

        //评分
        LinearLayout ll_pingfen = helper.getView(R.id.ll_pingfen);
        // Rating applies only to unsplit type "3" questions while rating mode is on.
        if (isRating && item.getSub_list().isEmpty() && TextUtils.equals(item.getQuestion_type(), "3")) {
            ll_pingfen.setVisibility(View.VISIBLE);
            ll_pingfen.setBackgroundColor(isNightTheme ?
                    ContextCompat.getColor(getContext(), R.color.c_333) :
                    ContextCompat.getColor(getContext(), R.color.white));
            TextView tv_pingfen = helper.getView(R.id.tv_pingfen);
            tv_pingfen.setTextColor(isNightTheme ?
                    ContextCompat.getColor(getContext(), R.color.white) :
                    ContextCompat.getColor(getContext(), R.color.c_333));
            TextView tv_pingfen_total = helper.getView(R.id.tv_pingfen_total);
            tv_pingfen_total.setTextColor(isNightTheme ?
                    ContextCompat.getColor(getContext(), R.color.white) :
                    ContextCompat.getColor(getContext(), R.color.c_333));
            // For example, a grade of "10" shows a full mark of 10 and a prompt to enter 0 to 10.
            tv_pingfen_total.setText("本题满分" + item.getGrade() + "分");
            ((TextView) helper.getView(R.id.tv_pingfen_contents)).setText("请输入0-" + item.getGrade() + "分为本题打分，提交后不能修改哦");
            EditText et_pingfen = helper.getView(R.id.et_pingfen);
            // Removes the watcher an earlier bind stored in the tag. Otherwise watchers for
            // earlier items would pile up on the reused field and clamp against their own grades.
            if (et_pingfen.getTag() instanceof TextWatcher) {
                et_pingfen.removeTextChangedListener((TextWatcher) et_pingfen.getTag());
            }
            TextView tv_submit_pingfen = helper.getView(R.id.tv_submit_pingfen);
            // An empty score means the question is not yet rated: the field is editable and the
            // button is red. A stored score locks the field and greys the button.
            if (TextUtils.isEmpty(item.getScore())) {
                et_pingfen.setText("");
                et_pingfen.setEnabled(true);
                tv_submit_pingfen.setBackgroundResource(R.drawable.button_red_bg6);
            } else {
                et_pingfen.setEnabled(false);
                et_pingfen.setText(item.getScore());
                tv_submit_pingfen.setBackgroundResource(R.drawable.button_ccc_bg6);
            }
            TextWatcher pingfenWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(s.length()>0){
                        // Clamps input to the full mark. With grade "10", typing "15" replaces the
                        // text with "10" and moves the cursor to the end. That replacement fires
                        // this watcher again, but "10" is not above the grade, so it stops there.
                        if(Integer.parseInt(s.toString()) > Integer.parseInt(item.getGrade())){
                            et_pingfen.setText(""+item.getGrade());
                            et_pingfen.setSelection(et_pingfen.getText().toString().length());
                        }
                    }
                }
            };
            // Added after the text is set, so restoring a saved score does not run the clamp.
            et_pingfen.addTextChangedListener(pingfenWatcher);
            // The tag keeps the watcher so the next bind of this view can remove it.
            et_pingfen.setTag(pingfenWatcher);
            // Submission goes through ScoreSubmitClickListener, which may ask for confirmation
            // before storing the score.
            tv_submit_pingfen.setOnClickListener(new ScoreSubmitClickListener(this,item,et_pingfen,tv_submit_pingfen,helper));
        } else {
            ll_pingfen.setVisibility(View.GONE);
        }

        EditText et_contents = helper.getView(R.id.et_contents);
        // Removed before the type branch, so a row of another type keeps no watcher from an
        // earlier type "3" bind.
        if (et_contents.getTag() instanceof TextWatcher) {
            et_contents.removeTextChangedListener((TextWatcher) et_contents.getTag());
        }

        // 音频
        helper.setGone(R.id.v_audio_empty, !TextUtils.equals(item.getQuestion_type(), "5"));
        // Typed-answer row. Only the text box is used here; the option list and bottom sheet are
        // shown or hidden further down.
        if (TextUtils.equals(item.getQuestion_type(), "3")) {
            // 设置简答题UI
            ll_audio.setVisibility(View.GONE);
            et_contents.setBackgroundResource(isNightTheme ?
                    R.drawable.button_c666_bg10 : R.drawable.button_cfb_bg10);
            et_contents.setTextColor(isNightTheme ?
                    ContextCompat.getColor(getContext(), R.color.white) :
                    ContextCompat.getColor(getContext(), R.color.c_333));

            // The saved answer is restored in both branches. The field is locked once the answer
            // is submitted in mode "2", or in report mode.
            if ((TextUtils.equals(mode, "2") && TextUtils.equals(item.getIs_answer(), "1")) || isReport) {
                et_contents.setText(item.getAnswer());
                et_contents.setEnabled(false);
            } else {
                et_contents.setText(item.getAnswer());
                et_contents.setEnabled(true);
            }

            TextWatcher contentsWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The submit button turns red once any text is present and grey when the field
                    // is emptied.
                    if (TextUtils.equals(item.getQuestion_type(), "3")) {
                        if (s.length() > 0) {
                            tv_submit.setBackgroundResource(R.drawable.button_red_bg20);
                        } else {
                            tv_submit.setBackgroundResource(R.drawable.button_ccc_bg20);
                        }
                    }
                }
            };
            // Attached after the saved answer is set, so the button colour changes only on user
            // edits.
            et_contents.addTextChangedListener(contentsWatcher);
            et_contents.setTag(contentsWatcher);
        } else if (TextUtils.equals(item.getQuestion_type(), "5")) {
            //音频题，显示音频模块
            ll_audio.setVisibility(View.VISIBLE);
            // Audio row: the stem title, player controls and saved play or pause icon all come
            // from the item.
            ll_audio.setBackgroundResource(isNightTheme ? R.drawable.button_c333_bg10 : R.drawable.button_f6_bg10);

            // 根据主题设置文本颜色
            helper.setText(R.id.tv_audio_title, item.getQuestion_stems());
            helper.setTextColor(R.id.tv_audio_title,
                    isNightTheme ? ContextCompat.getColor(getContext(), R.color.white) :
                            ContextCompat.getColor(getContext(), R.color.black));

            // With no player loaded, this row becomes playingHolder. Every method that acts on it
            // also checks mediaPlayer, so this alone starts nothing.
            if (mediaPlayer == null) {
                playingHolder = helper;
            }
            // A tap goes to togglePlayback, which either pauses or resumes this row's player or
            // starts this item's audio.
            helper.getView(R.id.rly_audio_button).setOnClickListener(v -> onPlayButtonClick(helper, item, v));
            setupAudioControls(helper, item);
            // The icon follows the item's saved state: state 1 shows the stop icon and any other
            // state shows play.
            updatePlayButton(helper, item);
        } else {
            // 设置普通选择题UI
            ll_audio.setVisibility(View.GONE);
            ll_short.setVisibility(View.GONE);
            rv_sub_List.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
            // A new option adapter is created on each bind and fed the item's solution list. Taps
            // below change the flags on that list's entries, so selections are read back from the
            // item.
            V3AnswerAdapter v3AnswerAdapter = new V3AnswerAdapter(null);
            ((androidx.recyclerview.widget.DefaultItemAnimator) rv_sub_List.getItemAnimator()).setSupportsChangeAnimations(false);
            rv_sub_List.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_sub_List.setAdapter(v3AnswerAdapter);
            v3AnswerAdapter.setDisplayConfig(item.getIs_answer(), item.getAnswer_type(), mode);
            if (isReport) {
                v3AnswerAdapter.setReported(isReport);
            }
            if (isError) {
                v3AnswerAdapter.setErrorInfo(isError, errorType);
            }
            v3AnswerAdapter.setList(item.getSolution());
            v3AnswerAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                    List<V3AnswerEntity.DatalistBean.SolutionBean> data = adapter.getData();
                    // Only taps on an option's layout count. They are ignored in report mode, on
                    // rapid repeat taps, and once the question is answered in mode "2".
                    if (view.getId() == R.id.ll_layout) {
                        if (isReport) {
                            return;
                        }
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        if (TextUtils.equals(mode, "2") && TextUtils.equals(item.getIs_answer(), "1")) {
                            return;
                        }

                        // Multi-select: each tap flips the tapped option between "0" and "1".
                        if (TextUtils.equals(item.getQuestion_type(), "2")) {
                            // 多选题
                            String selectedAnswers = "";
                            if (TextUtils.equals(data.get(position).getIs_user_checked(), "0")) {
                                data.get(position).setIs_user_checked("1");
                            } else {
                                data.get(position).setIs_user_checked("0");
                            }

                            // Only the tapped option is redrawn, because no other option changed.
                            v3AnswerAdapter.setNeedRefresh(false);
                            v3AnswerAdapter.setDisplayConfig(item.getIs_answer(), item.getAnswer_type(), mode);
                            v3AnswerAdapter.notifyItemChanged(position);

                            // Joins the ticked options in list order. For example, ticking options
                            // whose values are A and C gives "A,C,".
                            for (int i = 0; i < data.size(); i++) {
                                if (TextUtils.equals(data.get(i).getIs_user_checked(), "1")) {
                                    selectedAnswers += data.get(i).getOptions() + ",";
                                }
                            }

                            if (selectedAnswers.length() > 0) {
                                // Only mode "1" stores the answer on every tap, with the trailing
                                // comma trimmed to "A,C". In mode "2" the submit button stores it.
                                // Either way the button is red while anything is ticked.
                                if (TextUtils.equals(mode, "1")) {
                                    selectedAnswers = selectedAnswers.substring(0, selectedAnswers.length() - 1);
                                    item.setIs_answer("1");
                                    item.setAnswer(selectedAnswers);
                                }
                                tv_submit.setBackgroundResource(R.drawable.button_red_bg20);
                            } else {
                                if (TextUtils.equals(mode, "1")) {
                                    item.setIs_answer("0");
                                    item.setAnswer("");
                                }
                                tv_submit.setBackgroundResource(R.drawable.button_ccc_bg20);
                            }
                        } else {
                            // 单选题
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setIs_user_checked("0");
                            }
                            data.get(position).setIs_user_checked("1");
                            item.setIs_answer("1");
                            item.setAnswer(data.get(position).getOptions());
                            item.setScore(TextUtils.equals(data.get(position).getOptions(), item.getRight_answer())
                                    ? item.getGrade() : "0");

                            if (TextUtils.equals(mode, "2")) {
                                // In mode "2" the answer and analysis appear immediately after the
                                // tap.
                                bindAnswerViews(helper, item);
                            }

                            v3AnswerAdapter.setDisplayConfig(item.getIs_answer(), item.getAnswer_type(), mode);
                            v3AnswerAdapter.setNeedRefresh(false);
                            // The whole list is redrawn because the previously ticked option
                            // changed too.
                            v3AnswerAdapter.notifyDataSetChanged();
                            notifyScrollListener(helper.getAdapterPosition());
                        }
                    }
                }
            });
        }

        // Rows with sub-questions hide the text box and option list and show the bottom sheet
        // instead.
        if (!item.getSub_list().isEmpty()) {
            ll_short.setVisibility(View.GONE);
            rv_sub_List.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            helper.getView(R.id.v_bottom).setVisibility(View.VISIBLE);
            setupBottomSheet(helper, isNightTheme, item);
        } else {
            // Without a sub-list, type "3" shows the text area and every other type shows the
            // option list.
            if (TextUtils.equals(item.getQuestion_type(), "3")) {
                ll_short.setVisibility(View.VISIBLE);
                rv_sub_List.setVisibility(View.GONE);
                coordinatorLayout.setVisibility(View.GONE);
            } else {
                ll_short.setVisibility(View.GONE);
                rv_sub_List.setVisibility(View.VISIBLE);
                coordinatorLayout.setVisibility(View.GONE);
            }

            helper.getView(R.id.v_bottom).setVisibility(View.GONE);
        }

        // Reads the answer when tapped, not when bound, so it sees later ticks and edits.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String answer = "";
                if (TextUtils.equals(item.getQuestion_type(), "2")) {
                    // Type "2" joins the ticked options with commas and drops the trailing comma.
                    // With none ticked, it shows a toast and stores nothing.
                    for (int i = 0; i < item.getSolution().size(); i++) {
                        if (item.getSolution().get(i).getIs_user_checked().equals("1")) {
                            answer = answer + item.getSolution().get(i).getOptions() + ",";
                        }
                    }

                    if (TextUtils.isEmpty(answer)) {
                        CustomToastUtils.showShortToast("请先选择答案进行提交");
                        return;
                    }

                    answer = answer.substring(0, answer.length() - 1);
                } else if (TextUtils.equals(item.getQuestion_type(), "3")) {
                    // The typed answer is trimmed, so whitespace alone counts as empty and is
                    // rejected.
                    answer = et_contents.getText().toString().trim();
                    if (TextUtils.isEmpty(answer)) {
                        CustomToastUtils.showShortToast("请先输入答案进行提交");
                        return;
                    }
                }

                // Type "3" gets no score here; scoring for it goes through the rating block. Mode
                // "2" locks the box and reveals the answer. Other modes store the answer, show a
                // toast and notify the scroll listener.
                if (TextUtils.equals(item.getQuestion_type(), "3")) {
                    if (TextUtils.equals(mode, "2")) {
                        item.setIs_answer("1");
                        item.setAnswer(answer);
                        et_contents.setText(item.getAnswer());
                        et_contents.setEnabled(false);
                        bindAnswerViews(helper, item);
                    } else {
                        item.setIs_answer("1");
                        item.setAnswer(answer);
                        CustomToastUtils.showShortToast("已提交答案");
                        notifyScrollListener(helper.getAdapterPosition());
                    }

                } else {
                    // Scoring is all or nothing by exact string match. The joined answer follows
                    // option list order, so "A,C" matches only a right answer of "A,C", and "A"
                    // alone scores "0".
                    item.setIs_answer("1");
                    item.setAnswer(answer);
                    item.setScore(TextUtils.equals(answer, item.getRight_answer()) ? item.getGrade() : "0");
                    bindAnswerViews(helper, item);
                    notifyScrollListener(helper.getAdapterPosition());
                }
            }
        });
    }

    private void notifyScrollListener(int position) {
        if (scrollListener != null) {
            scrollListener.onPositionChanged(position);
        }
    }

    private void setPositionText(BaseViewHolder helper, int position) {
        ((TextView) helper.getView(R.id.tv_position)).setText("" + position);
    }

    /**
     * Redraws the submit button and the analysis, answer and video sections from the item's
     * current state. It is called from convert and again whenever an answer or score is stored, so
     * every view it touches is set in both directions. It reads urlParams from the latest convert.
     */
    private void bindAnswerViews(BaseViewHolder helper, V3AnswerEntity.DatalistBean item) {
        boolean isNightTheme = App.isNightMode();
        float fontSize = AppPreferences.requireInstance().getTextSize();

        LinearLayout ll_answer = helper.getView(R.id.ll_answer);
        LinearLayout ll_answer_bg = helper.getView(R.id.ll_answer_bg);
        TextView tv_answer = helper.getView(R.id.tv_answer);
        LinearLayout ll_answer_edit_bg = helper.getView(R.id.ll_answer_edit_bg);
        TextView tv_my_answer = helper.getView(R.id.tv_my_answer);
        TextView tv_edit_right_answer = helper.getView(R.id.tv_edit_right_answer);
        MathView mv_edit_right_answer = helper.getView(R.id.mv_edit_right_answer);
        ImageView ivEditRightAnswer = helper.getView(R.id.iv_edit_right_answer);

        LinearLayout ll_video = helper.getView(R.id.ll_video);
        TextView tv_video = helper.getView(R.id.tv_video);

        LinearLayout ll_analysis = helper.getView(R.id.ll_analysis);
        TextView tv_analysis = helper.getView(R.id.tv_analysis);
        MathFormulaWebView mWbAnalysis = helper.getView(R.id.mWbAnalysis);
        MathFormulaController mController = new MathFormulaController(mWbAnalysis);

        TextView tv_unStr = helper.getView(R.id.tv_un_str);
        RelativeLayout mLayUnVip = helper.getView(R.id.mLayUnVip);

        TextView tv_submit = helper.getView(R.id.tv_submit);

        // Same submit-button rule as in convert, repeated so the button hides once an answer is
        // stored in mode "2".
        if (TextUtils.equals(item.getQuestion_type(), "2")) {
            if (TextUtils.equals(mode, "2")) {
                tv_submit.setVisibility(TextUtils.equals(item.getIs_answer(), "1") ? View.GONE : View.VISIBLE);
            } else {
                tv_submit.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(item.getQuestion_type(), "3")) {
            if (TextUtils.equals(mode, "2")) {
                tv_submit.setVisibility(TextUtils.equals(item.getIs_answer(), "1") ? View.GONE : View.VISIBLE);
            } else {
                tv_submit.setVisibility(View.VISIBLE);
            }
        } else {
            tv_submit.setVisibility(View.GONE);
        }

        // An empty analysis string shows the placeholder text. Otherwise the analysis page loads
        // when App.isAuthorized() is true, and a prompt whose button calls JumpUtils.jumpByType
        // appears when it is false.
        if (TextUtils.isEmpty(item.getAnalysiss_str())) {
            tv_unStr.setVisibility(View.VISIBLE);
            mLayUnVip.setVisibility(View.GONE);
            mWbAnalysis.setVisibility(View.GONE);
        } else {
            tv_unStr.setVisibility(View.GONE);
            if (App.isAuthorized()) {
                mLayUnVip.setVisibility(View.GONE);
                mWbAnalysis.setVisibility(View.VISIBLE);
                if(item.getAnalysis() != null && !item.getAnalysis().isEmpty() ) {
                    mController.loadUrl(item.getAnalysis() + urlParams);
                }
            } else {
                mLayUnVip.setVisibility(View.VISIBLE);
                mWbAnalysis.setVisibility(View.GONE);
                helper.getView(R.id.mTvGoVip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转VIP
                        JumpUtils.jumpByType(getContext(), "888", "", "");
                    }
                });
            }
        }

        // Mode "1" hides the analysis, answer and video sections whatever the item holds.
        if (mode.equals("1")) {
            ll_analysis.setVisibility(View.GONE);
            ll_answer.setVisibility(View.GONE);
            ll_video.setVisibility(View.GONE);
        } else {
            // Otherwise these sections show only for rows without a sub-list, and only once
            // answered or in report mode.
            if (item.getSub_list().isEmpty() && (TextUtils.equals(item.getIs_answer(), "1") || isReport)) {
                ll_analysis.setVisibility(View.VISIBLE);

                ll_answer.setVisibility(View.VISIBLE);
                // The video block needs a video URL. It shows the cover image, with a fallback on
                // error, and a tap opens the video screen with that URL.
                if (TextUtils.isEmpty(item.getVideo_url())) {
                    ll_video.setVisibility(View.GONE);
                } else {
                    ll_video.setVisibility(View.VISIBLE);
                    //显示视频
                    ImageLoader.with(getContext())
                            .load(item.getVideo_face_url())
                            .error(R.mipmap.icon_default_list_two)
                            .into((ImageView) helper.getView(R.id.iv_video));

                    helper.getView(R.id.rl_video).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getContext().startActivity(new Intent(getContext(),
                                    V3AnswerVideoActivity.class)
                                    .putExtra("video_url", item.getVideo_url()));
                        }
                    });
                }

                // Typed answers show the user's text, or a placeholder when empty, beside the
                // right answer drawn in one of three ways.
                if (TextUtils.equals(item.getQuestion_type(), "3")) {
                    ll_answer_bg.setVisibility(View.GONE);
                    ll_answer_edit_bg.setVisibility(View.VISIBLE);

                    tv_my_answer.setText(
                            TextUtils.isEmpty(item.getAnswer()) ? "未作答" : item.getAnswer());

                    // When answer_type is "2" and solutions exist, the right answer is an image
                    // taken from the first solution's title. Its height is 300 px at text size 15
                    // and 400 px otherwise, and tapping it opens an image viewer.
                    if (TextUtils.equals(item.getAnswer_type(), "2") && !item.getSolution().isEmpty()) {
                        mv_edit_right_answer.setVisibility(View.GONE);
                        tv_edit_right_answer.setVisibility(View.VISIBLE);
                        ivEditRightAnswer.setVisibility(View.VISIBLE);
                        tv_edit_right_answer.setText("正确答案：");
                        ViewGroup.LayoutParams layoutParams = ivEditRightAnswer.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        if (fontSize == 15f) {
                            layoutParams.height = 300;
                        } else {
                            layoutParams.height = 400;
                        }
                        ivEditRightAnswer.setLayoutParams(layoutParams);
                        ImageLoader.with(getContext())
                                .load(item.getSolution().get(0).getTitle())
                                .into(ivEditRightAnswer);
                        ivEditRightAnswer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<String> imageList = new ArrayList<>();
                                imageList.add(item.getSolution().get(0).getTitle());
                                ImageViewerUtils.openImageViewer(getContext(), imageList, 0);
                            }
                        });
                    } else {
                        // Answers FormulaUtils treats as formulas render in the MathView; all
                        // others show as plain text.
                        if (FormulaUtils.isFormula(item.getRight_answer())) {
                            mv_edit_right_answer.setVisibility(View.VISIBLE);
                            tv_edit_right_answer.setVisibility(View.VISIBLE);
                            ivEditRightAnswer.setVisibility(View.GONE);
                            tv_edit_right_answer.setText("正确答案：");

                            // 禁用滚动条
                            mv_edit_right_answer.setHorizontalScrollBarEnabled(false);
                            mv_edit_right_answer.setVerticalScrollBarEnabled(false);
                            mv_edit_right_answer.getSettings().setJavaScriptEnabled(true);

                            // 设置公式渲染引擎
                            mv_edit_right_answer.setEngine(1);

                            // 处理特殊符号
                            String processedText = item.getRight_answer();
                            // A null right answer becomes empty, and an empty one hides the
                            // MathView.
                            if (processedText == null) {
                                processedText = "";
                            }
                            // Every \overrightarrow is rewritten as \vec before rendering.
                            if (processedText.contains("overrightarrow")) {
                                processedText = processedText.replace("\\overrightarrow", "\\vec");
                            }

                            if (processedText.isEmpty()) {
                                mv_edit_right_answer.setVisibility(View.GONE);
                            } else {
                                try {
                                    // 构建完整的HTML内容
                                    StringBuilder htmlContent = new StringBuilder();
                                    // Wraps the answer in a left-aligned span coloured for the
                                    // theme. fontSize is a float, so size 18 becomes "font-size:
                                    // 18.0px".
                                    htmlContent.append(
                                            "<div style='width: 100%; text-align: left;'>");
                                    htmlContent.append(
                                            "<span style='display: inline-block; text-align: left; margin: 0px; padding: 0px; ");
                                    htmlContent.append("background-color: ")
                                            .append(isNightTheme ? "#000000" : "#ffffff").append("; ");
                                    htmlContent.append("color: ")
                                            .append(isNightTheme ? "#cccccc" : "#333333").append("; ");
                                    htmlContent.append("font-size: ").append(fontSize)
                                            .append("px;'>");
                                    htmlContent.append(processedText);
                                    htmlContent.append("</span></div>");

                                    // 使用MathJax配置
                                    String mathConfig = "<script type='text/x-mathjax-config'>"
                                            + "MathJax.Hub.Config({"
                                            + "  tex2jax: { inlineMath: [['$$','$$']], displayMath: [['$$','$$']] },"
                                            + "  displayAlign: 'left',"
                                            + "  displayIndent: '0em',"
                                            + "  CommonHTML: { linebreaks: { automatic: true } }"
                                            + "});</script>";

                                    mv_edit_right_answer.setVisibility(View.VISIBLE);
                                    // The config uses $$ for both inline and display math, so only
                                    // formulas wrapped in $$ are typeset.
                                    mv_edit_right_answer.setText(
                                            mathConfig + htmlContent.toString());
                                } catch (Exception e) {
                                    // 如果出错，回退到普通文本显示
                                    mv_edit_right_answer.setVisibility(View.GONE);
                                    // If building or setting the content throws, the MathView is
                                    // hidden and the answer falls back to plain text.
                                    tv_edit_right_answer.setText(
                                            "正确答案：\n" + item.getRight_answer());
                                }
                            }
                        } else {
                            mv_edit_right_answer.setVisibility(View.GONE);
                            tv_edit_right_answer.setVisibility(View.VISIBLE);
                            ivEditRightAnswer.setVisibility(View.GONE);
                            tv_edit_right_answer.setText("正确答案：\n" + item.getRight_answer());
                        }
                    }
                } else {
                    // Other types show the right answer and the selected answer side by side, with
                    // a placeholder when nothing was selected.
                    ll_answer_bg.setVisibility(View.VISIBLE);
                    ll_answer_edit_bg.setVisibility(View.GONE);
                    mv_edit_right_answer.setVisibility(View.GONE);
                    tv_edit_right_answer.setVisibility(View.GONE);
                    ivEditRightAnswer.setVisibility(View.GONE);
                    helper.setText(R.id.mTvRight_answer, item.getRight_answer())
                            .setText(R.id.mTvSelect_answer,
                                    TextUtils.isEmpty(item.getAnswer()) ? "未作答" : item.getAnswer());
                }

                // Opens the error correction screen with the item's paper and question ids. It is
                // attached only when the answer section is shown.
                helper.getView(R.id.tv_feedback).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getContext().startActivity(
                                new Intent(getContext(), V3ErrorCorrectionActivity.class)
                                        .putExtra("paper_id", item.getPaper_id())
                                        .putExtra("question_id", item.getQuestion_id()));
                    }
                });

            } else {
                ll_analysis.setVisibility(View.GONE);
                ll_answer.setVisibility(View.GONE);
                ll_video.setVisibility(View.GONE);
            }
        }

        // 设置字体大小和颜色
        tv_edit_right_answer.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        // Theme colours apply to every section even while it is hidden. An empty answer is shown
        // in red in both themes.
        if (isNightTheme) {
            ll_answer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            ll_video.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            ll_analysis.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            tv_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_video.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_analysis.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

            ll_answer_bg.setBackgroundResource(R.drawable.button_c333_bg6);
            ll_answer_edit_bg.setBackgroundResource(R.drawable.button_tran15_white_bg6);
            if (TextUtils.isEmpty(item.getAnswer())) {
                tv_my_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            } else {
                tv_my_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
            tv_edit_right_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
        } else {
            ll_answer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            ll_video.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            ll_analysis.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tv_video.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tv_analysis.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));

            ll_answer_bg.setBackgroundResource(R.drawable.button_f6_bg6);
            ll_answer_edit_bg.setBackgroundResource(R.drawable.button_f6_bg6);
            if (TextUtils.isEmpty(item.getAnswer())) {
                tv_my_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            } else {
                tv_my_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            }
            tv_edit_right_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
        }
    }

    /**
     * Sets up the sub-question bottom sheet for a row, restoring the sheet state and selected
     * sub-question saved on the item.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupBottomSheet(BaseViewHolder helper, boolean isNightTheme, V3AnswerEntity.DatalistBean item) {
        LinearLayout bottomSheetView = helper.getView(R.id.bottom_sheet);
        bottomSheetView.setBackgroundColor(isNightTheme ?
                ContextCompat.getColor(getContext(), R.color.c_333) :
                ContextCompat.getColor(getContext(), R.color.white));

        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetView);
        // Drops the callback an earlier bind stored in the tag, so that callback no longer writes
        // sheet state into another item.
        if (bottomSheetView.getTag() instanceof BottomSheetBehavior.BottomSheetCallback) {
            behavior.removeBottomSheetCallback((BottomSheetBehavior.BottomSheetCallback) bottomSheetView.getTag());
        }
        // The sheet cannot be hidden. It peeks at 150 px, half-expands to 60% of its parent and
        // expands to the top; fit-to-contents is off so the half-expanded state exists.
        behavior.setHideable(false);
        behavior.setSkipCollapsed(true);
        behavior.setFitToContents(false);
        behavior.setPeekHeight(150);

        behavior.setHalfExpandedRatio(0.6f);
        behavior.setExpandedOffset(0);

        int bottomSheetStatus = item.getBottomSheet_status();
        // A saved hidden state is mapped to collapsed, because the sheet cannot hide.
        if (bottomSheetStatus == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetStatus = BottomSheetBehavior.STATE_COLLAPSED;
        }
        behavior.setState(bottomSheetStatus);

        // The saved sub-question index is used directly to index the sub-list.
        int selectPosition = item.getSelectedSubIndex();
        Log.e("选中的下标", selectPosition + "");

        HorizontalRecyclerView moreIndexRecycler = helper.getView(R.id.rv_more_index);
        AnswerIndexAdapter indexAdapter = new AnswerIndexAdapter(null);
        LinearLayoutManager indexLayoutManager = new LinearLayoutManager(getContext());
        indexLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        moreIndexRecycler.setLayoutManager(indexLayoutManager);
        moreIndexRecycler.setAdapter(indexAdapter);

        // Clears every selection flag, then marks only the saved index, so exactly one index entry
        // is highlighted.
        for (int i = 0; i < item.getSub_list().size(); i++) {
            if (TextUtils.equals(item.getSub_list().get(i).getIsSelect(), "1")) {
                item.getSub_list().get(i).setIsSelect("0");
            }
        }
        item.getSub_list().get(selectPosition).setIsSelect("1");
        indexAdapter.setList(item.getSub_list());

        ViewPager2 viewPager = helper.getView(R.id.viewPager_more);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setUserInputEnabled(true);
        AnswerSubAdapter subAdapter = new AnswerSubAdapter(null, getActivity());
        viewPager.setAdapter(subAdapter);

        // Posted so it runs after this bind returns. By then subAdapter.setList below has filled
        // the pager, and setCurrentItem has a page to move to.
        viewPager.post(new InitPagerRunnable(this, viewPager,
                selectPosition, helper, item, indexAdapter, moreIndexRecycler));

        // ViewPager2 keeps its pages in an internal RecyclerView as child 0. Touch handling on
        // that view decides when the parent may intercept.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                private float downX, downY;
                private boolean isScrolling = false;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // On touch down the parent is blocked. Once movement passes 20 px, mostly
                    // horizontal motion keeps it blocked and mostly vertical motion releases it.
                    // For example, dx 30 and dy 10 keep the page swipe, while dx 5 and dy 25 let
                    // the parent take the drag. Returning false leaves normal scrolling to the
                    // RecyclerView.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getX();
                            downY = event.getY();
                            isScrolling = false;
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float deltaX = Math.abs(event.getX() - downX);
                            float deltaY = Math.abs(event.getY() - downY);

                            if (deltaX > 20 || deltaY > 20) {
                                if (deltaX > deltaY && !isScrolling) {
                                    isScrolling = true;
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                } else if (deltaY > deltaX) {
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            isScrolling = false;
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
        }

        // The flags are set before the list, so the pages are built with them.
        subAdapter.setMode(mode);
        subAdapter.setErrorMode(isError);
        subAdapter.setRatingEnabled(isRating);
        subAdapter.setReportMode(isReport);
        subAdapter.setList(item.getSub_list());
        // Tapping an index moves the pager with animation; PageSelectCallback then updates the
        // highlight and header.
        indexAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                if (view.getId() == R.id.tv_index) {
                    viewPager.setCurrentItem(position, true);
                }
            }
        });

        BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@androidx.annotation.NonNull View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(@androidx.annotation.NonNull View bottomSheet, int newState) {
                Log.e("选中的下标", "onStateChanged newState:" + newState);

                // Any attempt to hide is pushed back to collapsed. Each state is saved to the item
                // so the next bind restores it.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    item.setBottomSheet_status(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    item.setBottomSheet_status(newState);
                }

                // Display mode 3 is used while fully expanded and 6 in every other state.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    subAdapter.setDisplayMode(3);
                } else {
                    subAdapter.setDisplayMode(6);
                }

                // v_empty shows only while half-expanded, for rows with sub-questions that are not
                // type "5".
                if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    if (!item.getSub_list().isEmpty() && !TextUtils.equals(item.getQuestion_type(), "5")) {
                        setEmptyViewVisibility(helper, View.VISIBLE);
                    } else {
                        setEmptyViewVisibility(helper, View.GONE);
                    }
                } else {
                    setEmptyViewVisibility(helper, View.GONE);
                }
            }
        };
        behavior.addBottomSheetCallback(sheetCallback);
        // Kept in the tag so the next bind can remove it.
        bottomSheetView.setTag(sheetCallback);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupAudioControls(BaseViewHolder helper, V3AnswerEntity.DatalistBean item) {
        // Both jump buttons move 10 seconds and act only on the row that owns the player.
        helper.getView(R.id.iv_router10s).setOnClickListener(v -> fastForward(helper, v));
        helper.getView(R.id.iv_back10s).setOnClickListener(v -> rewind(helper, v));

        SeekBar seekBar = helper.getView(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reacts only to user drags on the owning row. Dragging to the maximum ends
                // playback; any other position seeks there and saves it to the item.
                if (fromUser && mediaPlayer != null && playingHolder == helper) {
                    if (progress >= seekBar.getMax()) {
                        Log.d("AudioAdapter", "User dragged to end.");
                        finishPlayback(helper, item);
                    } else {
                        // 拖动进度条时，更新 MediaPlayer 的播放位置
                        mediaPlayer.seekTo(progress);
                        // 更新保存的播放进度
                        item.setPlaybackPosition(mediaPlayer.getCurrentPosition());
                        refreshProgress(helper); // 更新界面
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // 监听 SeekBar 的触摸事件，阻止父布局拦截滑动手势
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Stops the parent from taking the drag while the thumb moves, then hands
                        // control back on release.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        setupSpeedButton(item, helper);
    }

    private void setupSpeedButton(V3AnswerEntity.DatalistBean item, BaseViewHolder helper) {
        // Labels and values are parallel arrays, so one index picks both.
        String[] speedLabels = {"0.5x", "0.75x", "1.0x", "1.25x", "1.5x", "2.0x", "3.0x"};
        float[] speedValues = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f};

        // Defaults to index 2, "1.0x", when the saved speed matches no value within 0.01. For
        // example, a saved 1.25 selects index 3.
        int selectedIndex = 2;
        for (int i = 0; i < speedValues.length; i++) {
            if (Math.abs(speedValues[i] - item.getPlaybackSpeed()) < 0.01f) {
                selectedIndex = i;
                break;
            }
        }

        helper.setText(R.id.tv_audio_speed, speedLabels[selectedIndex]);

        helper.getView(R.id.tv_audio_speed).setOnClickListener(v -> {
            List<CategoryEntity> speedList = new ArrayList<>();
            for (int i = 0; i < speedLabels.length; i++) {
                speedList.add(new CategoryEntity(speedLabels[i], speedValues[i]));
                // Only an entry exactly equal to the saved speed is marked as selected in the
                // popup.
                if (item.getPlaybackSpeed() == speedValues[i]) {
                    speedList.get(i).setSelect(true);
                }
            }
            showSpeedSelector(v, speedList, item, helper);
        });
    }

    private void showSpeedSelector(View anchorView, List<CategoryEntity> speedList,
                                   V3AnswerEntity.DatalistBean item, BaseViewHolder helper) {
        CategoryPopup speedPopup = new CategoryPopup(anchorView, getContext(),
                getActivity(), speedList);

        speedPopup.setListener(new CategoryPopup.OnCategorySelectListener() {
            @Override
            public void onCategorySelected(String type, int position) {
                // The speed is saved even with no player or a paused one (a paused player would
                // resume on it); the next start applies it.
                float newSpeed = speedList.get(position).getPlaybackSpeed();
                if (playingHolder == helper && mediaPlayer != null && mediaPlayer.isPlaying()) {
                    applyPlaybackSpeed(newSpeed);
                }
                item.setPlaybackSpeed(newSpeed);
                helper.setText(R.id.tv_audio_speed, speedList.get(position).getCategory_name());
            }
        });
    }

    /**
     * Callers check that mediaPlayer is not null first. Any exception from the player is printed
     * and the speed stays unchanged.
     */
    private void applyPlaybackSpeed(float speed) {
        try {
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            params.setSpeed(speed);
            mediaPlayer.setPlaybackParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setEmptyViewVisibility(BaseViewHolder helper, int visibility) {
        helper.getView(R.id.v_empty).setVisibility(visibility);
    }

    /**
     * The same row with a live player pauses or resumes in place; a tap while it is still preparing
     * does nothing. Otherwise the current audio is paused (saving its progress) and this item
     * starts from its saved position.
     */
    private void togglePlayback(BaseViewHolder helper,
                                V3AnswerEntity.DatalistBean item) {
        if (mediaPlayer != null && playingHolder == helper) {
            if (mediaPlayer.isPlaying()) {
                pausePlayback();
                Log.d("AudioAdapter", "已暂停，位置: " + mediaPlayer.getCurrentPosition());
            } else if (playerPrepared) {
                mediaPlayer.start();
                applyPlaybackSpeed(item.getPlaybackSpeed());
                helper.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_stop);
                item.setPlaybackState(1);
                startProgressTimer(helper);
                Log.d("AudioAdapter", "已继续播放");
            }
        } else {
            // Saves the other row's position through pausePlayback before startPlayback releases
            // that player.
            pausePlayback();
            startPlayback(helper, item);
        }
    }

    private void resetPlayer() {
        pausePlayback();
        if (mediaPlayer != null) {
            releasePlayer();
        }
        playingHolder = null;
    }

    /**
     * Releases any previous player, then prepares the new one asynchronously; onPrepared starts
     * playback. If setDataSource throws, the row shows a toast, resets its play icon and drops the
     * player.
     */
    private void startPlayback(BaseViewHolder helper,
                               V3AnswerEntity.DatalistBean item) {
        try {
            releasePlayer();

            mediaPlayer = new MediaPlayer();
            playerPrepared = false;
            mediaPlayer.setDataSource(item.getAudio_url());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(mp ->
                    onPrepared(helper, item, mp));
            mediaPlayer.prepareAsync();

            // The icon still reflects the item's earlier state here; onPrepared switches it to
            // stop once audio begins.
            updatePlayButton(helper, item);
            playingHolder = helper;
        } catch (IOException e) {
            e.printStackTrace();
            CustomToastUtils.showShortToast("播放失败");
            helper.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_play);
            releasePlayer();
        }
    }

    private void updatePlayButton(BaseViewHolder helper,
                                  V3AnswerEntity.DatalistBean item) {
        helper.setImageResource(R.id.iv_audio_play,
                item.getPlaybackState() == 1 ? R.mipmap.icon_v3_answer_audio_stop : R.mipmap.icon_v3_answer_audio_play);
    }

    private void onPlayButtonClick(BaseViewHolder helper,
                                   V3AnswerEntity.DatalistBean item, View view) {
        togglePlayback(helper, item);
    }

    private void onPrepared(BaseViewHolder helper,
                            V3AnswerEntity.DatalistBean item, MediaPlayer mp) {
        Log.d("AudioAdapter", "MediaPlayer prepared for position: " + helper.getAdapterPosition());
        playerPrepared = true;

        SeekBar seekBar = helper.getView(R.id.seekBar);
        // The seek bar works in milliseconds, with its maximum set to the track duration.
        seekBar.setMax(mp.getDuration());
        applyPlaybackSpeed(item.getPlaybackSpeed());

        // Resumes from the saved position, capped at the duration. For example, a saved 95000 ms
        // on a 90000 ms track seeks to 90000, and the next refresh treats that as finished.
        mp.seekTo((int) Math.min(item.getPlaybackPosition(), mp.getDuration()));
        mp.start();
        helper.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_stop);
        item.setPlaybackState(1);
        startProgressTimer(helper);
    }

    private void fastForward(BaseViewHolder helper,View view) {
        if (mediaPlayer != null && playingHolder == helper) {
            int duration = mediaPlayer.getDuration();
            // Adds 10000 ms, capped at the duration. For example, 85 s into a 90 s track moves to
            // 90 s, and refreshProgress then ends playback.
            mediaPlayer.seekTo(Math.min(mediaPlayer.getCurrentPosition() + 10000, duration));
            refreshProgress(helper);
        }
    }

    private void rewind(BaseViewHolder helper,View view) {
        if (mediaPlayer != null && playingHolder == helper) {
            // Subtracts 10000 ms with a floor of 0, so 4 s moves to 0 s.
            mediaPlayer.seekTo(Math.max(mediaPlayer.getCurrentPosition() - 10000, 0));
            refreshProgress(helper);
        }
    }

    private void startProgressTimer(BaseViewHolder helper) {
        // Stops any earlier loop first, so only one updater runs. The loop runs at once, then
        // every 500 ms, and stops rescheduling when the player is paused or gone.
        stopProgressTimer();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                refreshProgress(helper);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    handler.postDelayed(this, 500);
                }
            }
        };
        handler.postDelayed(progressRunnable, 0);
    }

    private void stopProgressTimer() {
        if (progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }
    }

    private String formatTime(long millis) {
        // Minutes are not wrapped into hours. For example, 3725000 ms prints "62:05".
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
    }

    private void refreshProgress(BaseViewHolder helper) {
        if (mediaPlayer != null && playingHolder == helper) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            SeekBar seekBar = helper.getView(R.id.seekBar);

            // Any position within 100 ms of the end counts as finished. The item is looked up by
            // the holder's current adapter position.
            if (currentPosition >= mediaPlayer.getDuration() - 100) {
                finishPlayback(helper, getData().get(helper.getAdapterPosition()));
            } else {
                seekBar.setProgress(currentPosition);
                TextView tvPlayTime = helper.getView(R.id.tv_play_time);
                TextView tvTotalTime = helper.getView(R.id.tv_total_time);
                tvPlayTime.setText(formatTime(currentPosition));
                tvTotalTime.setText(formatTime(mediaPlayer.getDuration()));
            }
        }
    }

    private void finishPlayback(BaseViewHolder helper, V3AnswerEntity.DatalistBean item) {
        Log.d("AudioAdapter", "Playback finished for position: " + helper.getAdapterPosition());
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        // State 0 and position 0 make the next play start from the beginning with the play icon
        // showing.
        item.setPlaybackState(0);
        item.setPlaybackPosition(0);
        updatePlayButton(helper, item);
        stopProgressTimer();
        releasePlayer();
        playingHolder = null;
    }

    private void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                // Clearing the prepared listener stops a pending preparation from calling
                // onPrepared after release. Any failure is only logged.
                mediaPlayer.setOnPreparedListener(null);
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                Log.d("AudioAdapter", "MediaPlayer released");
            }
        } catch (Exception e) {
            Log.w("V3AnswerNewAdapter", "Error releasing player", e);
        }
    }

    /**
     * Public so the host can pause audio. It acts only while audio is playing. The item is found
     * through the position tag set in convert; a position of -1 or out of range skips saving the
     * state but still pauses and stops the timer.
     */
    public void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying() && playingHolder != null) {
            mediaPlayer.pause();
            Log.d("AudioAdapter", "Playback paused.");

            int position = (int) playingHolder.itemView.getTag(R.id.tag_item_position);

            if (position != -1 && position < getData().size()) {
                V3AnswerEntity.DatalistBean item = getData().get(position);
                // State 2 and the current position let the row resume from the same place when
                // played again.
                item.setPlaybackState(2);
                item.setPlaybackPosition(mediaPlayer.getCurrentPosition());
                Log.d("AudioAdapter", "Progress saved for position " + position + ": " + mediaPlayer.getCurrentPosition() + "ms");
                playingHolder.setImageResource(R.id.iv_audio_play,
                        R.mipmap.icon_v3_answer_audio_play);
            }
            stopProgressTimer();
        }
    }

    /**
     * Releases the player and stops the progress loop.
     */
    public void release() {
        releasePlayer();
        stopProgressTimer();
    }
}
