/*
 * Binds each question of an answer sheet into one row and keeps the user's answers on the data
 * beans themselves. convert picks the row's layout from the item's sub_list and question_type: a
 * WebView stem over an options list (V3AnswerAdapter), a text box for type "3", an audio player
 * for type "5", or a bottom sheet where setupSubList and renderSubQuestion show one sub-question
 * at a time. Option taps and submits write is_answer, answer and score onto the bean, then redraw
 * through notifyDataSetChanged for main questions or renderSubQuestion for sub-questions, so the
 * next bind shows the stored state. One MediaPlayer serves every audio row; playingHolder marks
 * the row that owns it, and position, state and speed are kept on the item so a rebound row can
 * resume.
 */
package com.talvador.edu.main.tab2.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import android.webkit.WebSettings;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.V3AnswerEntity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.errorCorrection.V3ErrorCorrectionActivity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.video.V3AnswerVideoActivity;
import com.talvador.edu.utils.CachingWebViewClient;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.widget.HorizontalRecyclerView;
import com.talvador.edu.widget.popupWindow.AnswerSubmitPopup;
import com.talvador.edu.widget.popupWindow.V3AudioSpeedPopupWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 多题目列表答题适配器
 */
public class AnswerAdapter2 extends BaseQuickAdapter<V3AnswerEntity.DatalistBean, BaseViewHolder> {

    /**
     * Handed to the speed and score popups alongside the context; it is kept from construction and
     * never replaced.
     */
    private Activity activity;
    /**
     * Shown after the 1-based position as "/total" in each row header. It stays 0 until
     * setTotalAndMode is called.
     */
    private int totalCount = 0;
    /**
     * Compared against "1" and "2" throughout. In "1" a multi-choice tap records the answer at
     * once and the answer, analysis and video panels stay hidden; in "2" an answered question is
     * locked against reselection and its submit button is hidden. The empty default matches
     * neither, so panels appear once a question is answered and submit follows the non-"2" rules.
     */
    private String mode = "";
    private boolean ratingMode = false;
    /**
     * Read only when a type "3" answer is submitted in mode "2": when set, the answer is stored on
     * the bean directly instead of being passed to submitListener (main rows) or to the score
     * popup (sub-questions).
     */
    private boolean errorMode = false;
    /**
     * When set, the answer and analysis panels show even for unanswered questions, every submit
     * button is hidden, and the flag is passed on to the option adapters of both the main list and
     * the sub-question list.
     */
    private boolean reportMode = false;
    /**
     * Only called for a type "3" main-row submit in mode "2" outside error mode. If it is null
     * that submit stores nothing and shows nothing.
     */
    private AnswerSubmitListener submitListener;
    /**
     * The single player shared by all audio rows. It is null whenever no audio is loaded;
     * prepareAudio creates it and releaseMediaPlayer clears it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The row whose controls may drive the player. Fast forward, rewind, seek drags, live speed
     * changes and pause/resume all check that the tapped row's holder is this one.
     */
    private BaseViewHolder playingHolder;
    /**
     * Runs the progress polling task; the no-argument constructor ties it to the looper of the
     * thread that creates the adapter.
     */
    private Handler handler = new Handler();
    /**
     * Latest polling task, kept so stopProgressUpdates can remove it before a new one is posted.
     */
    private Runnable progressRunnable;
    /**
     * Empty until the first bind; each convert rebuilds it from night mode and text size before
     * any page is loaded.
     */
    private String themeQuery = "";
    private String answerThemeQuery = "";
    /**
     * Every row inflates item_tab2_v3_answer; the given list becomes the adapter's data, which
     * getData() reads when saving audio state.
     */
    public AnswerAdapter2(List<V3AnswerEntity.DatalistBean> data, Activity mActivity) {
        super(R.layout.item_tab2_v3_answer, data);
        activity = mActivity;
    }

    /**
     * The listener receives type "3" submits in mode "2"; set it before rows are bound, because
     * each bind's click handler reads the field at click time.
     */
    public void setSubmitListener(AnswerSubmitListener clickListener) {
        submitListener = clickListener;
    }

    /**
     * 设置是否是错题模式
     */
    public void setErrorMode(boolean errorMode) {
        // Like the other flags here, this is read at bind or click time, so rows already on screen
        // change only when rebound or clicked.
        this.errorMode = errorMode;
    }

    /**
     * 设置是否是评分模式
     */
    public void setRatingMode(boolean ratingMode) {
        this.ratingMode = ratingMode;
    }

    /**
     * 设置是否是测评报告
     */
    public void setReportMode(boolean reportMode) {
        this.reportMode = reportMode;
    }

    /**
     * Both values are read during convert, so call this before the list is shown or refresh the
     * adapter afterwards; mode must not be null, because convert calls mode.equals.
     */
    public void setTotalAndMode(int total, String mode) {
        totalCount = total;
        this.mode = mode;
    }

    /**
     * Binds one row in a fixed order: theme queries, analysis page, answer panels, colours, submit
     * visibility, stem page, then the type-specific area (text box, audio or options), and finally
     * the sub-question switch, which can override the visibility chosen for the options list.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder holder, V3AnswerEntity.DatalistBean item) {
        boolean isNight = App.isNightMode();
        float textSize = AppPreferences.requireInstance().getTextSize();
        // Maps the stored text size to the page's font level: 15 gives 1, 18 gives 2, 22 gives 3,
        // and any other size, for example 20, falls back to 2.
        int fontsValue = textSize == 15 ? 1 : textSize == 18 ? 2 : textSize == 22 ? 3 : 2;
        // Both suffixes start with "&", so they only form a valid query when appended to a URL
        // that already has one. At night, stems and analysis use bg 2 and sub-question pages use
        // bg 3; by day both use 1.
        // Stored in fields shared by every row. renderSubQuestion reads answerThemeQuery later, so
        // both must be set before setupSubList runs.
        themeQuery = "&bg=" + (isNight ? "2" : "1") + "&fonts=" + fontsValue;
        answerThemeQuery = "&bg=" + (isNight ? "3" : "1") + "&fonts=" + fontsValue;
        // 2. 获取视图控件
        CoordinatorLayout coordinatorLayout = holder.getView(R.id.coordinatorLayout);
        // The shown number is the adapter position plus one, so the first row reads "1" followed
        // by "/" and totalCount, for example "1/10".
        holder.setText(R.id.tv_position, (holder.getAdapterPosition() + 1) + "")
                .setText(R.id.tv_total_num, "/" + totalCount)
                .setText(R.id.tv_question_type_name, item.getQuestion_type_name());
        LinearLayout layout = holder.getView(R.id.ll_layout);
        TextView type = holder.getView(R.id.tv_type);
        type.setText(item.getQuestion_type_sub_name());
        WebView questionStemView = holder.getView(R.id.mWbQuestion_stem);
        LinearLayout answerLayout = holder.getView(R.id.ll_answer);
        LinearLayout answerBgLayout = holder.getView(R.id.ll_answer_bg);
        TextView answer = holder.getView(R.id.tv_answer);
        LinearLayout editAnswerBgLayout = holder.getView(R.id.ll_answer_edit_bg);
        TextView editAnswer = holder.getView(R.id.tv_my_answer);
        TextView editRightAnswer = holder.getView(R.id.tv_edit_right_answer);
        LinearLayout videoLayout = holder.getView(R.id.ll_video);
        TextView video = holder.getView(R.id.tv_video);
        LinearLayout analysisLayout = holder.getView(R.id.ll_analysis);
        TextView analysis = holder.getView(R.id.tv_analysis);
        WebView analysisWebView = holder.getView(R.id.mWbAnalysis);
        TextView unAnalysisStr = holder.getView(R.id.tv_un_str);
        RelativeLayout noVip = holder.getView(R.id.mLayUnVip);


        // Whether the analysis panel has content is decided by analysiss_str, but the page itself
        // is loaded from getAnalysis().
        if (TextUtils.isEmpty(item.getAnalysiss_str())) {
            unAnalysisStr.setVisibility(View.VISIBLE);
        } else {
            unAnalysisStr.setVisibility(View.GONE);
            //普通版的解析
            if (App.isAuthorized()) {
                //是vip，展示解析
                noVip.setVisibility(View.GONE);
                analysisWebView.setVisibility(View.VISIBLE);
                configureWebView(analysisWebView);
                // The cache key is the full URL including the theme query, so the same analysis
                // viewed in another theme or font size is fetched again. Example: URL ".../a?id=1"
                // with "&bg=2&fonts=2" is a different key from the same URL with "&bg=1&fonts=2".
                String htmlContent = item.getAnalysis() + themeQuery;
                // htmlCache is shared by main stems and main analyses; the two only stay apart
                // because their URLs differ.
                String cachedHtml = htmlCache.get(htmlContent);
                if (cachedHtml != null) {
                    // 使用缓存
                    analysisWebView.loadDataWithBaseURL(null, cachedHtml,
                            "text/html", "utf-8", null);
                } else {
                    // 没有缓存，正常加载并缓存
                    analysisWebView.setWebViewClient(new CachingWebViewClient(htmlContent, htmlCache));
                    analysisWebView.loadUrl(item.getAnalysis() + themeQuery);
                }
            } else {
                noVip.setVisibility(View.VISIBLE);
                analysisWebView.setVisibility(View.GONE);
                TextView vip = holder.getView(R.id.mTvGoVip);
                vip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.jumpByType(getContext(), "888", "", "");
                    }
                });
            }
        }

        // In mode "1" the answer, analysis and video panels stay hidden whether or not the
        // question is answered.
        if (mode.equals("1")) {
            analysisLayout.setVisibility(View.GONE);
            answerLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
        } else {
            // Questions with sub-questions never show these main panels; renderSubQuestion shows
            // its own copies inside the bottom sheet.
            if (item.getSub_list().isEmpty()) {
                // Panels appear once the item is marked answered, or in report mode even when
                // unanswered.
                if (TextUtils.equals(item.getIs_answer(), "1") || reportMode) {
                    analysisLayout.setVisibility(View.VISIBLE);
                    answerLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(item.getVideo_url())) {
                        videoLayout.setVisibility(View.GONE);
                    } else {
                        // The cover image falls back to the default list picture on error; tapping
                        // it opens the video screen with only the URL.
                        videoLayout.setVisibility(View.VISIBLE);
                        ImageLoader.with(getContext()).load(item.getVideo_face_url()).error(R.mipmap.icon_default_list_two).into((ImageView) holder.getView(R.id.iv_video));
                        holder.getView(R.id.rl_video).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getContext().startActivity(new Intent(getContext(), V3AnswerVideoActivity.class)
                                        .putExtra("video_url", item.getVideo_url()));
                            }
                        });
                    }
                    // A type "3" item shows the typed answer with a "正确答案" line under it; other
                    // types fill the right-answer and selected-answer fields instead.
                    if (TextUtils.equals(item.getQuestion_type(), "3")) {
                        answerBgLayout.setVisibility(View.GONE);
                        editAnswerBgLayout.setVisibility(View.VISIBLE);
                        editAnswer.setText(item.getAnswer());
                        editRightAnswer.setVisibility(View.VISIBLE);
                        editRightAnswer.setText("正确答案：" + item.getRight_answer());
                    } else {
                        answerBgLayout.setVisibility(View.VISIBLE);
                        editAnswerBgLayout.setVisibility(View.GONE);
                        editRightAnswer.setVisibility(View.GONE);
                        holder.setText(R.id.mTvRight_answer, item.getRight_answer())
                                .setText(R.id.mTvSelect_answer, item.getAnswer());
                    }
                    // Opens the error-correction screen for this question, identified by its paper
                    // and question ids.
                    holder.getView(R.id.tv_feedback).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getContext().startActivity(new Intent(getContext(), V3ErrorCorrectionActivity.class)
                                    .putExtra("paper_id", item.getPaper_id())
                                    .putExtra("question_id", item.getQuestion_id()));
                        }
                    });
                } else {
                    analysisLayout.setVisibility(View.GONE);
                    answerLayout.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                }

            } else {
                analysisLayout.setVisibility(View.GONE);
                answerLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
            }
        }

        LinearLayout ll_short = holder.getView(R.id.ll_short);
        LinearLayout llAudio = holder.getView(R.id.ll_audio);
        // Night and day set the same group of views, so every view coloured in one branch is reset
        // in the other when a recycled row switches theme.
        if (isNight) {
            layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            type.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            answerLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            videoLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            analysisLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            answer.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            video.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            analysis.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            answerBgLayout.setBackgroundResource(R.drawable.button_c333_bg6);
            editAnswerBgLayout.setBackgroundResource(R.drawable.button_c333_bg6);
            editAnswer.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            editRightAnswer.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));

        } else {
            layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            type.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            answerLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            videoLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            analysisLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            answer.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            video.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            analysis.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            answerBgLayout.setBackgroundResource(R.drawable.button_f6_bg6);
            editAnswerBgLayout.setBackgroundResource(R.drawable.button_f6_bg6);
            editAnswer.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            editRightAnswer.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
        }
        // Only the type label and the right-answer line follow the chosen text size here; the
        // pages get it through the fonts value in the theme query.
        type.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        editRightAnswer.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // 4. 关闭RecyclerView的条目变更动画
        RecyclerView recyclerView = holder.getView(R.id.rv_sub_list);
        ((androidx.recyclerview.widget.DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The submit button's visibility follows the item's question type and mode, and report
        // mode hides it last.
        TextView submit = holder.getView(R.id.tv_submit);

        // Type "2" and type "3" show submit in mode "2" only until answered; otherwise type "2"
        // hides it and type "3" shows it. Example: type "3" in mode "1" keeps submit visible even
        // after an answer. All other types never show it.
        if (item.getQuestion_type().equals("2")) {
            if(TextUtils.equals(mode,"2")){
                submit.setVisibility(TextUtils.equals(item.getIs_answer(), "1")?View.GONE:View.VISIBLE);
            }else {
                submit.setVisibility(View.GONE);
            }
        } else if (item.getQuestion_type().equals("3")) {
            if(TextUtils.equals(mode,"2")){
                submit.setVisibility(TextUtils.equals(item.getIs_answer(), "1")?View.GONE:View.VISIBLE);
            }else {
                submit.setVisibility(View.VISIBLE);
            }
        } else {
            submit.setVisibility(View.GONE);
        }

        if(reportMode){
            submit.setVisibility(View.GONE);
        }

        // Type "5" rows have no stem page; other rows show the stem, with the spacer shown only
        // when sub-questions exist.
        if (TextUtils.equals(item.getQuestion_type(), "5")) {
            holder.getView(R.id.v_empty).setVisibility(View.GONE);
            questionStemView.setVisibility(View.GONE);
        } else {
            if (item.getSub_list().isEmpty()) {
                holder.getView(R.id.v_empty).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.v_empty).setVisibility(View.VISIBLE);
            }
            questionStemView.setVisibility(View.VISIBLE);
            configureWebView(questionStemView);
            // The cache key is built from the raw stem URL, while the page loaded on a miss is the
            // preprocessed stem, so lookups always match on the raw value plus theme query.
            String htmlContent = item.getQuestion_stem() + themeQuery;
            String cachedHtml = htmlCache.get(htmlContent);
            if (cachedHtml != null) {
                // 使用缓存
                questionStemView.loadDataWithBaseURL(null, cachedHtml,
                        "text/html", "utf-8", null);
            } else {
                // 没有缓存，正常加载并缓存
                questionStemView.setWebViewClient(new CachingWebViewClient(htmlContent, htmlCache));
                questionStemView.loadUrl(item.getPreprocessedQuestionStem() + themeQuery);
            }
        }
        EditText contents = holder.getView(R.id.et_contents);
        // Type "3" rows get the free-text box and no audio area.
        if (TextUtils.equals(item.getQuestion_type(), "3")) {
            llAudio.setVisibility(View.GONE);
            contents.setBackgroundResource(isNight ? R.drawable.button_c666_bg10 : R.drawable.button_cfb_bg10);
            contents.setTextColor(isNight ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.c_333));
            // Both branches restore the stored answer; only an answered question in mode "2"
            // disables editing.
            if(TextUtils.equals(mode,"2")&&TextUtils.equals(item.getIs_answer(),"1")){
                contents.setText(item.getAnswer());
                contents.setEnabled(false);
            }else {
                contents.setText(item.getAnswer());
                contents.setEnabled(true);
            }
            // Colours the submit button as the user types: red for any text, grey when empty.
            contents.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.equals(item.getQuestion_type(), "3")) {
                        if (s.length() > 0) {
                            submit.setBackgroundResource(R.drawable.button_red_bg20);
                        } else {
                            submit.setBackgroundResource(R.drawable.button_ccc_bg20);
                        }
                    }
                }
            });
        } else if (TextUtils.equals(item.getQuestion_type(), "5")) {
            // Type "5" rows show the audio card titled with the question type name.
            llAudio.setVisibility(View.VISIBLE);
            llAudio.setBackgroundResource(isNight?R.drawable.button_c333_bg10:R.drawable.button_f6_bg10);
            holder.setText(R.id.tv_audio_title, item.getQuestion_type_name());
            holder.setTextColor(R.id.tv_audio_title, isNight?ContextCompat.getColor(getContext(),R.color.white):ContextCompat.getColor(getContext(),R.color.black));
            // Binding an audio row makes it the current holder only while no player exists, so a
            // newly bound row never takes over another row's player. togglePlayPause compares the
            // tapped row against this holder.
            if (mediaPlayer == null) {
                playingHolder = holder;
            }
            // Taps go through togglePlayPause, which either pauses/resumes this row's player or
            // releases the current one and loads this item's audio.
            holder.getView(R.id.rly_audio_button).setOnClickListener(view -> onAudioButtonClick(holder, item, view));

            // Controls are wired first, then the icon and progress are drawn from the saved item
            // state and the shared player.
            setupAudioControls(holder, item);
            bindAudioState(holder, item);
        } else {
            // Every type other than "3" and "5" gets a fresh options adapter on each bind, so
            // option state lives on the SolutionBean objects, not in the adapter.
            llAudio.setVisibility(View.GONE);
            ll_short.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
            V3AnswerAdapter adapter = new V3AnswerAdapter(null);
            // 3. 配置RecyclerView
            ((androidx.recyclerview.widget.DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            // Display settings are passed before the list, so the first draw of the options
            // already uses this item's answered state, answer type and mode.
            adapter.setDisplayConfig(item.getIs_answer(), item.getAnswer_type(), mode);
            if (reportMode) {
                adapter.setReported(reportMode);
            }
            adapter.setList(item.getSolution());
            adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                    //选项
                    List<V3AnswerEntity.DatalistBean.SolutionBean> solution = adapter.getData();
                    // Only taps on an option's ll_layout child are handled; fast repeated taps are
                    // dropped.
                    if (view.getId() == R.id.ll_layout) {
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        //模式2下已答题，不给重选
                        if (TextUtils.equals(mode, "2") && TextUtils.equals(item.getIs_answer(), "1")) {
                            return;
                        }
                        // Type "2" toggles the tapped option between "1" and "0", so several can
                        // be checked at once.
                        if (TextUtils.equals(item.getQuestion_type(), "2")) {
                            if (TextUtils.equals(solution.get(position).getIs_user_checked(), "0")) {
                                solution.get(position).setIs_user_checked("1");
                            } else {
                                solution.get(position).setIs_user_checked("0");

                            }
                            adapter.notifyDataSetChanged();

                            //处理多选数据
                            String answer = "";
                            // Collects the checked options in list order with a trailing comma.
                            // Example: options A, B, C with A and C checked give "A,C,", trimmed
                            // to "A,C" when stored.
                            for (int i = 0; i < solution.size(); i++) {
                                if (TextUtils.equals(solution.get(i).getIs_user_checked(), "1")) {
                                    answer = answer + solution.get(i).getOptions() + ",";
                                }
                            }
                            // Only mode "1" stores the answer on each tap; in other modes the
                            // selection is only saved on submit, and the button colour just shows
                            // whether anything is checked.
                            if (answer.length() > 0) {
                                if (TextUtils.equals(mode, "1")) {
                                    answer = answer.substring(0, answer.length() - 1);
                                    item.setIs_answer("1");
                                    item.setAnswer(answer);
                                }
                                submit.setBackgroundResource(R.drawable.button_red_bg20);
                            } else {
                                if (TextUtils.equals(mode, "1")) {
                                    item.setIs_answer("0");
                                    item.setAnswer("");
                                }
                                submit.setBackgroundResource(R.drawable.button_ccc_bg20);
                            }

                        } else {
                            // Any other type is single choice: clear every option, check the
                            // tapped one, and record answer and score at once in every mode.
                            for (int i = 0; i < solution.size(); i++) {
                                solution.get(i).setIs_user_checked("0");
                            }
                            solution.get(position).setIs_user_checked("1");
                            //单选和判断的多有选项单选，故直接判断答案
                            item.setIs_answer("1");
                            item.setAnswer(solution.get(position).getOptions());
                            // Score is the item's grade on an exact match with the right answer,
                            // else "0". Example: right answer "B", grade "5", tapping B stores
                            // "5"; tapping C stores "0".
                            String score = TextUtils.equals(solution.get(position).getOptions(), item.getRight_answer()) ? item.getGrade() : "0";
                            item.setScore(score);
                            // Mode "2" rebinds every row so this one redraws with its answer
                            // panels and lock; other modes only refresh the options list.
                            if(TextUtils.equals(mode, "2")){
                                notifyDataSetChanged();
                            }else {
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }
                }
            });
        }

        // With sub-questions the bottom sheet replaces both the options list and the text area;
        // without them type "3" shows the text area and every other type, type "5" included, shows
        // the options list.
        if (item.getSub_list() != null && item.getSub_list().size() > 0) {
            ll_short.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            setupSubList(holder, isNight, item);
        } else {
            if (TextUtils.equals(item.getQuestion_type(), "3")) {
                ll_short.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                coordinatorLayout.setVisibility(View.GONE);
            } else {
                ll_short.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                coordinatorLayout.setVisibility(View.GONE);
            }
        }


        // The handler reads the item's state at click time, so answers stored by option taps
        // before the click are what it submits.
        submit.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {

                String answer = "";
                // For type "2" the checked options are joined in list order; with none checked a
                // toast asks for a choice and nothing is stored.
                if (item.getQuestion_type().equals("2")) {
                    //检查是否选择答案
                    for (int i = 0; i < item.getSolution().size(); i++) {
                        if (item.getSolution().get(i).getIs_user_checked().equals("1")) {
                            answer = answer + item.getSolution().get(i).getOptions() + ",";
                        }
                    }
                    if (TextUtils.isEmpty(answer)) {
                        CustomToastUtils.showShortToast("请先选择答案进行提交");
                        return;
                    } else {
                        answer = answer.substring(0, answer.length() - 1);
                    }
                } else if (item.getQuestion_type().equals("3")) {
                    // For type "3" the text is trimmed, so an entry of only spaces counts as empty
                    // and is refused with a toast.
                    answer = contents.getText().toString().trim();
                    if (TextUtils.isEmpty(answer)) {
                        CustomToastUtils.showShortToast("请先输入答案进行提交");
                        return;
                    }
                }

                // Type "3" in mode "2" stores and redraws directly in error mode, otherwise hands
                // position, integer grade and answer to submitListener without storing. Outside
                // mode "2" the answer is stored with a toast but no redraw.
                if (TextUtils.equals(item.getQuestion_type(), "3")) {
                    if(TextUtils.equals(mode, "2")){
                        if (errorMode) {
                            item.setIs_answer("1");
                            item.setAnswer(answer);
                            notifyDataSetChanged();
                        } else {
                            if (submitListener != null) {
                                submitListener.onSubmit(holder.getAdapterPosition(),
                                        Integer.parseInt(item.getGrade()), answer);
                            }
                        }
                    }else {
                        item.setIs_answer("1");
                        item.setAnswer(answer);
                        CustomToastUtils.showShortToast("已提交答案");
                    }

                } else {
                    // Other types are scored by exact string match. Example: checked A and C
                    // submit "A,C", which earns the grade only if right_answer is exactly "A,C".
                    item.setIs_answer("1");
                    item.setAnswer(answer);
                    item.setScore(TextUtils.equals(answer, item.getRight_answer()) ? item.getGrade() : "0");
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void onSubPositionChanged(int position) {
        // 默认实现为空，可由子类重写
    }


    /**
     * position is the row's adapter position, grade is the item's grade parsed as an int, and
     * answer is the trimmed text.
     */
    public interface AnswerSubmitListener {
        void onSubmit(int position, int grade, String answer);
    }


    /**
     * Creates the player for this item and prepares it asynchronously; playback begins in
     * onAudioPrepared, not here. playingHolder is set only after setup succeeds.
     */
    private void prepareAudio(BaseViewHolder holder, V3AnswerEntity.DatalistBean item) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(item.getAudio_url());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(mp -> onAudioPrepared(holder, item,mp));
            mediaPlayer.setOnCompletionListener(mp -> onAudioCompleted(holder, item,mp));

            playingHolder = holder;
        } catch (IOException e) {
            e.printStackTrace();
            CustomToastUtils.showShortToast("播放失败");
            holder.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_play);
            releaseMediaPlayer();
        }
    }
    private void onAudioButtonClick(BaseViewHolder holder, V3AnswerEntity.DatalistBean item, View view) {
        togglePlayPause(holder, item); // 处理播放/暂停逻辑
    }
    /**
     * Called once preparation finishes: the seek bar's range becomes the duration in milliseconds,
     * the item's speed is applied, and playback resumes from the saved position.
     */
    private void onAudioPrepared(BaseViewHolder holder, V3AnswerEntity.DatalistBean item,MediaPlayer mp) {
        Log.d("AudioAdapter", "MediaPlayer prepared");
        SeekBar seekBar = holder.getView(R.id.seekBar);
        seekBar.setMax(mp.getDuration());

        setPlaybackSpeed(item.getPlaybackSpeed());

        // The saved position is clamped to the duration. Example: saved 95000 ms on a 90000 ms
        // track seeks to 90000.
        long resumePosition = Math.min(item.getPlaybackPosition(), mp.getDuration());
        mp.seekTo((int) resumePosition);

        mp.start();
        holder.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_stop);
        // State 1 marks playing; bindAudioState shows the stop icon only for this value.
        item.setPlaybackState(1); // 播放中
        startProgressUpdates(holder);
        Log.d("AudioAdapter", "开始播放，位置: " + resumePosition);
    }

    /**
     * On completion the item goes back to stopped at position 0, so the next prepare starts from
     * the beginning.
     */
    private void onAudioCompleted(BaseViewHolder holder, V3AnswerEntity.DatalistBean item,MediaPlayer mp) {
        Log.d("AudioAdapter", "播放完成");
        holder.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_play);
        item.setPlaybackState(0); // 已停止
        item.setPlaybackPosition(0); // 播放结束后，当前进度归零
        stopProgressUpdates();
    }

    /**
     * Adds 10 seconds, capped at the duration. Example: at 85000 ms of 90000 ms it seeks to 90000.
     */
    private void fastForward(BaseViewHolder holder, View view) {
        if (mediaPlayer != null && playingHolder == holder) {
            int maxDuration = mediaPlayer.getDuration();
            mediaPlayer.seekTo(Math.min(mediaPlayer.getCurrentPosition() + 10000, maxDuration));
            updateProgressView(holder);
        }
    }

    /**
     * Subtracts 10 seconds, floored at 0. Example: at 4000 ms it seeks to 0.
     */
    private void rewind(BaseViewHolder holder, View view) {
        if (mediaPlayer != null && playingHolder == holder) {
            mediaPlayer.seekTo(Math.max(mediaPlayer.getCurrentPosition() - 10000, 0));
            updateProgressView(holder);
        }
    }

    /**
     * Called before another row's audio is loaded. Position and playing state are read before
     * releaseMediaPlayer, because the released player can no longer be queried.
     */
    private void saveAndReleasePlayer() {
        if (mediaPlayer != null) {
            boolean isPlaying = mediaPlayer.isPlaying();
            // Only a playing player's position is saved. A paused, preparing or finished player's
            // item keeps the position and state it already has (set at pause or completion).
            long currentPosition = isPlaying ? mediaPlayer.getCurrentPosition() : 0;

            // The adapter position of the owning row locates its item in getData(); a detached
            // holder reports -1, which the range check below skips.
            int oldPosition = playingHolder != null ? playingHolder.getAdapterPosition() : -1;

            releaseMediaPlayer();
            Log.d("AudioAdapter", "释放播放器，位置: " + currentPosition + ", 正在播放: " + isPlaying);

            if (oldPosition >= 0 && oldPosition < getData().size()) {
                V3AnswerEntity.DatalistBean oldItem = getData().get(oldPosition);
                oldItem.setPlaybackPosition(isPlaying ? currentPosition : oldItem.getPlaybackPosition());
                // A playing item is saved as paused (state 2), so its row shows the play icon and
                // a later tap resumes from the saved position.
                oldItem.setPlaybackState(isPlaying ? 2 : oldItem.getPlaybackState());
            }

            stopProgressUpdates();
        }
        // Cleared even when no player existed, so the next prepareAudio starts with no owner.
        playingHolder = null;
    }

    /**
     * Stops the player only if it is playing, then releases it and clears the field.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Runs only on API 23 and up; older devices stay at normal speed. Any failure is printed and
     * ignored, including the case where no player exists yet. The speed still lives on the item
     * and is reapplied on the next prepare or resume. On a prepared player a non-zero speed also
     * acts as start, so it is applied only to a playing player or just before start.
     */
    private void setPlaybackSpeed(float speed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams params = mediaPlayer.getPlaybackParams();
                params.setSpeed(speed);
                mediaPlayer.setPlaybackParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rewires the controls on each bind; each action still checks that this holder owns the player
     * before touching it.
     */
    private void setupAudioControls(BaseViewHolder holder, V3AnswerEntity.DatalistBean item) {
        // Fast forward and rewind buttons reuse existing update logic
        holder.getView(R.id.iv_router10s).setOnClickListener(view -> fastForward(holder, view));
        holder.getView(R.id.iv_back10s).setOnClickListener(view -> rewind(holder, view));

        // SeekBar progress updates
        SeekBar seekBar = holder.getView(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags on the row that owns the player seek it. The setProgress calls in
                // updateProgressView report fromUser as false, so they don't loop back into seekTo.
                if (fromUser && mediaPlayer != null && playingHolder == holder) {
                    mediaPlayer.seekTo(progress);
                    updateProgressView(holder);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Set up speed adjustment
        setupSpeedButton(item, holder);
    }

    /**
     * The label shows the item's speed, matched within 0.01. Example: speed 1.25 selects index 3,
     * "1.25x"; a speed not in the list falls back to index 2, "1.0x".
     */
    private void setupSpeedButton(V3AnswerEntity.DatalistBean item, BaseViewHolder holder) {
        String[] speedLabels = {"0.5x", "0.75x", "1.0x", "1.25x", "1.5x", "2.0x", "3.0x"};
        float[] speedValues = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f};
        int defaultSpeedIndex = 2;
        for (int i = 0; i < speedValues.length; i++) {
            if (Math.abs(speedValues[i] - item.getPlaybackSpeed()) < 0.01f) {
                defaultSpeedIndex = i;
                break;
            }
        }
        holder.setText(R.id.tv_audio_speed, speedLabels[defaultSpeedIndex]);

        holder.getView(R.id.tv_audio_speed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt on every tap, so the selected mark follows the item's
                // current speed.
                List<CategoryEntity> list = new ArrayList<>();
                for (int i = 0; i < speedLabels.length; i++) {
                    list.add(new CategoryEntity(speedLabels[i], speedValues[i]));
                    if (item.getPlaybackSpeed() == speedValues[i]) {
                        list.get(i).setSelect(true);
                    }
                }
                showSpeedPopup(v, list,item,holder);
            }
        });
    }

    /**
     * Applied before every page load on the stem and analysis WebViews, so a recycled WebView
     * always has the same settings.
     */
    private void configureWebView(WebView webView) {
        // 基础设置
        webView.setVerticalScrollBarEnabled(false);

        WebSettings settings = webView.getSettings();

        // 缓存设置
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getContext().getCacheDir().getPath());

        //使用硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // 针对特殊页面的设置
        settings.setGeolocationEnabled(false);//这个特性需要特殊权限，非必要不开启
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    // HTML内容缓存（避免重复加载相同题目）
    private Map<String, String> htmlCache = new HashMap<>();
    private Map<String, String> answerHtmlCache = new HashMap<>();


    /**
     * Sub-question stems only; entries are only added, never removed, so they last as long as the
     * adapter.
     */
    private Map<String, String> stemHtmlCache = new HashMap<>();
    /**
     * Minutes are not wrapped at 60. Example: 125000 ms gives "02:05" and 3725000 ms gives
     * "62:05".
     */
    private String formatTime(long milliseconds) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) % 60);
    }

    /**
     * The chosen speed goes onto the item, so it survives rebinding and is applied at the next
     * prepare or resume. The live player takes it at once only while this row's audio plays.
     */
    private void showSpeedPopup(View anchorView, List<CategoryEntity> list, V3AnswerEntity.DatalistBean item, BaseViewHolder holder) {
        // Each tap builds a new popup anchored on the speed label.
        V3AudioSpeedPopupWindow popup = new V3AudioSpeedPopupWindow(anchorView, getContext(), activity, list);

        // 设置选择监听器
        popup.setClickListener(new V3AudioSpeedPopupWindow.ClickListener() {
            @Override
            public void onClick(String categoryId, int position) {
                // 获取选择的倍速
                float playbackSpeed = list.get(position).getPlaybackSpeed();
                // The speed is applied to the player only while this row's audio plays; a paused
                // row picks it up on resume.
                if (playingHolder == holder && mediaPlayer != null && mediaPlayer.isPlaying()) {
                    setPlaybackSpeed(playbackSpeed);
                }
                item.setPlaybackSpeed(playbackSpeed);
                // The label comes from the chosen entry, so it matches the speed stored just
                // above.
                holder.setText(R.id.tv_audio_speed,list.get(position).getCategory_name());
            }
        });
    }

    /**
     * The popup's maximum is the sub-question's grade parsed as an int. On confirm the answer and
     * the chosen score are stored and the sub-question's panels are redrawn, so cancelling stores
     * nothing.
     */
    private void showScorePopup(BaseViewHolder holder, boolean isNight, int questionPosition, V3AnswerEntity.DatalistBean item, V3AnswerEntity.DatalistBean.SubListBean subListBean, String answer) {
        AnswerSubmitPopup popup = new AnswerSubmitPopup(getContext(), activity,Integer.parseInt(subListBean.getGrade()));

        // 设置选择监听器
        popup.setListener(new AnswerSubmitPopup.SubmitListener() {
            @Override
            public void onSubmit(String score) {
                subListBean.setIs_answer("1");
                subListBean.setAnswer(answer);
                subListBean.setScore(score);
                renderSubQuestion(holder,isNight,questionPosition,item,subListBean);
            }
        });
    }
    /**
     * Stops any earlier loop first, so only one polling task runs. The task redraws at once, then
     * every 500 ms while the player is playing, and stops on its own once it is not.
     */
    private void startProgressUpdates(BaseViewHolder holder) {
        stopProgressUpdates();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                updateProgressView(holder);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    handler.postDelayed(this, 500);
                }
            }
        };
        handler.postDelayed(progressRunnable, 0);
    }

    /**
     * Removes only the task last posted through startProgressUpdates.
     */
    private void stopProgressUpdates() {
        if (progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }
    }

    /**
     * A tap on the owning row pauses or resumes the existing player; a tap on any other row saves
     * and releases the current player and loads this item's audio.
     */
    private void togglePlayPause(BaseViewHolder holder, V3AnswerEntity.DatalistBean item) {
        if (mediaPlayer != null && playingHolder == holder) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                holder.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_play);
                item.setPlaybackState(2); // 已暂停
                // The pause position is saved on the item, so a later release and reload resumes
                // from here.
                item.setPlaybackPosition(mediaPlayer.getCurrentPosition());
                stopProgressUpdates();
                Log.d("AudioAdapter", "已暂停，位置: " + mediaPlayer.getCurrentPosition());
            } else {
                // The speed chosen while paused is applied just before start.
                setPlaybackSpeed(item.getPlaybackSpeed()); // 暂停时所选的倍速
                mediaPlayer.start();
                holder.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_stop);
                item.setPlaybackState(1); // 播放中
                startProgressUpdates(holder);
                Log.d("AudioAdapter", "已继续播放");
            }
        } else {
            saveAndReleasePlayer();
            prepareAudio(holder, item);
        }
    }

    /**
     * Reads the shared player whichever row is passed, and does nothing while no player exists.
     */
    private void updateProgressView(BaseViewHolder holder) {
        if (mediaPlayer != null) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            SeekBar seekBar = holder.getView(R.id.seekBar);
            seekBar.setProgress(currentPosition);
            TextView tvPlayTime = holder.getView(R.id.tv_play_time);
            TextView tvTotalTime = holder.getView(R.id.tv_total_time);
            tvPlayTime.setText(formatTime(currentPosition));
            tvTotalTime.setText(formatTime(mediaPlayer.getDuration()));
        }
    }

    /**
     * Only state 1 shows the stop icon; paused, stopped and unset states show play.
     */
    private void bindAudioState(BaseViewHolder holder, V3AnswerEntity.DatalistBean item) {
        holder.setImageResource(R.id.iv_audio_play,
                item.getPlaybackState() == 1 ? R.mipmap.icon_v3_answer_audio_stop : R.mipmap.icon_v3_answer_audio_play);
        updateProgressView(holder);
    }

    /**
     * Frees the player and stops polling without saving the position onto the item, and leaves
     * playingHolder as it was.
     */
    public void releaseAudio() {
        releaseMediaPlayer();
        stopProgressUpdates();
    }

    /**
     * Sets up the bottom sheet for a question with sub-questions: an index strip to pick one, a
     * shared options list, and the sub-question panels drawn by renderSubQuestion. sub_list must
     * not be empty, because index 0 is read below.
     */
    private void setupSubList(BaseViewHolder holder, boolean isNight, V3AnswerEntity.DatalistBean item) {

        // 1. 获取底部抽屉相关视图
        LinearLayout bottomSheet = holder.getView(R.id.bottom_sheet);
        bottomSheet.setBackgroundColor(isNight ? ContextCompat.getColor(getContext(), R.color.c_333) : ContextCompat.getColor(getContext(), R.color.white));
        // The sheet cannot be hidden and, with fitToContents off, has a half-expanded stop at 60%
        // of the parent; peek height is 300 pixels and expanded sits at the top.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setHideable(false);
        behavior.setFitToContents(false);
        behavior.setPeekHeight(300);
        behavior.setHalfExpandedRatio(0.6f);
        behavior.setExpandedOffset(0);
        // Restores the state saved on the item, mapping hidden to collapsed, since this sheet
        // cannot be hidden.
        int bottomSheetStatus = item.getBottomSheet_status();
        behavior.setState(bottomSheetStatus == BottomSheetBehavior.STATE_HIDDEN ? BottomSheetBehavior.STATE_COLLAPSED : bottomSheetStatus);

        // Saves every state change on the item so a rebound row reopens the sheet where the user
        // left it; a hidden state is forced back to collapsed before saving.
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@androidx.annotation.NonNull View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(@androidx.annotation.NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    item.setBottomSheet_status(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    item.setBottomSheet_status(newState);
                }
            }
        });

        HorizontalRecyclerView rvMoreIndex = holder.getView(R.id.rv_more_index);
        // The index adapter's data is the item's own sub_list, so writes through
        // subIndexAdapter.getItem reach the same SubListBean objects renderSubQuestion reads.
        V3AnswerMoreIndexAdapter subIndexAdapter = new V3AnswerMoreIndexAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvMoreIndex.setLayoutManager(linearLayoutManager);
        rvMoreIndex.setAdapter(subIndexAdapter);
        subIndexAdapter.setList(item.getSub_list());

        // The options list does not scroll by itself; the second layout manager replaces the first
        // and turns vertical scrolling off.
        RecyclerView recyclerView = holder.getView(R.id.rv_sub_list_more);
        V3AnswerMoreSubAdapter adapter = new V3AnswerMoreSubAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);// 禁用内部滚动
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false; // 禁用垂直滚动
            }
        });

        // The first sub-question's answered state, answer type and options are loaded before any
        // index is tapped.
        adapter.setIs_answer(item.getSub_list().get(0).getIs_answer(), item.getSub_list().get(0).getAnswer_type(),mode);
        if (reportMode) {
            adapter.setIs_report(reportMode);
        }
        adapter.setList(item.getSub_list().get(0).getSolution());

        subIndexAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter baseQuickAdapter, @androidx.annotation.NonNull View view, int position) {
                if (view.getId() == R.id.tv_index) {
                    // Switches the shared options list and panels to the tapped sub-question and
                    // records it on the item, so option taps answer it. The answer info is set
                    // before the new data.
                    subIndexAdapter.notifyDataSetChanged();
                    item.setSelectedSubIndex(position);
                    adapter.setIs_answer(item.getSub_list().get(position).getIs_answer(), item.getSub_list().get(position).getAnswer_type(),mode);
                    adapter.setList(item.getSub_list().get(position).getSolution());
                    renderSubQuestion(holder,isNight,position,item,item.getSub_list().get(position));
                }
            }
        });
        TextView tvSubmitMore = holder.getView(R.id.tv_submit_more);
        // Option taps answer the sub-question stored as the item's selected index, not the
        // position of the tapped option.
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter baseQuickAdapter, @androidx.annotation.NonNull View view, int position) {
                //选项
                List<V3AnswerEntity.DatalistBean.SubListBean.SolutionBean> solution = baseQuickAdapter.getData();
                int questionPosition = item.getSelectedSubIndex();
                if (view.getId() == R.id.ll_layout) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // In mode "2" an answered sub-question keeps its recorded choice.
                    if(TextUtils.equals(mode,"2")&&TextUtils.equals(subIndexAdapter.getItem(questionPosition).getIs_answer(),"1")){
                        return;
                    }
                    // Type "2" sub-questions toggle options; as on the main list, only mode "1"
                    // stores the answer on each tap, and tvSubmitMore turns red or grey.
                    if (TextUtils.equals(subIndexAdapter.getItem(questionPosition).getQuestion_type(), "2")) {
                        if (TextUtils.equals(solution.get(position).getIs_user_checked(), "0")) {
                            solution.get(position).setIs_user_checked("1");
                        } else {
                            solution.get(position).setIs_user_checked("0");

                        }
                        adapter.notifyDataSetChanged();

                        //处理多选数据
                        String answer = "";
                        for (int i = 0; i < solution.size(); i++) {
                            if (TextUtils.equals(solution.get(i).getIs_user_checked(), "1")) {
                                answer = answer + solution.get(i).getOptions() + ",";
                            }
                        }
                        if (answer.length() > 0) {
                            if (TextUtils.equals(mode, "1")) {
                                // Example: options A and D checked give "A,D," and store "A,D".
                                answer = answer.substring(0, answer.length() - 1);
                                subIndexAdapter.getItem(questionPosition).setIs_answer("1");
                                subIndexAdapter.getItem(questionPosition).setAnswer(answer);
                            }
                            tvSubmitMore.setBackgroundResource(R.drawable.button_red_bg20);
                        } else {
                            if (TextUtils.equals(mode, "1")) {
                                subIndexAdapter.getItem(questionPosition).setIs_answer("0");
                                subIndexAdapter.getItem(questionPosition).setAnswer("");
                            }
                            tvSubmitMore.setBackgroundResource(R.drawable.button_ccc_bg20);
                        }

                    } else {
                        // Single choice: clear all, check the tapped option, store answer and
                        // score (grade on exact match, else "0"), then redraw the panels.
                        for (int i = 0; i < solution.size(); i++) {
                            solution.get(i).setIs_user_checked("0");
                        }
                        solution.get(position).setIs_user_checked("1");
                        adapter.notifyDataSetChanged();
                        subIndexAdapter.getItem(questionPosition).setIs_answer("1");
                        subIndexAdapter.getItem(questionPosition).setAnswer(solution.get(position).getOptions());
                        String score = TextUtils.equals(solution.get(position).getOptions(), subIndexAdapter.getItem(questionPosition).getRight_answer()) ? subIndexAdapter.getItem(questionPosition).getGrade() : "0";
                        subIndexAdapter.getItem(questionPosition).setScore(score);
                        renderSubQuestion(holder,isNight,questionPosition,item,subIndexAdapter.getItem(questionPosition));
                    }
                }
            }
        });

        // The first sub-question is shown on every bind, whatever was selected before, and is the
        // one option taps answer until another index is tapped.
        item.setSelectedSubIndex(0);
        renderSubQuestion(holder,isNight,0,item,item.getSub_list().get(0));
    }

    /**
     * Redraws the shared sub-question views for one sub-question. It runs at the end of
     * setupSubList, after an index tap, a single-choice tap, a non-"3" submit and a confirmed
     * score, so each change on the bean shows at once.
     */
    private void renderSubQuestion(BaseViewHolder holder,boolean isNight,int questionPosition,V3AnswerEntity.DatalistBean item,V3AnswerEntity.DatalistBean.SubListBean subListBean) {
        TextView tvType = holder.getView(R.id.tv_type_more);
        tvType.setText(subListBean.getQuestion_type_name());
        WebView questionStem = holder.getView(R.id.mWbQuestion_stem_more);
        configureWebView(questionStem);
        // Keys and loads use the sub-question theme, with bg 3 at night, and a separate cache from
        // the main stems.
        String htmlContent = subListBean.getQuestion_stem() + answerThemeQuery;
        String cachedHtml = stemHtmlCache.get(htmlContent);
        if (cachedHtml != null) {
            // 使用缓存
            questionStem.loadDataWithBaseURL(null, cachedHtml,
                    "text/html", "utf-8", null);
        } else {
            // 没有缓存，正常加载并缓存
            questionStem.setWebViewClient(new CachingWebViewClient(htmlContent, stemHtmlCache));
            questionStem.loadUrl(subListBean.getPreprocessedQuestionStem() + answerThemeQuery);
        }
        LinearLayout llAnswer = holder.getView(R.id.ll_answer_more);
        LinearLayout llAnswerBg = holder.getView(R.id.ll_answer_bg_more);
        TextView tvAnswerTitle = holder.getView(R.id.tv_answer_more);

        LinearLayout llAnswerEditBg = holder.getView(R.id.ll_answer_edit_bg_more);
        TextView tvEditAnswer = holder.getView(R.id.tv_my_answer_more);
        TextView tvEditRightAnswerTitle = holder.getView(R.id.tv_edit_right_answer_more);

        LinearLayout llVideo = holder.getView(R.id.ll_video_more);
        TextView tvVideoTitle = holder.getView(R.id.tv_video_more);

        LinearLayout llAnalysis = holder.getView(R.id.ll_analysis_more);
        WebView analysisWebView = holder.getView(R.id.mWbAnalysis_more);
        TextView tvAnalysisTitle = holder.getView(R.id.tv_analysis_more);
        TextView tvUnAnalysisStr = holder.getView(R.id.tv_un_str_more);
        RelativeLayout noVip = holder.getView(R.id.mLayUnVip_more);

        LinearLayout ll_short = holder.getView(R.id.ll_short_more);
        EditText contents = holder.getView(R.id.et_contents_more);
        TextView submit = holder.getView(R.id.tv_submit_more);
        // Type "3" sub-questions swap the options list for the text box; every other type shows
        // the options list.
        if (TextUtils.equals(subListBean.getQuestion_type(), "3")) {
            ll_short.setVisibility(View.VISIBLE);
            holder.getView(R.id.rv_sub_list_more).setVisibility(View.GONE);
            contents.setBackgroundResource(isNight ? R.drawable.button_c666_bg10 : R.drawable.button_cfb_bg10);
            contents.setTextColor(isNight ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.c_333));
            // Both branches restore the stored answer; only an answered sub-question in mode "2"
            // is locked.
            if(TextUtils.equals(mode, "2") && TextUtils.equals(subListBean.getIs_answer(), "1")){
                contents.setText(subListBean.getAnswer());
                contents.setEnabled(false);
            }else {
                contents.setText(subListBean.getAnswer());
                contents.setEnabled(true);
            }
            // Colours the sub-question submit button: red for any text, grey when empty.
            contents.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.equals(subListBean.getQuestion_type(), "3")) {
                        if (s.length() > 0) {
                            submit.setBackgroundResource(R.drawable.button_red_bg20);
                        } else {
                            submit.setBackgroundResource(R.drawable.button_ccc_bg20);
                        }
                    }
                }
            });
        } else {
            ll_short.setVisibility(View.GONE);
            holder.getView(R.id.rv_sub_list_more).setVisibility(View.VISIBLE);
        }

        // Same panel rules as the main row: hidden in mode "1", shown once answered or in report
        // mode.
        if (TextUtils.equals(mode, "1")) {
            llAnalysis.setVisibility(View.GONE);
            llAnswer.setVisibility(View.GONE);
            llVideo.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals(subListBean.getIs_answer(), "1") || reportMode) {
                llAnalysis.setVisibility(View.VISIBLE);
                llAnswer.setVisibility(View.VISIBLE);
                // The video link and cover come from the parent item, so every sub-question of a
                // question shows the same video.
                if (TextUtils.isEmpty(item.getVideo_url())) {
                    llVideo.setVisibility(View.GONE);
                } else {
                    llVideo.setVisibility(View.VISIBLE);
                    ImageLoader.with(getContext()).load(item.getVideo_face_url()).error(R.mipmap.icon_default_list_two).into((ImageView) holder.getView(R.id.iv_video_more));
                    holder.getView(R.id.rl_video_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getContext().startActivity(new Intent(getContext(), V3AnswerVideoActivity.class)
                                    .putExtra("video_url", item.getVideo_url()));
                        }
                    });
                }
                // Type "3" shows the typed answer with a "正确答案" line; other types fill the right
                // and selected answer fields.
                if (TextUtils.equals(subListBean.getQuestion_type(), "3")) {
                    llAnswerBg.setVisibility(View.GONE);
                    llAnswerEditBg.setVisibility(View.VISIBLE);
                    tvEditAnswer.setText(subListBean.getAnswer());
                    tvEditRightAnswerTitle.setVisibility(View.VISIBLE);
                    tvEditRightAnswerTitle.setText("正确答案：" + subListBean.getRight_answer());
                } else {
                    llAnswerBg.setVisibility(View.VISIBLE);
                    llAnswerEditBg.setVisibility(View.GONE);
                    tvEditRightAnswerTitle.setVisibility(View.GONE);
                    holder.setText(R.id.mTvRight_answer_more, subListBean.getRight_answer())
                            .setText(R.id.mTvSelect_answer_more, subListBean.getAnswer());
                }
            } else {
                llAnalysis.setVisibility(View.GONE);
                llAnswer.setVisibility(View.GONE);
                llVideo.setVisibility(View.GONE);
            }
        }

        //解析
        if (TextUtils.isEmpty(subListBean.getAnalysiss_str())) {
            tvUnAnalysisStr.setVisibility(View.VISIBLE);
        } else {
            tvUnAnalysisStr.setVisibility(View.GONE);
            //普通版的解析
            if (App.isAuthorized()) {
                //是vip，展示解析
                noVip.setVisibility(View.GONE);
                analysisWebView.setVisibility(View.VISIBLE);
                configureWebView(analysisWebView);
                analysisWebView.loadUrl(subListBean.getAnalysis() + answerThemeQuery);
            } else {
                noVip.setVisibility(View.VISIBLE);
                analysisWebView.setVisibility(View.GONE);
                TextView vip = holder.getView(R.id.mTvGoVip_more);
                vip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.jumpByType(getContext(), "888", "", "");
                    }
                });
            }
        }

        // Same visibility table as the main row, read from the sub-question: types "2" and "3" in
        // mode "2" show submit until answered, type "3" otherwise always shows it, other types
        // never.
        if (subListBean.getQuestion_type().equals("2")) {
            if(TextUtils.equals(mode, "2")){
                submit.setVisibility(TextUtils.equals(subListBean.getIs_answer(), "1")?View.GONE:View.VISIBLE);
            }else {
                submit.setVisibility(View.GONE);
            }
        } else if (subListBean.getQuestion_type().equals("3")) {
            if(TextUtils.equals(mode, "2")){
                submit.setVisibility(TextUtils.equals(subListBean.getIs_answer(), "1")?View.GONE:View.VISIBLE);
            }else {
                submit.setVisibility(View.VISIBLE);
            }
        } else {
            submit.setVisibility(View.GONE);
        }

        if(reportMode){
            submit.setVisibility(View.GONE);
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the answer as on the main row: checked options for type "2", trimmed
                // text for type "3", with a toast and no change when empty.
                String answer = "";
                if (TextUtils.equals(subListBean.getQuestion_type(), "2")) {
                    for (int i = 0; i < subListBean.getSolution().size(); i++) {
                        if (subListBean.getSolution().get(i).getIs_user_checked().equals("1")) {
                            answer = answer + subListBean.getSolution().get(i).getOptions() + ",";
                        }
                    }
                    if (TextUtils.isEmpty(answer)) {
                        CustomToastUtils.showShortToast("请先选择答案进行提交");
                        return;
                    } else {
                        answer = answer.substring(0, answer.length() - 1);
                    }
                } else if (TextUtils.equals(subListBean.getQuestion_type(), "3")) {
                    answer = contents.getText().toString().trim();
                    if (TextUtils.isEmpty(answer)) {
                        CustomToastUtils.showShortToast("请先输入答案进行提交");
                        return;
                    }
                }

                // Type "3" in mode "2" stores directly in error mode, otherwise waits for a score
                // from the popup; outside mode "2" it is stored unscored. None of these paths
                // redraw here except the confirmed popup.
                if (TextUtils.equals(subListBean.getQuestion_type(), "3")) {
                    if(TextUtils.equals(mode, "2")){
                        if (errorMode) {
                            subListBean.setIs_answer("1");
                            subListBean.setAnswer(answer);
                        } else {
                            showScorePopup(holder,isNight,questionPosition,item,subListBean,answer);
                        }
                    }else {
                        subListBean.setIs_answer("1");
                        subListBean.setAnswer(answer);
                    }

                } else {
                    // Other types are scored by exact match against the sub-question's right
                    // answer and redrawn at once.
                    subListBean.setIs_answer("1");
                    subListBean.setAnswer(answer);
                    subListBean.setScore(TextUtils.equals(answer, subListBean.getRight_answer()) ? subListBean.getGrade() : "0");
                    renderSubQuestion(holder,isNight,questionPosition,item,subListBean);
                }
            }
        });

        // Night and day set the same views, so a sub-question redrawn after a theme change gets
        // every colour reset.
        if (isNight) {
            llAnswer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_333));
            llVideo.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_333));
            llAnalysis.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tvAnswerTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvVideoTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

            llAnswerBg.setBackgroundResource(R.drawable.button_black_bg6);
            llAnswerEditBg.setBackgroundResource(R.drawable.button_black_bg6);

            tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvAnalysisTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

            tvEditAnswer.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvEditRightAnswerTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
        } else {
            llAnswer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            llVideo.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            llAnalysis.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            tvAnswerTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tvVideoTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));

            llAnswerBg.setBackgroundResource(R.drawable.button_f6_bg6);
            llAnswerEditBg.setBackgroundResource(R.drawable.button_f6_bg6);

            tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tvAnalysisTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));

            tvEditAnswer.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tvEditRightAnswerTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
        }
    }
}
