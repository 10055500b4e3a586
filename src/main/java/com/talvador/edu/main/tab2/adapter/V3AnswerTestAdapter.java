/*
 * Binds a RecyclerView of exam questions and picks each row's layout from the item's id: a list of
 * choices, a short-answer box, a reading passage with a bottom sheet of extra questions, or a
 * listening question with audio controls. The question text and options are hard-coded per id in
 * convert and are not read from the item. All audio rows share one MediaPlayer, and
 * currentPlayerHolder marks the row that prepared it. The skip and seek handlers act only for that
 * row, and a play tap on any other row releases the player and prepares a new one. Each
 * CategoryEntity keeps its own playback state, position and speed, so a row can resume where it
 * left off after another row took the player. A Handler runnable refreshes the seek bar and the
 * times while playing, and cleanAudioStatus frees the player and stops that loop.
 */
package com.talvador.edu.main.tab2.adapter;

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

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.popupWindow.V3AudioSpeedPopupWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class V3AnswerTestAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    /**
     * The one player shared by every audio row. It is null until audio is started and again after
     * releasePlayer, which is why every handler checks it before use.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Row that owns mediaPlayer. It is set only in the prepared callback and cleared by
     * releaseOtherPlayers. Handlers compare against it by reference, so a recycled or different
     * row cannot drive another row's audio.
     */
    private BaseViewHolder currentPlayerHolder;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the adapter. The progress runnable touches views there, so the adapter has to be
     * built on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * The progress loop currently scheduled. startProgressUpdate cancels the old loop before
     * replacing it, so at most one loop posts at a time.
     */
    private Runnable updateProgressRunnable;
    /**
     * Kept only to hand to the speed popup window.
     */
    private Activity activity;
    /**
     * Shown after the slash in every row's counter. It starts at 0, so rows bound before
     * setTotal_num read /0 until they are rebound.
     */
    private int total_num = 0;

    /**
     * Receives a short-answer submit as (adapter position, 50). With no listener set, the submit
     * is dropped.
     */
    private ClickListener mClickListener;

    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * Every row inflates the same item layout, and convert shows or hides its sections per
     * question type.
     */
    public V3AnswerTestAdapter(List<CategoryEntity> data, Activity activity) {
        super(R.layout.item_tab2_v3_answer_test, data);
        this.activity = activity;
    }

    /**
     * Rebuilds a row on every call: theme colours, text size, question text and options all come
     * from item.getId(), which is used directly, so every item needs a non-null id. A fresh child
     * adapter is created each time, and only listeners stored on the views or values stored on the
     * entity carry over between binds.
     */
    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        CoordinatorLayout coordinatorLayout = helper.getView(R.id.coordinatorLayout);
        // The counter is 1-based. For example, adapter position 0 with total_num 10 shows 1 and
        // /10.
        helper
                .setText(R.id.tv_position, helper.getAdapterPosition() + 1 + "")
                .setText(R.id.tv_total_num, "/" + total_num);
        //夜间模式
        LinearLayout llLayout = helper.getView(R.id.ll_layout);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvTitle = helper.getView(R.id.tv_title);
        LinearLayout llAnswer = helper.getView(R.id.ll_answer);
        LinearLayout ll_answer_bg = helper.getView(R.id.ll_answer_bg);
        TextView tv_answer = helper.getView(R.id.tv_answer);
        LinearLayout ll_video = helper.getView(R.id.ll_video);
        TextView tv_video = helper.getView(R.id.tv_video);
        LinearLayout ll_analysis = helper.getView(R.id.ll_analysis);
        TextView tv_analysis = helper.getView(R.id.tv_analysis);
        LinearLayout ll_short = helper.getView(R.id.ll_short);
        LinearLayout ll_audio = helper.getView(R.id.ll_audio);
        // Night mode is read on each bind, so rows pick up a theme change only when they are
        // rebound.
        boolean isNight = App.isNightMode();
        if (isNight) {
            llLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ccc));
            llAnswer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            ll_video.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            ll_analysis.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            tv_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_video.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_analysis.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            ll_answer_bg.setBackgroundResource(R.drawable.button_c333_bg6);
        } else {
            llLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            llAnswer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            ll_video.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            ll_analysis.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tv_video.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tv_analysis.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            ll_answer_bg.setBackgroundResource(R.drawable.button_f6_bg6);
        }
        //按照用户设置的文字大小  改变控件相应的文字大小
        float textSize = AppPreferences.requireInstance().getTextSize(); // 获取存储的文字大小
        // The size is in sp, so it also scales with the system font setting. Only the type label
        // and the title follow it.
        tvType.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        RecyclerView rvSubList = helper.getView(R.id.rv_sub_list);
        // The cast assumes the nested list keeps a DefaultItemAnimator. Turning off change
        // animations stops the option rows from cross-fading each time a tap calls
        // notifyDataSetChanged.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) rvSubList.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        // Options for the choice types. The list stays empty for ids 3, 4 and 5, which hide the
        // nested list.
        List<CategoryEntity> subData = new ArrayList<>();
        if (item.getId().equals("0")) {
            tvTitle.setText("1.下列加点字注音正确的一项是(    )");
            subData.add(new CategoryEntity("", "A", "行伍(xíng)行 辣辣啦", "行|辣"));
            subData.add(new CategoryEntity("", "B", "地壳(ké)", "壳"));
            subData.add(new CategoryEntity("", "C", "媲美(pì)", "媲"));
            subData.add(new CategoryEntity("", "D", "悲怆(chāng)", "怆"));
            subData.add(new CategoryEntity("", "E", "这是没有对比词的选项 长度长一点长度长一点长度长一点长度长一点长度", ""));
            subData.add(new CategoryEntity("", "F", "虔诚qián  熏xūn  晃动huàng", "虔|熏|晃"));
            subData.add(new CategoryEntity("", "G", "嘶(sī)叫       檩(lǐn)子", "嘶|檩"));
        } else if (item.getId().equals("1")) {
            tvTitle.setText("2.下列关于集合的表达式中，正确的是（    ）");
            subData.add(new CategoryEntity("", "A", "0∉{1,0}", ""));
            subData.add(new CategoryEntity("", "A", "\\( E = mc^2 \\)  \\( \\sum_{i=1}^{n} i = \\frac{n(n+1)}{2} \\)", "数学公式"));
            subData.add(new CategoryEntity("", "A", "\\( E = mc^2 \\)  \\( \\sum_{i=1}^{n} i = \\frac{n(n+1)}{2} \\)", "数学公式"));
        } else if (item.getId().equals("2")) {
            tvTitle.setText("3.已知集合A={2x,3x+y},B={5,4},则整数x,y分别为\t(    )");
            subData.add(new CategoryEntity("", "A", "x=2,y=1", ""));
            subData.add(new CategoryEntity("", "B", "x=2,y=3", ""));
            subData.add(new CategoryEntity("", "C", "x=2,y=-1", ""));
            subData.add(new CategoryEntity("", "D", "x=2/5,y=-7/2", ""));
            subData.add(new CategoryEntity("", "F", "A∪B=U", ""));
            subData.add(new CategoryEntity("", "F", "{-1,0,1}", ""));
        } else if (!item.getId().equals("3")) {
            if (item.getId().equals("4")) {
                tvTitle.setText("The sun dipped below the horizon, painting the sky in hues of orange and purple. A gentle breeze carried the scent of blooming jasmine from the garden nearby. Children laughed as they chased each other through the park, their voices mixing with the chirping of birds settling in for the night.\n\nA lone jogger passed by, headphones in place, lost in the rhythm of their steps. A street vendor closed up his cart, the clatter of metal dishes echoing softly. A couple sat on a bench, sharing stories and sipping warm tea, their hands intertwined.\n\nLights flickered on in the houses, casting warm glows through windows. A cat stretched lazily on a windowsill, watching the world go by. A distant dog barked, then fell silent. The air grew cooler, carrying the faint sound of a piano from a nearby apartment.\n\nStars began to twinkle faintly, one by one, as the sky deepened to indigo. A moth fluttered around a streetlamp, its wings catching the light. A car drove slowly down the road, its headlights cutting through the growing darkness.\n\nLife moved at its own pace, quiet and steady, in this small corner of the world. Each person, each creature, had their place, their purpose, in the tapestry of the evening. It was a moment of calm, a pause between the busyness of day and the stillness of night, to be cherished and remembered.");
            } else if (!item.getId().equals("5")) {
                tvTitle.setText("4.There _______ three Chinese movies and one English movie last night.");
                subData.add(new CategoryEntity("", "A", "are", ""));
                subData.add(new CategoryEntity("", "B", "is", ""));
                subData.add(new CategoryEntity("", "C", "was", ""));
                subData.add(new CategoryEntity("", "D", "were", ""));
            }
        }

        // Id 3 is the short-answer layout: the text box is shown, and the nested list, the passage
        // sheet and the audio block are hidden.
        if (item.getId().equals("3")) {
            ll_short.setVisibility(View.VISIBLE);
            rvSubList.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.GONE);
            ll_audio.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            TextView tv_short_questions_submit = helper.getView(R.id.tv_short_questions_submit);
            EditText et_contents = helper.getView(R.id.et_contents);
            et_contents.setBackgroundResource(isNight ? R.drawable.button_c666_bg10 : R.drawable.button_cfb_bg10);
            et_contents.setTextColor(isNight ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.c_333));
            //实时监听输入框变化
            Object oldWatcher = et_contents.getTag(R.id.et_contents);
            // The previous bind's watcher is kept in the EditText's tag under R.id.et_contents.
            // Removing it first keeps a recycled view from collecting one watcher per bind, all of
            // them firing on each keystroke.
            if (oldWatcher instanceof TextWatcher) {
                et_contents.removeTextChangedListener((TextWatcher) oldWatcher);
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
                    // The submit button turns red as soon as there is any text and goes back to
                    // grey when the text is cleared. For example, typing one character and then
                    // deleting it ends on the grey background.
                    if (s.length() > 0) {
                        tv_short_questions_submit.setBackgroundResource(R.drawable.button_red_bg20);
                    } else {
                        tv_short_questions_submit.setBackgroundResource(R.drawable.button_ccc_bg20);
                    }
                }
            };
            et_contents.addTextChangedListener(contentsWatcher);
            et_contents.setTag(R.id.et_contents, contentsWatcher);
            // The listener is replaced on each bind, so it reads this bind's EditText and the
            // holder's live adapter position.
            tv_short_questions_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty input shows a toast and stops. The raw text is checked, so
                    // whitespace-only input counts as an answer and is submitted.
                    if (TextUtils.isEmpty(et_contents.getText().toString())) {
                        CustomToastUtils.showShortToast("请先输入答案");
                        return;
                    }
                    // 50 is the selectType sent for a short-answer submit. The position is read at
                    // tap time, so it reflects any moves since the bind.
                    if (mClickListener != null)
                        mClickListener.onClick(helper.getAdapterPosition(), 50);
                }
            });
        } else if (item.getId().equals("4") || item.getId().equals("5")) {
            // Ids 4 and 5 share the passage layout with the bottom sheet. Only id 5 adds the audio
            // block in place of the title.
            ll_short.setVisibility(View.GONE);
            rvSubList.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            if (item.getId().equals("5")) {
                //听力试题
                ll_audio.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                ll_audio.setBackgroundResource(isNight ? R.drawable.button_c333_bg10 : R.drawable.button_f6_bg10);
                helper.setText(R.id.tv_audio_title, "听力标题:示范音频：模拟真题结构化试卷");
                helper.setTextColor(R.id.tv_audio_title, isNight ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.black));

                // A row owns the shared player only after it has started it, so a tap on this
                // row pauses or resumes only the player this row prepared.

                helper.getView(R.id.rly_audio_button).setOnClickListener(view -> togglePlay(helper, item));
                // Listeners are rewired on every bind because the holder may now show a different
                // item. updateUIWithPlaybackState then sets the icon from the entity's stored
                // state, not from the player.
                setupAudioControls(helper, item);
                updateUIWithPlaybackState(helper, item);
            } else {
                ll_audio.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
            }
            // The sheet behaviour is fetched and reconfigured on each bind, so the sheet returns
            // to half expanded whenever the row is rebound.
            LinearLayout bottomSheet = helper.getView(R.id.bottom_sheet);
            bottomSheet.setBackgroundColor(isNight ? ContextCompat.getColor(getContext(), R.color.c_333) : ContextCompat.getColor(getContext(), R.color.white));
            // 使用BottomSheetBehavior设置监听
            BottomSheetBehavior<LinearLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            // 设置禁用默认高度计算
            behavior.setFitToContents(false);
            // 设置折叠高度（单位：像素，可以根据需要调整）
            behavior.setPeekHeight(200);
            // 设置半展开比例（屏幕高度的50%）
            behavior.setHalfExpandedRatio(0.5f);
            // 设置展开状态的偏移量（完全展开时距离顶部的距离）
            behavior.setExpandedOffset(0); // 0表示完全展开至顶部
            // 设置初始状态
            behavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {

                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
            //查看更多解析
            helper.setText(R.id.tv_title_more, "关于团队与团伙的区别，下列错误的是（）");
            RecyclerView rv_more_index = helper.getView(R.id.rv_more_index);
            V3AnswerMoreIndexAdapter moreIndexAdapter = new V3AnswerMoreIndexAdapter(null);
            // A five-column number grid whose adapter starts with no data.
            rv_more_index.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
            rv_more_index.setAdapter(moreIndexAdapter);
            List<CategoryEntity> moreData = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                moreData.add(new CategoryEntity(i + "", ""));
            }
            // Taps on a number keep a single selection: every entry is cleared, the tapped one is
            // set, and the whole list is redrawn.
            moreIndexAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    List<CategoryEntity> data = adapter.getData();
                    int id = view.getId();
                    if (id == R.id.tv_index) {
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelect(false);
                        }
                        data.get(position).setSelect(true);
                        moreIndexAdapter.notifyDataSetChanged();
                    }
                }
            });

            // The sheet's options are the same four English choices for both ids 4 and 5.
            List<CategoryEntity> subMoreData = new ArrayList<>();
            subMoreData.add(new CategoryEntity("", "A", "are", ""));
            subMoreData.add(new CategoryEntity("", "B", "is", ""));
            subMoreData.add(new CategoryEntity("", "C", "was", ""));
            subMoreData.add(new CategoryEntity("", "D", "were", ""));
            RecyclerView rv_sub_list_more = helper.getView(R.id.rv_sub_list_more);
            V3AnswerTestSubAdapter subAdapterMore = new V3AnswerTestSubAdapter(null);
            rv_sub_list_more.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_sub_list_more.setAdapter(subAdapterMore);
            subAdapterMore.setList(subMoreData);
            subAdapterMore.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    List<CategoryEntity> data = adapter.getData();
                    if (view.getId() == R.id.ll_layout) {
                        // isFastClick filters rapid repeat taps, and only a tap it lets through
                        // changes the selection. For example, choosing B after A clears A and
                        // marks B.
                        if (!ClickUtils.isFastClick()) {
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setSelect(false);
                            }
                            data.get(position).setSelect(true);
                            subAdapterMore.notifyDataSetChanged();
                        }
                    }
                }
            });
        } else {
            // Every other id shows the nested option list and hides the short-answer box, the
            // sheet and the audio block.
            ll_short.setVisibility(View.GONE);
            rvSubList.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
            ll_audio.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            //下面是绑定小列表信息
            V3AnswerTestSubAdapter subAdapter = new V3AnswerTestSubAdapter(null);
            rvSubList.setLayoutManager(new LinearLayoutManager(getContext()));
            rvSubList.setAdapter(subAdapter);
            // subData holds entities built in this bind, so a selection made before a rebind is
            // not in it.
            subAdapter.setList(subData);
            subAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    List<CategoryEntity> data = adapter.getData();
                    int id = view.getId();
                    if (id == R.id.ll_layout) {
                        // Same single-choice rule as the sheet list: clear every flag, set the
                        // tapped entry, then redraw.
                        if (!ClickUtils.isFastClick()) {
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setSelect(false);
                            }
                            data.get(position).setSelect(true);
                            subAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Only stores the count. Rows already on screen keep the old value until they are rebound.
     */
    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    /**
     * 音频播放控件 start
     */

    private void setupAudioControls(BaseViewHolder holder, CategoryEntity item) {
        // 快进10秒
        holder.getView(R.id.iv_router10s).setOnClickListener(v -> {
            // Ignored unless this row owns the player. Forward is capped at the duration: at 55000
            // ms of a 60000 ms track, it seeks to 60000.
            if (mediaPlayer != null && currentPlayerHolder == holder) {
                int duration = mediaPlayer.getDuration();
                int newPosition = Math.min(mediaPlayer.getCurrentPosition() + 10000, duration);
                mediaPlayer.seekTo(newPosition);
                updateProgress(holder);
            }
        });

        // 后退10秒
        holder.getView(R.id.iv_back10s).setOnClickListener(v -> {
            if (mediaPlayer != null && currentPlayerHolder == holder) {
                // Back is floored at zero: from 4000 ms, it seeks to 0.
                int newPosition = Math.max(mediaPlayer.getCurrentPosition() - 10000, 0);
                mediaPlayer.seekTo(newPosition);
                updateProgress(holder);
            }
        });

        // SeekBar监听
        SeekBar seekBar = holder.getView(R.id.seekBar);
        // The bar's max is the duration in milliseconds, set when the player is prepared, so
        // progress values are positions in milliseconds.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. updateProgress also sets the progress, and without the
                // fromUser check every refresh would seek the player to where it already is.
                if (fromUser && mediaPlayer != null && currentPlayerHolder == holder) {
                    mediaPlayer.seekTo(progress);
                    updateProgress(holder);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        setupSpeedSpinner(item, holder);
    }

    /**
     * The label and value arrays are parallel. The stored speed is matched within 0.01 to pick the
     * label, and index 2 (1.0x) is used when nothing matches. For example, a stored 1.25 shows
     * 1.25x, while 1.1 shows 1.0x.
     */
    private void setupSpeedSpinner(CategoryEntity item, BaseViewHolder holder) {
        String[] speeds = {"0.5x", "0.75x", "1.0x", "1.25x", "1.5x", "2.0x", "3.0x"};
        float[] speedValues = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f};
        int selectedIndex = 2;
        for (int i = 0; i < speedValues.length; i++) {
            if (Math.abs(speedValues[i] - item.getPlaybackSpeed()) < 0.01f) {
                selectedIndex = i;
                break;
            }
        }
        holder.setText(R.id.tv_audio_speed, speeds[selectedIndex]);
        holder.getView(R.id.tv_audio_speed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh list is built on each tap. The label goes in as the entry's name, which
                // the popup callback reads back with getCategory_name.
                List<CategoryEntity> data = new ArrayList<>();
                for (int i = 0; i < speeds.length; i++) {
                    data.add(new CategoryEntity(speeds[i], speedValues[i]));
                    // Marking uses exact float equality rather than the 0.01 tolerance above, so a
                    // stored speed outside these values leaves no entry marked.
                    if (item.getPlaybackSpeed() == speedValues[i]) {
                        data.get(i).setSelect(true);
                    }
                }
                showSpeedDialog(v, data, item, holder);
            }
        });
    }

    /**
     * On the owning row, this pauses or resumes the existing player. On any other row, or when no
     * player exists, it releases the current player and prepares a new one for this item. The
     * states used are 1 playing, 2 paused and 0 finished.
     */
    private void togglePlay(BaseViewHolder holder, CategoryEntity item) {
        if (mediaPlayer != null && currentPlayerHolder == holder) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                holder.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_play);
                item.setPlaybackState(2);
                // The paused position is saved on the entity so a later re-prepare of this item
                // can seek back to it.
                item.setPlaybackPosition(mediaPlayer.getCurrentPosition());
                stopProgressUpdate();
                Log.d("AudioAdapter", "已暂停，位置: " + mediaPlayer.getCurrentPosition());
            } else {
                // Resuming restarts the progress loop, which stopped rescheduling itself once the
                // player paused. After completion, start plays the track again from the beginning.
                mediaPlayer.start();
                holder.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_stop);
                item.setPlaybackState(1);
                startProgressUpdate(holder);
                Log.d("AudioAdapter", "已继续播放");
            }
        } else {
            // Release runs first so the old row's position and state are saved before a second
            // player exists.
            releaseOtherPlayers();
            initializePlayer(holder, item);
        }
    }

    /**
     * Ownership, speed, start position and the playing icon are applied only in the prepared
     * callback. Until it fires, this row's skip and seek controls do nothing, and another play tap
     * releases this player and starts over.
     */
    private void initializePlayer(BaseViewHolder holder, CategoryEntity item) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(item.getAudioUrl());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(mp -> {
                Log.d("AudioAdapter", "MediaPlayer prepared");
                currentPlayerHolder = holder;
                SeekBar seekBar = holder.getView(R.id.seekBar);
                // Setting the max in milliseconds keeps seek bar progress and player positions in
                // the same unit.
                seekBar.setMax(mp.getDuration());

                // Restore playback speed
                setPlaybackSpeed(item.getPlaybackSpeed());

                // Restore position, capped at the media length
                long position = Math.min(item.getPlaybackPosition(), mp.getDuration());
                // For example, a saved 90000 ms on a 60000 ms track seeks to 60000.
                mp.seekTo((int) position);

                // Start playback
                mp.start();
                holder.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_stop);
                item.setPlaybackState(1);
                startProgressUpdate(holder);
                Log.d("AudioAdapter", "开始播放，位置: " + position);
            });

            // On completion the entity is reset to state 0 at position 0, so a later re-prepare of
            // this item starts from the beginning. The player itself is kept.
            mediaPlayer.setOnCompletionListener(mp -> {
                Log.d("AudioAdapter", "播放完成");
                holder.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_play);
                item.setPlaybackState(0);
                item.setPlaybackPosition(0);
                stopProgressUpdate();
            });

        } catch (IOException e) {
            // A failed data source resets the icon and releases the half-built player, so
            // mediaPlayer is null again.
            e.printStackTrace();
            CustomToastUtils.showShortToast("播放失败");
            holder.setImageResource(R.id.iv_audio_play, R.mipmap.icon_v3_answer_audio_play);
            releasePlayer();
        }
    }

    private void showSpeedDialog(View view, List<CategoryEntity> data, CategoryEntity item, BaseViewHolder holder) {
        // The popup gets the speed list built on tap, and the callback's position indexes that
        // same list.
        V3AudioSpeedPopupWindow popupWindow = new V3AudioSpeedPopupWindow(view, getContext(), activity, data);
        popupWindow.setClickListener(new V3AudioSpeedPopupWindow.ClickListener() {
            @Override
            public void onClick(String type, int position) {
                // The speed goes to the shared player at once and is also stored on the entity,
                // which is what the prepared callback reads. A speed chosen before playback
                // therefore takes effect when the player is ready.
                float speed = data.get(position).getPlaybackSpeed();
                setPlaybackSpeed(speed);
                item.setPlaybackSpeed(speed);
                holder.setText(R.id.tv_audio_speed, data.get(position).getCategory_name());
            }
        });
    }

    /**
     * Speed control needs API 23 or later. Below that, nothing happens here and the speed lives
     * only on the entity. Any exception, including a null player or one in an unusable state, is
     * printed and ignored.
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
     * The icon comes from the entity's stored state, with 1 meaning playing. The times and the bar
     * come from the shared player when one exists and are left unchanged otherwise.
     */
    private void updateUIWithPlaybackState(BaseViewHolder holder, CategoryEntity item) {
        boolean isPlaying = item.getPlaybackState() == 1;
        holder.setImageResource(R.id.iv_audio_play,
                isPlaying ? R.mipmap.icon_v3_answer_audio_stop : R.mipmap.icon_v3_answer_audio_play);

        // Update SeekBar and times
        updateProgress(holder);
    }

    /**
     * Cancels any earlier loop so only one runnable reschedules itself. The first refresh runs as
     * soon as the handler reaches it, then every 500 ms while the player plays. The loop ends by
     * itself once the player is paused, finished or released.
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
     * Does nothing without a player. Both time texts go through formatTime, and the bar's progress
     * is the position in milliseconds.
     */
    private void updateProgress(BaseViewHolder holder) {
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
     * Removes only pending posts of the current runnable. The field is kept, so calling this again
     * is harmless.
     */
    private void stopProgressUpdate() {
        if (updateProgressRunnable != null) {
            handler.removeCallbacks(updateProgressRunnable);
        }
    }

    /**
     * Minutes are not wrapped at an hour: 125000 ms gives 02:05 and 3725000 ms gives 62:05.
     */
    private String formatTime(long milliseconds) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) % 60);
    }

    /**
     * The old row's adapter position must be read before the release, and it is range-checked
     * because a recycled holder can report -1 or an index past the list. The position is kept only
     * if the player was playing; otherwise the item keeps the position it already holds.
     */
    private void releaseOtherPlayers() {
        if (mediaPlayer != null) {
            boolean wasPlaying = mediaPlayer.isPlaying();
            // The zero for a paused player is never stored, because the position is saved only
            // when wasPlaying is true.
            long currentPosition = wasPlaying ? mediaPlayer.getCurrentPosition() : 0;
            int previousPosition = -1;
            if (currentPlayerHolder != null) {
                previousPosition = currentPlayerHolder.getAdapterPosition();
            }
            releasePlayer();
            Log.d("AudioAdapter", "释放播放器，位置: " + currentPosition + ", 正在播放: " + wasPlaying);
            // For example, a row paused at 30000 ms keeps the 30000 and state 2 that togglePlay
            // saved. A row playing at 45000 ms gets 45000 and state 2.
            if (previousPosition >= 0 && previousPosition < getData().size()) {
                CategoryEntity previousItem = getData().get(previousPosition);
                if (wasPlaying) {
                    previousItem.setPlaybackPosition(currentPosition);
                }
                previousItem.setPlaybackState(wasPlaying ? 2 : previousItem.getPlaybackState());
            }
            stopProgressUpdate();
        }
        // Cleared even when no player existed, so no row counts as owner until a new player is
        // prepared.
        currentPlayerHolder = null;
    }

    /**
     * Stops the player only if it is playing, then releases it. Nulling the field is what every
     * other method checks. Ownership and the progress loop are left to the callers.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Public teardown: frees the player and cancels the progress loop. currentPlayerHolder stays
     * set, but with mediaPlayer null the next play tap on any row prepares a new player.
     */
    public void cleanAudioStatus() {
        releasePlayer();
        stopProgressUpdate();
    }

    /**
     * 音频播放控件 end
     */

    public interface ClickListener {
        /**
         * selectType tells the host which action fired. The only call here passes 50 for a
         * short-answer submit.
         */
        void onClick(int position, int selectType);
    }
}
