/*
 * Binds each question of a practice list into one page layout and picks the body from the question
 * type and whether the item has sub-questions: an option list, a typed-answer box, an audio
 * player, or a pager of sub-questions inside a bottom sheet. convert builds the page and calls
 * setRefreshLayout to show or hide the answer, analysis and video sections. Answer handlers write
 * the choice, answer and score back into the item, then call setRefreshLayout again. Mode flags
 * from the public setters are read on every bind. One MediaPlayer and one Handler progress loop
 * serve all audio items, tied to the holder in currentPlayerHolder.
 */
package com.talvador.edu.main.tab2.adapter;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.V3AnswerEntity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.errorCorrection.V3ErrorCorrectionActivity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.video.V3AnswerVideoActivity;
import com.talvador.edu.main.tab2.dialog.V3SelectDialog;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.LaTeXUtils;
import com.talvador.edu.utils.ImageViewerUtils;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.web.mathWeb.MathFormulaWebView;
import com.talvador.edu.web.mathWeb.MathFormulaWebViewManager;
import com.talvador.edu.widget.HorizontalRecyclerView;
import com.talvador.edu.widget.popupWindow.V3AudioSpeedPopupWindow;

import io.github.kexanie.library.MathView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Answer handlers change items in place, so chosen options, score, selected sub-question, sheet
 * state, speed and playback position live on the item and survive a rebind. Only the per-bind
 * views and listeners are rebuilt.
 */
public class V3AnswerNewAdapter extends BaseQuickAdapter<V3AnswerEntity.DatalistBean, BaseViewHolder> {
    /**
     * One player is shared by every audio item and is null while nothing is loaded.
     * initializePlayer creates it, and only releasePlayer sets it back to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Audio controls compare against this holder by identity, so taps on another page's skip, seek
     * or speed controls leave the running player alone.
     */
    private BaseViewHolder currentPlayerHolder;
    /**
     * The no-argument constructor ties the handler to the looper of the thread that built the
     * adapter, and the progress ticks run there.
     */
    private Handler handler; // 用于更新进度
    /**
     * Holds the progress loop that is scheduled now. startProgressUpdate replaces it and
     * stopProgressUpdate removes it from the handler.
     */
    private Runnable updateProgressRunnable;
    private ClickListener mClickListener;
    private ScrollListener mScrollListener;
    /**
     * Appears after a slash in every page's counter, so 20 shows as "/20". setTotal_num sets it
     * together with type.
     */
    private int total_num = 0;
    /**
     * Compared with "1" and "2". In "1" the answer and analysis sections stay hidden and
     * multi-choice taps record the answer at once. In "2" the submit button and option taps lock
     * once the item is answered.
     */
    private String type = "";//1：直接背题2：试卷模式
    /**
     * Turns on the score entry panel, but only for type "3" questions that have no sub-questions.
     */
    private boolean is_rating = false;
    /**
     * When error_type is non-empty, the header shows the paper name instead of the question type
     * name. Both values also go to the option adapter, and is_error goes to the sub-question
     * adapter.
     */
    private boolean is_error = false;
    private String error_type = "";
    /**
     * Read-only review. It hides submit, locks the typed answer, ignores option taps, and shows
     * answers and analysis even for unanswered items.
     */
    private boolean is_report = false;
    /**
     * Held weakly so the adapter does not keep the activity alive. Once the activity is collected,
     * getActivity returns null, and that null is passed on to the dialog, popup and sub-question
     * adapter constructors.
     */
    private WeakReference<Activity> activityRef;
    public interface ClickListener {
        void onClick(int bottomSheet_status, int position, String selectNumber);
    }
    /**
     * Receives the adapter position of an item after it has been answered. If no listener is set,
     * onScroll drops the call.
     */
    public interface ScrollListener {
        void onScroll(int position);
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }
    /**
     * Every question type uses the same item layout, and convert shows or hides sections within
     * it.
     */
    public V3AnswerNewAdapter(List<V3AnswerEntity.DatalistBean> data, Activity activity) {
        super(R.layout.item_tab2_v3_answer_new, data);
        activityRef = new WeakReference<>(activity);
        handler = new Handler();
    }

    private Activity getActivity() {
        return activityRef.get();
    }
    /**
     * Query suffix added to the stem and analysis URLs. convert rebuilds it on each bind, and
     * setRefreshLayout reads it, so setRefreshLayout calls from click handlers use the suffix from
     * the latest bind.
     */
    private String url_set = "";
    @Override
    protected void convert(final BaseViewHolder helper, final V3AnswerEntity.DatalistBean item) {
        // Stores the adapter position at bind time. stopAudioPlay reads it back to find which item
        // to mark paused.
        helper.itemView.setTag(R.id.tag_item_position,helper.getAdapterPosition());
        boolean isNight = App.isNightMode();
        float textSize = AppPreferences.requireInstance().getTextSize();// 获取字体大小数据
        // Maps the stored text size to a font level for the page URL: 15 gives 1, 18 gives 2, 22
        // gives 3, and any other size keeps the default 2.
        int target_size = 2;
        if (textSize == 15) {
            target_size = 1;
        } else if (textSize == 18) {
            target_size = 2;
        } else if (textSize == 22) {
            target_size = 3;
        }
        // Builds the suffix. Night mode with size 22 gives "&bg=2&fonts=3", and day mode with size
        // 15 gives "&bg=1&fonts=1".
        url_set = "&bg=";
        if (isNight) {
            url_set = url_set + "2";
        } else {
            url_set = url_set + "1";
        }
        url_set = url_set + "&fonts=" + target_size;

        CoordinatorLayout coordinatorLayout = helper.getView(R.id.coordinatorLayout);

        // The top strip of the sheet is hidden in night mode and shown in day mode.
        helper.getView(R.id.v_bottom_sheet_top).setVisibility(isNight ? View.GONE : View.VISIBLE);

        helper.setText(R.id.tv_total_num, "/" + total_num);
        TextView tv_question_type_name = helper.getView(R.id.tv_question_type_name);
        // With an error_type set, the title is the paper name. Otherwise it is the type name, or a
        // fixed label when that name is empty.
        if (TextUtils.isEmpty(error_type)) {
            tv_question_type_name.setText(TextUtils.isEmpty(item.getQuestion_type_name()) ? "刷题" : item.getQuestion_type_name());
        } else {
            tv_question_type_name.setText(item.getPaper_name());
        }

        // Only items without sub-questions number the page here. Items with sub-questions show the
        // selected sub-question's number, set in setSubItemData.
        if (item.getSub_list().isEmpty()) {
            setPosition(helper, item.getQnums());
        }
        LinearLayout ll_layout = helper.getView(R.id.ll_layout);
        TextView tv_type = helper.getView(R.id.tv_type);
        tv_type.setText(item.getQuestion_type_sub_name());

        MathFormulaWebView mWbQuestionStem = helper.getView(R.id.mWbQuestion_stem);//题干
        // Each bind makes a new manager around the reused stem WebView.
        MathFormulaWebViewManager mathFormulaWebViewManager = new MathFormulaWebViewManager(mWbQuestionStem);

        // Runs before the per-type setup below. Click handlers call it again after an answer so
        // the answer sections update without a full rebind.
        setRefreshLayout(helper, item);

        LinearLayout ll_short = helper.getView(R.id.ll_short);
        LinearLayout ll_audio = helper.getView(R.id.ll_audio);
        View v_line = helper.getView(R.id.v_line);

        // Colours are set on every bind because recycled views keep the last item's colours.
        if (isNight) {
            ll_layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            tv_type.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            v_line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_26));
        } else {
            ll_layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_type.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            v_line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_f4));
        }
        tv_type.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        RecyclerView rv_sub_list = helper.getView(R.id.rv_sub_list);
        TextView tv_submit = helper.getView(R.id.tv_submit);

        // Type "2" in mode "2" shows submit until answered, and in other modes hides it because
        // taps record the answer. Type "3" shows submit outside mode "2". Every other type answers
        // on a single tap and never shows it. setRefreshLayout repeats this rule so it still holds
        // after an answer.
        if (TextUtils.equals(item.getQuestion_type(), "2")) {//多选题
            if (TextUtils.equals(type, "2")) {
                tv_submit.setVisibility((TextUtils.equals(item.getIs_answer(), "1")) ? View.GONE : View.VISIBLE);
            } else {
                tv_submit.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(item.getQuestion_type(), "3")) {//简答题
            if (TextUtils.equals(type, "2")) {//试卷状态下提交后，不显示提交按钮
                tv_submit.setVisibility((TextUtils.equals(item.getIs_answer(), "1")) ? View.GONE : View.VISIBLE);
            } else {
                tv_submit.setVisibility(View.VISIBLE);

            }
        } else {
            tv_submit.setVisibility(View.GONE);
        }

        // Runs after the setRefreshLayout call near the top of convert, so report view hides
        // submit even where that method's copy of the rule showed it.
        if (is_report) {
            tv_submit.setVisibility(View.GONE);
        }

        // Every type except "5" shows the stem page, and v_empty shows only for items with
        // sub-questions. Type "5" hides the stem WebView and puts its stem text in the audio panel
        // instead.
        if (!TextUtils.equals(item.getQuestion_type(), "5")) {
            if (item.getSub_list().isEmpty()) {
                setEmptyView(helper, View.GONE);
            } else {
                setEmptyView(helper, View.VISIBLE);
            }
            //加载题干
            mWbQuestionStem.setVisibility(View.VISIBLE);
            // A null or empty stem loads nothing.
            if (item.getQuestion_stem() != null && !item.getQuestion_stem().isEmpty()) {
                mathFormulaWebViewManager.loadMathUrl(item.getQuestion_stem() + url_set);
            }
        }else {
            setEmptyView(helper, View.GONE);
            mWbQuestionStem.setVisibility(View.GONE);
        }

        LinearLayout ll_pingfen = helper.getView(R.id.ll_pingfen);
        // The score panel appears only in rating mode, for a type "3" question with no
        // sub-questions.
        if (is_rating && item.getSub_list().isEmpty()&& TextUtils.equals(item.getQuestion_type(), "3")) {//简答题评分
            ll_pingfen.setVisibility(View.VISIBLE);
            ll_pingfen.setBackgroundColor(isNight ? ContextCompat.getColor(getContext(), R.color.c_333) : ContextCompat.getColor(getContext(), R.color.white));

            TextView tv_pingfen = helper.getView(R.id.tv_pingfen);
            tv_pingfen.setTextColor(isNight ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.c_333));
            TextView tv_pingfen_total = helper.getView(R.id.tv_pingfen_total);
            tv_pingfen_total.setTextColor(isNight ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.c_333));
            tv_pingfen_total.setText("本题满分" + item.getGrade() + "分");

            TextView tv_pingfen_contents = helper.getView(R.id.tv_pingfen_contents);
            tv_pingfen_contents.setText("请输入0-" + item.getGrade() + "分为本题打分，提交后不能修改哦");

            EditText et_pingfen = helper.getView(R.id.et_pingfen);
            TextView tv_submit_pingfen = helper.getView(R.id.tv_submit_pingfen);
            // A recycled EditText still carries the watcher from its previous item. Removing the
            // one stored in the view tag before adding a new one keeps exactly one watcher per
            // field, bound to the current item.
            if (et_pingfen.getTag(R.id.et_pingfen) instanceof TextWatcher) {
                et_pingfen.removeTextChangedListener((TextWatcher) et_pingfen.getTag(R.id.et_pingfen));
            }

            // An empty score means the item is not scored yet, so the field stays editable with
            // the red button. Once scored, the field is locked and shows the score with the grey
            // button.
            if (TextUtils.isEmpty(item.getScore())) {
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
                    // Clamps typed input to the item's grade. With grade 10, typing 15 resets the
                    // text to 10 and moves the cursor to the end. That setText runs this watcher
                    // again, but 10 is not above the grade, so it stops.
                    if (s.length() > 0) {
                        if (Integer.parseInt(s.toString()) > Integer.parseInt(item.getGrade())) {
                            et_pingfen.setText(item.getGrade() + "");
                            et_pingfen.setSelection(et_pingfen.getText().toString().length());
                        }
                    }

                }
            };
            et_pingfen.addTextChangedListener(pingfenWatcher);
            // Stored in the tag so the next bind of this view can remove it.
            et_pingfen.setTag(R.id.et_pingfen, pingfenWatcher);
            tv_submit_pingfen.setOnClickListener(new View.OnClickListener() {//提交打分
                @Override
                public void onClick(View view) {
                    // Once a score is stored, further taps do nothing.
                    if (!TextUtils.isEmpty(item.getScore())) {
                        return;
                    }
                    final String score = et_pingfen.getText().toString();
                    if (TextUtils.isEmpty(score)) {
                        CustomToastUtils.showShortToast("请输入分数");
                    } else {
                        // If the confirmation was accepted before, the preference is set and the
                        // score commits at once. Otherwise the dialog asks first.
                        if (AppPreferences.requireInstance().getIsShowHint()) {//是否提示过
                            item.setScore(score);
                            et_pingfen.setEnabled(false);
                            et_pingfen.setText(item.getScore());
                            tv_submit_pingfen.setBackgroundResource(R.drawable.button_ccc_bg6);
                            // Redraws the answer and analysis sections now that the item holds a
                            // score.
                            setRefreshLayout(helper, item);
                        } else {
                            V3SelectDialog dialog = new V3SelectDialog(getActivity(), "温馨提示", "评分一旦提交将无法更改，请确保填写的分数准确无误。", "取消", "确定");
                            dialog.setClickListener(new V3SelectDialog.ClickListener() {
                                @Override
                                public void onClick(String index) {
                                    // Only index "2" commits the score and records that the hint
                                    // has been shown. Any other index leaves the item unscored and
                                    // the field editable.
                                    if (TextUtils.equals(index, "2")) {
                                        AppPreferences.requireInstance().setIsShowHint(true);
                                        item.setScore(score);
                                        et_pingfen.setEnabled(false);
                                        et_pingfen.setText(item.getScore());
                                        tv_submit_pingfen.setBackgroundResource(R.drawable.button_ccc_bg6);
                                        setRefreshLayout(helper, item);
                                    }
                                }
                            });
                            dialog.show();
                        }
                    }

                }
            });
        } else {
            ll_pingfen.setVisibility(View.GONE);
        }


        EditText et_contents = helper.getView(R.id.et_contents);
        // Uses the same tag-stored watcher swap as the score field, so a watcher left from a
        // recycled row does not recolour this row's submit button.
        if (et_contents.getTag(R.id.et_contents) instanceof TextWatcher) {
            et_contents.removeTextChangedListener((TextWatcher) et_contents.getTag(R.id.et_contents));
        }
        // v_audio_empty is visible only for type "5" and gone for every other type.
        helper.setGone(R.id.v_audio_empty,!TextUtils.equals(item.getQuestion_type(),"5"));

        if (TextUtils.equals(item.getQuestion_type(), "3")) {//简答题
            ll_audio.setVisibility(View.GONE);
            et_contents.setBackgroundResource(isNight ? R.drawable.button_c666_bg10 : R.drawable.button_cfb_bg10);
            et_contents.setTextColor(isNight ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.c_333));
            // The typed answer is locked once submitted in mode "2", or in report view. Both
            // branches restore the saved answer, so a recycled field never keeps another item's
            // text.
            if ((TextUtils.equals(type, "2") && TextUtils.equals(item.getIs_answer(), "1"))||is_report) {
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
                    //简答题提交按钮颜色
                    if (TextUtils.equals(item.getQuestion_type(), "3")) {
                        // Submit turns red while the box has text and grey when it is empty. This
                        // only changes the colour; the submit click checks the trimmed text again.
                        if (s.length() > 0) {
                            tv_submit.setBackgroundResource(R.drawable.button_red_bg20);
                        } else {
                            tv_submit.setBackgroundResource(R.drawable.button_ccc_bg20);
                        }
                    }
                }
            };
            et_contents.addTextChangedListener(contentsWatcher);
            et_contents.setTag(R.id.et_contents, contentsWatcher);
        } else if (TextUtils.equals(item.getQuestion_type(), "5")) {
            ll_audio.setVisibility(View.VISIBLE);
            ll_audio.setBackgroundResource(isNight ? R.drawable.button_c333_bg10 : R.drawable.button_f6_bg10);
            helper.setText(R.id.tv_audio_title, item.getQuestion_stems());
            helper.setTextColor(R.id.tv_audio_title,isNight ?  ContextCompat.getColor(getContext(), R.color.white):ContextCompat.getColor(getContext(),R.color.black));
            // While no player exists, each bind of an audio item makes its holder the current
            // one. updateProgress and onViewRecycled both compare against this field.
            if (mediaPlayer == null) {
                currentPlayerHolder = helper;
            }
            // The play button toggles the shared player for this holder. setupAudioControls wires
            // skip, seek and speed, and the icon is then set from the item's saved playback state
            // so a rebind shows the right one.
            helper.getView(R.id.rly_audio_button).setOnClickListener(v -> togglePlay(helper, item));
            setupAudioControls(helper, item);
            updateUIWithPlaybackState(helper, item);
        }else {
            ll_audio.setVisibility(View.GONE);
            ll_short.setVisibility(View.GONE);
            rv_sub_list.setVisibility(View.VISIBLE);
            ll_layout.setVisibility(View.GONE);
            // Each bind creates a new option adapter, so flags and listener always match the item
            // just bound.
            V3AnswerSubAdapter subAdapter = new V3AnswerSubAdapter(null);
            ((DefaultItemAnimator) rv_sub_list.getItemAnimator()).setSupportsChangeAnimations(false);
            rv_sub_list.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_sub_list.setAdapter(subAdapter);

            // Passes the answered state, answer type and mode, which the option adapter uses when
            // it draws.
            subAdapter.setIs_answer(item.getIs_answer(), item.getAnswer_type(), type);
            if (is_report) {
                subAdapter.setIs_report(is_report);
            }
            if (is_error) {
                subAdapter.setIs_error(is_error, error_type);
            }

            subAdapter.setList(item.getSolution());
            subAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    List<V3AnswerEntity.DatalistBean.SolutionBean> data = adapter.getData();
                    switch (view.getId()) {
                        case R.id.ll_layout:
                            // Taps are ignored in report view, inside the fast-click window, and
                            // once the item is answered in mode "2", where the choice is final.
                            if (is_report) {
                                return;
                            }
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            if (TextUtils.equals(type, "2") && TextUtils.equals(item.getIs_answer(), "1")) {
                                return;
                            }
                            // Type "2" flips the tapped option between "0" and "1". Change
                            // animations are off and refresh is disabled before that single row is
                            // redrawn.
                            if (TextUtils.equals(item.getQuestion_type(), "2")) {//多选题
                                if (TextUtils.equals(data.get(position).getIs_user_checked(), "0")) {
                                    data.get(position).setIs_user_checked("1");
                                } else {
                                    data.get(position).setIs_user_checked("0");
                                }

                                subAdapter.setIs_refresh(false);
                                subAdapter.setIs_answer(item.getIs_answer(), item.getAnswer_type(), type);
                                subAdapter.notifyItemChanged(position);

                                // Rebuilds the selection from all checked options in list order.
                                // With options "A", "B", "C" and checks on C then A, the loop
                                // still yields "A,C," before the trailing comma is cut.
                                String options = "";
                                for (int i = 0; i < data.size(); i++) {
                                    if (TextUtils.equals(data.get(i).getIs_user_checked(), "1")) {
                                        options = options + data.get(i).getOptions() + ",";
                                    }
                                }
                                // In mode "1", each tap records the current selection as the
                                // answer with no submit step, and unchecking everything returns
                                // the item to unanswered. Other modes only recolour submit and
                                // leave recording to its click.
                                if (options.length() > 0) {
                                    if (TextUtils.equals(type, "1")) {
                                        options = options.substring(0, options.length() - 1);// 去掉最后一个逗号
                                        item.setIs_answer("1");
                                        item.setAnswer(options);
                                    }

                                    tv_submit.setBackgroundResource(R.drawable.button_red_bg20);
                                } else {
                                    if (TextUtils.equals(type, "1")) {
                                        item.setIs_answer("0");
                                        item.setAnswer("");
                                    }
                                    tv_submit.setBackgroundResource(R.drawable.button_ccc_bg20);
                                }
                            } else {//单选题、判断题
                                // Single-answer types clear every option, mark the tapped one, and
                                // answer at once. The score is the full grade when the option
                                // equals the right answer, and "0" otherwise.
                                for (int i = 0; i < data.size(); i++) {
                                    data.get(i).setIs_user_checked("0");
                                }
                                data.get(position).setIs_user_checked("1");

                                item.setIs_answer("1");
                                item.setAnswer(data.get(position).getOptions());
                                item.setScore(TextUtils.equals(data.get(position).getOptions(), item.getRight_answer()) ? item.getGrade() : "0");
                                // Only mode "2" redraws the answer section. In mode "1",
                                // setRefreshLayout would keep those sections hidden anyway.
                                if (TextUtils.equals(type, "2")) {
                                    setRefreshLayout(helper, item);
                                }

                                subAdapter.setIs_answer(item.getIs_answer(), item.getAnswer_type(), type);
                                subAdapter.setIs_refresh(false);
                                subAdapter.notifyDataSetChanged();
                                // Reports the answered position to the scroll listener.
                                onScroll(helper.getAdapterPosition());
                            }
                            break;
                    }
                }
            });
        }
        // Items with sub-questions hide the typed box and option list, show the coordinator layout
        // with the bottom sheet and pager, and build it in setSubItemData.
        if (!item.getSub_list().isEmpty()) {//大题
            ll_short.setVisibility(View.GONE);
            rv_sub_list.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            helper.getView(R.id.v_bottom).setVisibility(View.VISIBLE);
            setSubItemData(helper, isNight, item);
        } else {
            if (TextUtils.equals(item.getQuestion_type(), "3")) {//简答题
                ll_short.setVisibility(View.VISIBLE);
                rv_sub_list.setVisibility(View.GONE);
                coordinatorLayout.setVisibility(View.GONE);
            } else {
                ll_short.setVisibility(View.GONE);
                rv_sub_list.setVisibility(View.VISIBLE);
                coordinatorLayout.setVisibility(View.GONE);

            }
            helper.getView(R.id.v_bottom).setVisibility(View.GONE);
        }

        // Builds the answer by type: checked options joined by commas for "2", and trimmed text
        // for "3". If the result is empty, a toast is shown and nothing is stored.
        tv_submit.setOnClickListener(new View.OnClickListener() {//提交答案
            @Override
            public void onClick(View view) {
                String answer = "";

                if (TextUtils.equals(item.getQuestion_type(), "2")) {//多选
                    //循环遍历选中的选项
                    for (int j = 0; j < item.getSolution().size(); j++) {
                        if (item.getSolution().get(j).getIs_user_checked().equals("1")) {
                            answer = answer + item.getSolution().get(j).getOptions() + ",";
                        }
                    }
                    if (TextUtils.isEmpty(answer)) {
                        CustomToastUtils.showShortToast("请先选择答案进行提交");
                        return;
                    }
                    // Drops the trailing comma, so "A,C," becomes "A,C".
                    answer = answer.substring(0, answer.length() - 1);// 去掉最后一个逗号
                } else if (TextUtils.equals(item.getQuestion_type(), "3")) {//简答题
                    answer = et_contents.getText().toString().trim();
                    if (TextUtils.isEmpty(answer)) {
                        CustomToastUtils.showShortToast("请先输入答案进行提交");
                        return;
                    }
                }

                // Typed answers get no score here. In mode "2" they are locked and the answer
                // section is redrawn. Otherwise they are stored with a toast and reported to the
                // scroll listener.
                if (TextUtils.equals(item.getQuestion_type(), "3")) {
                    if (TextUtils.equals(type, "2")) {
                        item.setIs_answer("1");
                        item.setAnswer(answer);

                        et_contents.setText(item.getAnswer());
                        et_contents.setEnabled(false);
                        setRefreshLayout(helper, item);
                    } else {
                        item.setIs_answer("1");
                        item.setAnswer(answer);
                        CustomToastUtils.showShortToast("已提交答案");
                        onScroll(helper.getAdapterPosition());
                    }
                } else {
                    item.setIs_answer("1");
                    item.setAnswer(answer);
                    // Scoring needs an exact string match with the right answer, option order
                    // included. "A,C" against a right answer "A,C" earns the grade, and any other
                    // string earns "0".
                    item.setScore(TextUtils.equals(answer, item.getRight_answer()) ? item.getGrade() : "0");
                    setRefreshLayout(helper, item);
                    onScroll(helper.getAdapterPosition());
                }
            }
        });
    }

    private void setEmptyView(final BaseViewHolder helper, int visibility) {
        helper.getView(R.id.v_empty).setVisibility(visibility);
    }

    /**
     * Shows the question number. For items with sub-questions, this is the selected sub-question's
     * number.
     */
    private void setPosition(final BaseViewHolder helper, int qnums) {
        helper.<TextView>getView(R.id.tv_position).setText(qnums + "");
    }

    /**
     * The page callback is kept in the pager's tag so a recycled pager can drop the previous
     * item's callback before a new one is registered. Clearing the tag makes a second call do
     * nothing.
     */
    private void unregisterPageCallback(ViewPager2 pager) {
        Object old = pager.getTag(R.id.viewPager_more);
        if (old instanceof ViewPager2.OnPageChangeCallback) {
            pager.unregisterOnPageChangeCallback((ViewPager2.OnPageChangeCallback) old);
            pager.setTag(R.id.viewPager_more, null);
        }
    }

    /**
     * Forwards the position only when a listener is set.
     */
    private void onScroll(int position) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(position);
        }
    }

    /**
     * Redraws the answer, analysis and video sections from the item's current state and the mode
     * flags. It repeats convert's submit visibility rule so the button hides right after an answer
     * in mode "2".
     */
    private void setRefreshLayout(final BaseViewHolder helper, final V3AnswerEntity.DatalistBean item) {
        boolean isNight = App.isNightMode();
        float textSize = AppPreferences.requireInstance().getTextSize();// 获取字体大小数据

        final LinearLayout ll_answer = helper.getView(R.id.ll_answer);
        LinearLayout ll_answer_bg = helper.getView(R.id.ll_answer_bg);
        TextView tv_answer = helper.getView(R.id.tv_answer);
        LinearLayout ll_answer_edit_bg = helper.getView(R.id.ll_answer_edit_bg);
        TextView tv_my_answer = helper.getView(R.id.tv_my_answer);
        TextView tv_edit_right_answer = helper.getView(R.id.tv_edit_right_answer);
        MathView mathView = helper.getView(R.id.mv_edit_right_answer);
        ImageView iv_edit_right_answer = helper.getView(R.id.iv_edit_right_answer);

        final LinearLayout ll_video = helper.getView(R.id.ll_video);
        TextView tv_video = helper.getView(R.id.tv_video);

        final LinearLayout ll_analysis = helper.getView(R.id.ll_analysis);
        TextView tv_analysis = helper.getView(R.id.tv_analysis);

        MathFormulaWebView mWbAnalysis = helper.getView(R.id.mWbAnalysis);
        // A second manager wraps the analysis WebView and appends the same url_set suffix when
        // loading.
        MathFormulaWebViewManager mathFormulaWebViewManager = new MathFormulaWebViewManager(mWbAnalysis);
        TextView tv_un_str = helper.getView(R.id.tv_un_str);
        RelativeLayout mLayUnVip = helper.getView(R.id.mLayUnVip);
        final TextView tv_submit = helper.getView(R.id.tv_submit);

        if (TextUtils.equals(item.getQuestion_type(), "2")) {//多选题
            if (TextUtils.equals(type, "2")) {
                tv_submit.setVisibility((TextUtils.equals(item.getIs_answer(), "1")) ? View.GONE : View.VISIBLE);
            } else {
                tv_submit.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(item.getQuestion_type(), "3")) {//简答题
            if (TextUtils.equals(type, "2")) {//试卷状态下提交后，不显示提交按钮
                tv_submit.setVisibility((TextUtils.equals(item.getIs_answer(), "1")) ? View.GONE : View.VISIBLE);
            } else {
                tv_submit.setVisibility(View.VISIBLE);

            }
        } else {
            tv_submit.setVisibility(View.GONE);
        }

        // An empty analysis string shows the fallback text. Otherwise the analysis page loads only
        // when App.isAuthorized() is true, and a prompt with a jump button takes its place when it
        // is not.
        if (TextUtils.isEmpty(item.getAnalysiss_str())) {
            tv_un_str.setVisibility(View.VISIBLE);
            mLayUnVip.setVisibility(View.GONE);
            mWbAnalysis.setVisibility(View.GONE);
        } else {
            tv_un_str.setVisibility(View.GONE);
            if (App.isAuthorized()) {
                mLayUnVip.setVisibility(View.GONE);
                mWbAnalysis.setVisibility(View.VISIBLE);
                if (item.getAnalysis() != null && !item.getAnalysis().isEmpty()) {
                    mathFormulaWebViewManager.loadMathUrl(item.getAnalysis() + url_set);
                }
            } else {
                mLayUnVip.setVisibility(View.VISIBLE);
                mWbAnalysis.setVisibility(View.GONE);
                TextView mTvGoVip = helper.getView(R.id.mTvGoVip);
                mTvGoVip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.jumpByType(getContext(), "888", "", "");
                    }
                });
            }
        }

        // Mode "1" never shows answer, analysis or video, whatever the item's state.
        if (type.equals("1")) {//1：直接背题  2：试卷模式
            ll_analysis.setVisibility(View.GONE);
            ll_answer.setVisibility(View.GONE);
            ll_video.setVisibility(View.GONE);
        } else {
            // Other modes show these sections only for items without sub-questions that are
            // answered or shown in report view.
            if (item.getSub_list().isEmpty() && (TextUtils.equals(item.getIs_answer(), "1") || is_report)) {//有给出答案后就显示答案和解析
                ll_analysis.setVisibility(View.VISIBLE);
                ll_answer.setVisibility(View.VISIBLE);

                // The video row appears only when the item has a video URL, and tapping the cover
                // opens the video screen with that URL.
                if (TextUtils.isEmpty(item.getVideo_url())) {
                    ll_video.setVisibility(View.GONE);
                } else {
                    ll_video.setVisibility(View.VISIBLE);
                    ImageView iv_video = helper.getView(R.id.iv_video);
                    ImageLoader.with(getContext()).load(item.getVideo_face_url()).error(R.mipmap.icon_default_list_two).into(iv_video);
                    helper.getView(R.id.rl_video).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getContext().startActivity(new Intent(getContext(), V3AnswerVideoActivity.class)
                                    .putExtra("video_url", item.getVideo_url())
                            );
                        }
                    });
                }

                if (TextUtils.equals(item.getQuestion_type(), "3")) {//简答题
                    // An empty answer shows the fixed unanswered label, which the colour block
                    // below turns red.
                    final String answerMy = TextUtils.isEmpty(item.getAnswer()) ? "未作答" : item.getAnswer();
                    ll_answer_bg.setVisibility(View.GONE);
                    ll_answer_edit_bg.setVisibility(View.VISIBLE);

                    tv_my_answer.setText(answerMy);

                    // Answer type "2" with at least one solution entry uses the first entry's
                    // title as an image URL. The height is 300 px at text size 15 and 400 px at
                    // any other size, and tapping opens the image viewer on that single URL.
                    if (TextUtils.equals(item.getAnswer_type(), "2") && !item.getSolution().isEmpty()) {
                        mathView.setVisibility(View.GONE);
                        tv_edit_right_answer.setVisibility(View.VISIBLE);
                        iv_edit_right_answer.setVisibility(View.VISIBLE);

                        tv_edit_right_answer.setText("正确答案：");

                        ViewGroup.LayoutParams lp = iv_edit_right_answer.getLayoutParams();
                        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        if (textSize == 15) {
                            lp.height = 300;
                        } else {
                            lp.height = 400;
                        }
                        iv_edit_right_answer.setLayoutParams(lp);

                        ImageLoader.with(getContext()).load(item.getSolution().get(0).getTitle()).into(iv_edit_right_answer);
                        iv_edit_right_answer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<String> strings = new ArrayList<String>();
                                strings.add(item.getSolution().get(0).getTitle());
                                ImageViewerUtils.openImageViewer(getContext(), strings, 0);
                            }
                        });
                    } else {
                        // Otherwise, a right answer containing LaTeX goes to the MathView. Plain
                        // text goes on a new line under the label.
                        if (LaTeXUtils.containsLaTeXMathRegex(item.getRight_answer())) {
                            mathView.setVisibility(View.VISIBLE);
                            tv_edit_right_answer.setVisibility(View.VISIBLE);
                            iv_edit_right_answer.setVisibility(View.GONE);
                            tv_edit_right_answer.setText("正确答案：");

                            mathView.setHorizontalScrollBarEnabled(false);
                            mathView.setVerticalScrollBarEnabled(false);
                            mathView.getSettings().setJavaScriptEnabled(true);
                            mathView.setEngine(1);

                            String rightAnswer = item.getRight_answer();
                            if (rightAnswer == null) {
                                rightAnswer = "";
                            }
                            // Rewrites the arrow command before rendering, so
                            // "\overrightarrow{AB}" becomes "\vec{AB}".
                            if (rightAnswer.contains("overrightarrow")) {
                                rightAnswer = rightAnswer.replace("\\overrightarrow", "\\vec");
                            }

                            // An empty or null right answer hides the MathView but keeps the
                            // label.
                            if (rightAnswer.isEmpty()) {
                                mathView.setVisibility(View.GONE);
                            } else {
                                // Wraps the answer in a left-aligned span whose colours follow
                                // night mode and whose font size is the text size in px. Size 18
                                // gives "font-size: 18.0px" because the float is concatenated
                                // directly.
                                String html = "<div style='width: 100%; text-align: left;'>" +
                                        "<span style='display: inline-block; text-align: left; margin: 0px; padding: 0px; background-color: " + (isNight ? "#000000" : "#ffffff") + "; color: " + (isNight ? "#cccccc" : "#333333") + "; font-size: " + textSize + "px;'>" +
                                        rightAnswer +
                                        "</span>" +
                                        "</div>";
                                try {
                                    mathView.setVisibility(View.VISIBLE);
                                    // The MathJax config treats $$ as both the inline and display
                                    // delimiter, aligns display math left with no indent, and
                                    // turns on automatic line breaks.
                                    mathView.setText("<script type='text/x-mathjax-config'>MathJax.Hub.Config({" +
                                            "  tex2jax: { inlineMath: [['$$','$$']], displayMath: [['$$','$$']] }," +
                                            "  displayAlign: 'left'," +
                                            "  displayIndent: '0em'," +
                                            "  CommonHTML: { linebreaks: { automatic: true } }" +
                                            "});" +
                                            "</script>" + html);
                                } catch (Exception e) {
                                    // If setting the text throws, the label falls back to the raw
                                    // right answer as plain text.
                                    mathView.setVisibility(View.GONE);
                                    tv_edit_right_answer.setText("正确答案：\n" + item.getRight_answer());
                                }
                            }

                        } else {
                            mathView.setVisibility(View.GONE);
                            tv_edit_right_answer.setVisibility(View.VISIBLE);
                            iv_edit_right_answer.setVisibility(View.GONE);
                            tv_edit_right_answer.setText("正确答案：\n" + item.getRight_answer());
                        }
                    }
                } else {
                    ll_answer_bg.setVisibility(View.VISIBLE);
                    ll_answer_edit_bg.setVisibility(View.GONE); //简答的正确答案框
                    mathView.setVisibility(View.GONE);
                    tv_edit_right_answer.setVisibility(View.GONE);
                    iv_edit_right_answer.setVisibility(View.GONE);

                    // Objective types show the right answer next to the user's answer, using the
                    // unanswered label when the answer is empty.
                    helper.setText(R.id.mTvRight_answer, item.getRight_answer())
                            .setText(R.id.mTvSelect_answer, (!TextUtils.isEmpty(item.getAnswer())) ? item.getAnswer() : "未作答");
                }

                // Opens the correction screen with this item's paper and question ids.
                helper.getView(R.id.tv_feedback).setOnClickListener(new View.OnClickListener() {//快速反馈
                    @Override
                    public void onClick(View view) {
                        getContext().startActivity(new Intent(getContext(), V3ErrorCorrectionActivity.class)
                                .putExtra("paper_id", item.getPaper_id())
                                .putExtra("question_id", item.getQuestion_id())

                        );
                    }
                });

            } else {
                ll_analysis.setVisibility(View.GONE);
                ll_answer.setVisibility(View.GONE);

                ll_video.setVisibility(View.GONE);
            }
        }

        // Applied in every mode, so the typed-answer label follows the current text size even
        // while hidden.
        tv_edit_right_answer.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);//简答答案字体

        // Colours are reapplied on every call because recycled rows keep their last colours. An
        // empty answer is shown in red in both themes.
        if (isNight) {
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


    // 设置大题的小题列表和底部弹出面板
    private void setSubItemData(BaseViewHolder helper, boolean isNight, V3AnswerEntity.DatalistBean item) {
        // Builds the sub-question UI on each bind: a bottom sheet restored from the item's saved
        // state, a horizontal index strip, and a ViewPager2 of sub-questions kept in step with it.
        // The selected index and sheet state are written back to the item.
        LinearLayout bottom_sheet = helper.getView(R.id.bottom_sheet);
        bottom_sheet.setBackgroundColor(isNight ? ContextCompat.getColor(getContext(), R.color.c_333) :
                ContextCompat.getColor(getContext(), R.color.white));

        // The behavior belongs to the sheet view and survives recycling. The callback stored in
        // the tag at the last bind is removed first, so old callbacks do not pile up and write to
        // a previous item.
        final BottomSheetBehavior<LinearLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        if (bottom_sheet.getTag(R.id.bottom_sheet) instanceof BottomSheetBehavior.BottomSheetCallback) {
            bottomSheetBehavior.removeBottomSheetCallback((BottomSheetBehavior.BottomSheetCallback) bottom_sheet.getTag(R.id.bottom_sheet));
        }
        // The sheet cannot be hidden. It peeks at 150 px, and because fit-to-contents is off it
        // stops half-expanded at 60% of the parent height and expands flush to the top.
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setFitToContents(false);
        bottomSheetBehavior.setPeekHeight(150);//设置折叠的高度
        bottomSheetBehavior.setHalfExpandedRatio(0.6f);
        bottomSheetBehavior.setExpandedOffset(0);//屏幕顶端偏移

        int bottomSheet_status = item.getBottomSheet_status();
        // Restores the saved sheet state. A saved hidden state becomes collapsed because the sheet
        // is not hideable.
        bottomSheetBehavior.setState((bottomSheet_status == BottomSheetBehavior.STATE_HIDDEN) ? BottomSheetBehavior.STATE_COLLAPSED : bottomSheet_status);

        // The saved sub-question index, restored so a rebind reopens the same page.
        final int selectPosition = item.getSelectedSubIndex();
        Log.e("选中的下标", selectPosition + "");


        final HorizontalRecyclerView rv_more_index = helper.getView(R.id.rv_more_index);//大题小题
        final V3AnswerMoreIndexAdapter moreIndexAdapter = new V3AnswerMoreIndexAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_more_index.setLayoutManager(manager);
        rv_more_index.setAdapter(moreIndexAdapter);

        // Clears every selection marker and then marks only the saved index, so exactly one index
        // chip is highlighted.
        for (int j = 0; j < item.getSub_list().size(); j++) {
            if (TextUtils.equals(item.getSub_list().get(j).getIsSelect(), "1")) {
                item.getSub_list().get(j).setIsSelect("0");
            }
        }
        item.getSub_list().get(selectPosition).setIsSelect("1");
        moreIndexAdapter.setList(item.getSub_list());

        final ViewPager2 viewPagerMore = helper.getView(R.id.viewPager_more);
        // Called here and again inside the posted task, so no callback from an earlier item stays
        // registered on this pager.
        unregisterPageCallback(viewPagerMore);
        viewPagerMore.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPagerMore.setUserInputEnabled(true); // 启用滑动
        final V3AnswerNewMoreAdapter subAdapter = new V3AnswerNewMoreAdapter(null, getActivity());
        viewPagerMore.setAdapter(subAdapter);
        // Runs after this method returns, when the adapter list set below is in place. The
        // callback is registered only after the page jump without animation, so restoring the
        // saved page does not trigger onPageSelected.
        viewPagerMore.post(new Runnable() {
            @Override
            public void run() {
                unregisterPageCallback(viewPagerMore);
                viewPagerMore.setCurrentItem(selectPosition, false);
                setPosition(helper, item.getSub_list().get(selectPosition).getQnums());
                ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);

                        // Ignores pages that fall outside the index list, for example while the
                        // strip is still empty.
                        if (moreIndexAdapter.getData().isEmpty() || position >= moreIndexAdapter.getData().size()) {
                            return;
                        }

                        // Moves the marker to the new page, scrolls the strip to it, updates the
                        // number shown, and saves the index on the item so a rebind reopens this
                        // page.
                        for (int j = 0; j < moreIndexAdapter.getData().size(); j++) {
                            moreIndexAdapter.getData().get(j).setIsSelect("0");
                        }
                        moreIndexAdapter.getData().get(position).setIsSelect("1");
                        moreIndexAdapter.notifyDataSetChanged();

                        rv_more_index.smoothScrollToPosition(position);
                        setPosition(helper, moreIndexAdapter.getData().get(position).getQnums());
                        item.setSelectedSubIndex(position);
                    }
                };
                viewPagerMore.registerOnPageChangeCallback(pageCallback);
                viewPagerMore.setTag(R.id.viewPager_more, pageCallback);
            }
        });

        // 获取内部的 RecyclerView
        RecyclerView recyclerView = (RecyclerView) viewPagerMore.getChildAt(0);
        // ViewPager2's first child is its internal RecyclerView. The touch listener on it decides
        // per gesture whether the parent may intercept.
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

            // 设置触摸监听器
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                private float startX;
                private float startY;
                private boolean isHorizontalScroll = false;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Each gesture starts by claiming the events, so the parent cannot take the
                    // first move.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startX = event.getX();
                            startY = event.getY();
                            isHorizontalScroll = false;
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // The direction is decided once either axis passes 20 px. With dx 30
                            // and dy 10 the gesture is horizontal and keeps the claim. With dx 5
                            // and dy 25 it is vertical and releases the claim to the parent. Equal
                            // distances change nothing, and a later vertical move still releases
                            // it.
                            float dx = Math.abs(event.getX() - startX);
                            float dy = Math.abs(event.getY() - startY);

                            // 判断滑动方向
                            if (dx > 20 || dy > 20) { // 最小滑动距离
                                if (dx > dy) { // 水平滑动
                                    if (!isHorizontalScroll) {
                                        isHorizontalScroll = true;
                                        // 请求父容器不拦截事件
                                        v.getParent().requestDisallowInterceptTouchEvent(true);
                                    }
                                } else { // 垂直滑动
                                    if (dy > dx) {
                                        // 允许父容器拦截垂直滑动事件
                                        v.getParent().requestDisallowInterceptTouchEvent(false);
                                    }
                                }
                            }
                            break;

                        // Releases the claim on lift or cancel so the next gesture starts fresh.
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            isHorizontalScroll = false;
                            // 重置触摸状态
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    // Returns false so the pager still handles every event itself.
                    return false; // 让 RecyclerView 继续处理事件
                }
            });
        }


        // Copies the mode flags onto the sub-question adapter before its list is set.
        subAdapter.setType(type);
        subAdapter.setIs_error(is_error);
        subAdapter.setIs_rating(is_rating);
        subAdapter.setIs_report(is_report);
        subAdapter.setList(item.getSub_list());

        // Tapping an index chip animates the pager to that page, and the page callback then
        // updates the strip.
        moreIndexAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_index:
                        viewPagerMore.setCurrentItem(position, true);
                        break;
                }
            }
        });

        // Saves every new state on the item so a rebind restores it, turning hidden back into
        // collapsed. The sub-question adapter is told expanded only for full expansion and
        // half-expanded for every other state. v_empty shows only while half-expanded, and only
        // for non-"5" items with sub-questions.
        BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.e("选中的下标", "onStateChanged newState:" + newState);
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);//隐藏时改为折叠状态
                    item.setBottomSheet_status(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    item.setBottomSheet_status(newState);
                }

                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    subAdapter.setBottomSheet_status(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    subAdapter.setBottomSheet_status(BottomSheetBehavior.STATE_HALF_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    if (item.getSub_list().isEmpty() || TextUtils.equals(item.getQuestion_type(),"5")) {
                        setEmptyView(helper, View.GONE);
                    } else {
                        setEmptyView(helper, View.VISIBLE);
                    }
                } else {
                    setEmptyView(helper, View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        };
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback);
        // Stored in the tag so the next bind of this sheet can remove it.
        bottom_sheet.setTag(R.id.bottom_sheet, sheetCallback);
    }

    /**
     * Sets the counter total and the mode together. Both are read at bind time, so pages already
     * shown only change after they are rebound.
     */
    public void setTotal_num(int total_num, String type) {
        this.total_num = total_num;
        this.type = type;
    }

    /**
     * Read at bind time and passed to the sub-question adapter.
     */
    public void setIs_rating(boolean is_rating) {
        this.is_rating = is_rating;
    }

    public void setIs_error(boolean is_error, String error_type) {
        this.is_error = is_error;
        this.error_type = error_type;
    }

    /**
     * Read at bind time. Pages already bound only change after a rebind.
     */
    public void setIs_report(boolean is_report) {
        this.is_report = is_report;
    }

    /**
     * When the player's holder is recycled, stopAudioPlay runs before releasePlayer so the paused
     * state and position are saved to the item while the player still exists. Clearing the holder
     * lets the next bind of an audio item claim it again.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // 只在item被回收且当前MediaPlayer绑定的是这个holder时释放
        if (currentPlayerHolder == holder) {
            Log.d("AudioAdapter", "Recycling the currently playing item.");
            stopAudioPlay();
            releasePlayer();
            currentPlayerHolder = null;
        }
        MathFormulaWebView mWbQuestionStem = holder.getView(R.id.mWbQuestion_stem);//题干
        MathFormulaWebView mWbAnalysis = holder.getView(R.id.mWbAnalysis);//解析

        // 先清空WebView内容，释放资源
        if (mWbQuestionStem != null) {
            // Loading a blank page clears the previous item's content from each WebView before it
            // is reused.
            mWbQuestionStem.loadUrl("about:blank");
        }
        if (mWbAnalysis != null) {
            mWbAnalysis.loadUrl("about:blank");
        }

    }

    /**
     * Wires skip, seek and speed for one audio page. Skip and seek act only while this holder owns
     * the shared player, so these controls do nothing on other pages until played.
     */
    private void setupAudioControls(BaseViewHolder holder, V3AnswerEntity.DatalistBean item) {
        // --- 快进 ---
        holder.getView(R.id.iv_router10s).setOnClickListener(v -> {
            if (mediaPlayer != null && currentPlayerHolder == holder) {
                int duration = mediaPlayer.getDuration();
                // Skips forward 10 s, capped at the duration. At 55000 ms of a 60000 ms clip it
                // seeks to 60000.
                mediaPlayer.seekTo(Math.min(mediaPlayer.getCurrentPosition() + 10000, duration));
                updateProgress(holder);
            }
        });

        // --- 快退 ---
        holder.getView(R.id.iv_back10s).setOnClickListener(v -> {
            if (mediaPlayer != null && currentPlayerHolder == holder) {
                // Skips back 10 s, floored at zero. At 4000 ms it seeks to 0.
                mediaPlayer.seekTo(Math.max(mediaPlayer.getCurrentPosition() - 10000, 0));
                updateProgress(holder);
            }
        });

        // --- 可拖动、可点击的SeekBar ---
        SeekBar seekBar = holder.getView(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags act here, so setProgress calls from the progress loop are
                // ignored. Progress is in milliseconds because the maximum is set to the duration
                // once prepared. Dragging to the maximum ends playback the same way reaching the
                // end does.
                if (fromUser && mediaPlayer != null && currentPlayerHolder == holder) {
                    // 检查用户是否拖动到了最末尾
                    if (progress >= seekBar.getMax()) {
                        // 用户直接拖动到了结束位置，我们手动触发播放完成逻辑
                        Log.d("AudioAdapter", "User dragged to end.");
                        onPlaybackFinished(holder, item);
                    } else {
                        // 正常情况，跳转到指定位置
                        mediaPlayer.seekTo(progress);
                        // Saves the new position on the item so a later pause or new player
                        // resumes from it.
                        item.setPlaybackPosition(mediaPlayer.getCurrentPosition());
                        updateProgress(holder);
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

        // 解决滑动冲突
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 当用户手指按下时，请求父容器（这里是ViewPager2或RecyclerView）不要拦截触摸事件
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // 手指移动时，SeekBar自己会处理拖动，这里可以不用做任何事
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // 当用户手指抬起或事件被取消时，重新允许父容器拦截事件
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // 返回 false，表示我们不消费这个事件，让SeekBar自己处理滑块的移动
                return false;
            }
        });


        setupSpeedSpinner(item, holder);
    }

    /**
     * Shows the label for the item's stored speed. If none of the seven values is within 0.01 of
     * it, the label falls back to index 2, "1.0x". A stored 1.25 shows "1.25x".
     */
    private void setupSpeedSpinner(V3AnswerEntity.DatalistBean item, BaseViewHolder holder) {
        String[] speedLabels = {"0.5x", "0.75x", "1.0x", "1.25x", "1.5x", "2.0x", "3.0x"};
        float[] speedValues = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f};

        // 根据当前播放速度找到对应的索引
        int selectedIndex = 2;
        for (int i = 0; i < speedValues.length; i++) {
            if (Math.abs(speedValues[i] - item.getPlaybackSpeed()) < 0.01f) {
                selectedIndex = i;
                break;
            }
        }

        holder.setText(R.id.tv_audio_speed, speedLabels[selectedIndex]);

        holder.getView(R.id.tv_audio_speed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the popup list fresh on each tap and marks the entry exactly equal to the
                // stored speed. Unlike the label lookup there is no tolerance, so a speed not in
                // the list leaves nothing marked.
                List<CategoryEntity> categoryEntityList = new ArrayList<>();
                for (int i = 0; i < speedLabels.length; i++) {
                    categoryEntityList.add(new CategoryEntity(speedLabels[i], speedValues[i]));

                    if (item.getPlaybackSpeed() == speedValues[i]) {
                        categoryEntityList.get(i).setSelect(true);
                    }
                }
                showSpeedDialog(v, categoryEntityList, item, holder);
            }
        });

    }


    /**
     * Acts only while playing. It pauses, saves the paused state and position into the item found
     * through the position tag, resets that holder's icon, and stops the progress loop. The player
     * and holder are kept so togglePlay can resume.
     */
    public void stopAudioPlay() {
        if (mediaPlayer != null && mediaPlayer.isPlaying() && currentPlayerHolder != null) {
            mediaPlayer.pause();
            Log.d("AudioAdapter", "Playback paused.");

            // 从 holder 的 tag 中获取 position
            int position_current = (int) currentPlayerHolder.itemView.getTag(R.id.tag_item_position);
            // A tag of -1 or a position past the end of the list skips the save and icon reset,
            // but the loop still stops.
            if (position_current != -1 && position_current < getData().size()) {
                // 更新数据模型的状态和进度
                V3AnswerEntity.DatalistBean itemToUpdate = getData().get(position_current);
                itemToUpdate.setPlaybackState(2); // 设置为暂停状态 (2)
                // 保存当前播放进度
                itemToUpdate.setPlaybackPosition(mediaPlayer.getCurrentPosition());
                Log.d("AudioAdapter", "Progress saved for position " + position_current + ": " + mediaPlayer.getCurrentPosition() + "ms");
                currentPlayerHolder.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_play);
            }

            stopProgressUpdate(); // 停止 UI 进度更新
        }
    }

    /**
     * A tap on the same holder with a live player toggles between pause and resume. Any other tap
     * pauses the current player, saving its position, and then builds a new player for this item.
     */
    private void togglePlay(BaseViewHolder holder, V3AnswerEntity.DatalistBean item) {
        // 如果点击的是同一个播放器
        if (mediaPlayer != null && currentPlayerHolder == holder) {
            if (mediaPlayer.isPlaying()) {
                // --- 状态：正在播放 -> 暂停 ---
                stopAudioPlay();
                Log.d("AudioAdapter", "已暂停，位置: " + mediaPlayer.getCurrentPosition());
            } else {
                // --- 状态：已暂停 -> 继续播放 ---
                // MediaPlayer的start()方法会从暂停的位置继续播放
                mediaPlayer.start();
                // After resuming, the item's stored speed is applied again.
                setPlaybackSpeed(item.getPlaybackSpeed());
                holder.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_stop);
                item.setPlaybackState(1);
                startProgressUpdate(holder); // 重新启动UI更新
                Log.d("AudioAdapter", "已继续播放");
            }
        } else {
            // --- 场景：点击一个新的或已停止的播放器 ---
            stopAudioPlay();
            initializePlayer(holder, item);
        }
    }

    /**
     * Releases any previous player first, so only one exists. Preparation is asynchronous: sizing
     * the seek bar, restoring speed and position, starting, and the progress loop all wait for the
     * prepared callback.
     */
    private void initializePlayer(BaseViewHolder holder, V3AnswerEntity.DatalistBean item) {
        try {
            releasePlayer();
            // 创建并配置新的播放器
            mediaPlayer = new MediaPlayer();
            // An IOException from setDataSource goes to the catch below, which shows a toast,
            // resets the icon and releases the partly built player.
            mediaPlayer.setDataSource(item.getAudio_url());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            final MediaPlayer.OnPreparedListener preparedListener = player -> {
                // --- 这是 prepare 成功后的回调 ---
                Log.d("AudioAdapter", "MediaPlayer prepared for position: " + holder.getAdapterPosition());

                // 在 prepare 成功后再设置 SeekBar 的最大值
                ((SeekBar) holder.getView(R.id.seekBar)).setMax(player.getDuration());

                // 设置速度
                setPlaybackSpeed(item.getPlaybackSpeed());

                // 恢复播放位置
                player.seekTo((int) Math.min(item.getPlaybackPosition(), player.getDuration()));

                player.start();

                // 更新UI
                holder.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_stop);
                item.setPlaybackState(1);
                startProgressUpdate(holder);
            };

            // 设置监听器
            mediaPlayer.setOnPreparedListener(preparedListener);

            // 开始异步准备
            mediaPlayer.prepareAsync();

            // 在 prepareAsync() 之后立即更新UI，不等待 prepared
            updateUIWithPlaybackState(holder, item);

            // 绑定当前播放的 holder
            currentPlayerHolder = holder;
        } catch (IOException e) {
            e.printStackTrace();
            CustomToastUtils.showShortToast("播放失败");
            holder.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_play);
            releasePlayer();
        }
    }


    /**
     * Opens the speed popup anchored to the tapped label.
     */
    private void showSpeedDialog(View clickedView, List<CategoryEntity> list, V3AnswerEntity.DatalistBean item, BaseViewHolder holder) {
        V3AudioSpeedPopupWindow speedCommonDialog = new V3AudioSpeedPopupWindow(clickedView, getContext(), getActivity(), list);
        speedCommonDialog.setClickListener(new V3AudioSpeedPopupWindow.ClickListener() {
            @Override
            public void onClick(String selectNumber, int index) {
                // The speed goes to this item's player while it plays and is also stored on the
                // item, so a later start or player uses it too.
                float playbackSpeed = list.get(index).getPlaybackSpeed();
                if (mediaPlayer != null && currentPlayerHolder == holder && mediaPlayer.isPlaying()) {
                    setPlaybackSpeed(playbackSpeed);
                }
                item.setPlaybackSpeed(playbackSpeed);
                // Updates the label from the chosen entry's name, whether or not the player was
                // running.
                holder.setText(R.id.tv_audio_speed, list.get(index).getCategory_name());
            }
        });
    }

    // 设置播放速度
    private void setPlaybackSpeed(float speed) {
        // Applies the speed through PlaybackParams on the shared player. Any exception, including
        // one from a null player, is logged and ignored.
        try {
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            params.setSpeed(speed);
            mediaPlayer.setPlaybackParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据数据模型中的状态，更新UI显示。
     * @param holder ViewHolder
     * @param item 数据模型
     */
    private void updateUIWithPlaybackState(BaseViewHolder holder, V3AnswerEntity.DatalistBean item) {
        // 更新播放/暂停按钮图标
        if (item.getPlaybackState() == 1) { // 正在播放
            holder.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_stop);
        } else { // 暂停状态或初始状态
            holder.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_play);
        }
    }

    /**
     * Cancels any running loop, then ticks once right away and again every 500 ms while the player
     * is playing. When playback stops, the loop ends because it does not post itself again.
     */
    private void startProgressUpdate(BaseViewHolder holder) {
        stopProgressUpdate();

        updateProgressRunnable = new Runnable() {
            @Override
            public void run() {
                updateProgress(holder);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    handler.postDelayed(this, 500);
                }
            }
        };
        handler.postDelayed(updateProgressRunnable, 0);
    }

    /**
     * Within 100 ms of the end, playback counts as finished. On a 60000 ms clip, any position from
     * 59900 ms ends it. Otherwise the seek bar and both time labels update.
     */
    private void updateProgress(BaseViewHolder holder) {
        if (mediaPlayer != null && currentPlayerHolder == holder) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            SeekBar seekBar = holder.getView(R.id.seekBar);

            // 检查是否已到达或接近音频末尾
            if (currentPosition >= mediaPlayer.getDuration() - 100) { // 多给100ms的容差
                // The finished item is looked up by the holder's current adapter position.
                onPlaybackFinished(holder, getData().get(holder.getAdapterPosition()));
            } else {
                // 否则，正常更新进度
                seekBar.setProgress(currentPosition);
                TextView tv_play_time = holder.getView(R.id.tv_play_time);
                TextView tv_total_time = holder.getView(R.id.tv_total_time);
                tv_play_time.setText(formatTime(currentPosition));
                tv_total_time.setText(formatTime(mediaPlayer.getDuration()));
            }
        }
    }

    // 统一处理播放结束的逻辑
    private void onPlaybackFinished(final BaseViewHolder holder, final V3AnswerEntity.DatalistBean item) {
        // Sets the item back to its start so the next play begins at zero. The player is dropped
        // entirely, so the next tap reaches initializePlayer through togglePlay.
        Log.d("AudioAdapter", "Playback finished for position: " + holder.getAdapterPosition());

        // 1. 停止播放器（如果它还在运行的话）
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }

        // 2. 更新数据模型状态
        item.setPlaybackState(0); // 恢复初始状态 (0)
        item.setPlaybackPosition(0); // 重置进度

        // 3. 更新UI
        updateUIWithPlaybackState(holder, item); // 按钮变回播放图标

        // 4. 停止UI更新并释放播放器资源
        stopProgressUpdate();
        releasePlayer();
        currentPlayerHolder = null; // 清空当前播放者
    }

    private void stopProgressUpdate() {
        if (updateProgressRunnable != null) {
            handler.removeCallbacks(updateProgressRunnable);
        }
    }

    /**
     * Minutes are not wrapped at the hour. 65000 ms gives "01:05", and 3725000 ms gives "62:05".
     */
    private String formatTime(long millis) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
    }

    /**
     * Pauses with the position saved, then releases the player and clears the holder so no page
     * owns audio.
     */
    private void releaseOtherPlayers() {
        // 停止当前播放
        stopAudioPlay();
        // 释放播放器
        if (mediaPlayer != null) {
            releasePlayer();
        }
        currentPlayerHolder = null;
    }

    /**
     * Detaches the prepared listener first, stops the player if it is playing, then resets,
     * releases and nulls the field. Callers stop the progress loop themselves, and any exception
     * is logged so they carry on.
     */
    private void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                // 在最开始就分离监听器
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
            // 捕获可能的异常，避免程序崩溃
            Log.w("V3AnswerNewAdapter", "Error releasing player", e);
        }
    }

    // 数据清空时清理音频状态的方法
    public void cleanAudioStatus() {
        // 释放播放器
        releasePlayer();
        // 停止进度更新
        stopProgressUpdate();
    }
}
