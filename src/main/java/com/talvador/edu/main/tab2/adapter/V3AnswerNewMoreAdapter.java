/*
 * Binds a list of sub-questions into cards. Each card shows a stem loaded into a math web view,
 * then either a list of options or a text box, an optional rating panel, and a reveal section with
 * the right answer, analysis and video. convert sets up each card and its listeners.
 * notifyDataRefresh draws the reveal section and runs again whenever an answer is stored, so the
 * card updates in place. The mode string type and the flags is_rating, is_error and is_report are
 * set from outside and decide which parts show and whether input stays editable.
 */
package com.talvador.edu.main.tab2.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talvador.edu.App;
import com.talvador.edu.R;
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

import io.github.kexanie.library.MathView;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers are written back into the item beans themselves: is_answer, answer, score and the
 * per-option checked flags. The data list therefore holds the user's progress, and any rebind
 * redraws it from there.
 */
public class V3AnswerNewMoreAdapter extends BaseQuickAdapter<V3AnswerEntity.DatalistBean.SubListBean, BaseViewHolder> {

    private int total_num = 0;
    /**
     * Mode string compared against "1" and "2". In "1", multi-select taps store the answer at once
     * and the reveal section stays hidden. In "2", answered items lock their input and show their
     * results. Any other value, including the empty default, follows the non-"1" paths.
     */
    private String type="";
    /**
     * When true, cards with question type "3" show the rating panel.
     */
    private boolean is_rating = false;
    /**
     * Only forwarded to the option sub-adapter built for each card.
     */
    private boolean is_error = false;
    /**
     * When true, cards become read-only: submit is hidden, option taps are ignored and the text
     * box is disabled. The reveal section is shown even for unanswered items.
     */
    private boolean is_report = false;
    /**
     * Query suffix appended to the stem and analysis URLs. It is rebuilt at the start of each
     * convert and read by notifyDataRefresh, so it reflects the most recent bind.
     */
    private String url_set = "";
    /**
     * Tracks the host bottom sheet; the spacer v_empty is hidden only in the fully expanded state.
     */
    private int bottomSheet_status = BottomSheetBehavior.STATE_HALF_EXPANDED;
    /**
     * Parent for the rating confirmation dialog.
     */
    private Activity activity;

    /**
     * Every row uses the single layout item_tab2_v3_new_answer_more.
     */
    public V3AnswerNewMoreAdapter(List<V3AnswerEntity.DatalistBean.SubListBean> data , Activity activity) {
        super(R.layout.item_tab2_v3_new_answer_more, data);
        this.activity = activity;

    }

    /**
     * Rebinds all cards only when the state really changes, since convert reads it to toggle the
     * spacer. Repeated callbacks with the same state do nothing.
     */
    public void setBottomSheet_status(int bottomSheet_status) {
        if (this.bottomSheet_status == bottomSheet_status) {
            return;
        }
        this.bottomSheet_status = bottomSheet_status;
        notifyDataSetChanged();
    }

    /**
     * Blanks both math web views when a holder is recycled, so a reused holder starts from an
     * empty page rather than the previous question's stem or analysis.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        MathFormulaWebView mWbQuestion_stem = holder.getView(R.id.mWbQuestion_stem);
        MathFormulaWebView mWbAnalysis = holder.getView(R.id.mWbAnalysis);
        if (mWbQuestion_stem != null) {
            mWbQuestion_stem.loadUrl("about:blank");
        }
        if (mWbAnalysis != null) {
            mWbAnalysis.loadUrl("about:blank");
        }
    }

    /**
     * Runs on every bind, including rebinds after notifyDataSetChanged, so every view state and
     * listener is set again from the item. Text watchers from earlier binds are removed through
     * their stored tags before new ones are added.
     */
    @Override
    protected void convert(BaseViewHolder helper, V3AnswerEntity.DatalistBean.SubListBean item) {
        helper.setGone(R.id.v_empty, bottomSheet_status == BottomSheetBehavior.STATE_EXPANDED);
        boolean isNight = App.isNightMode();
        float textSize = AppPreferences.requireInstance().getTextSize();
        int fontCode;
        // Maps the text size preference to a font code for the web pages: 15 gives 1, 18 gives 2,
        // 22 gives 3, and any other size falls back to 2. For example, size 18 in night mode
        // yields url_set "&bg=3&fonts=2".
        if (textSize == 15f) {
            fontCode = 1;
        } else if (textSize == 18f) {
            fontCode = 2;
        } else if (textSize == 22f) {
            fontCode = 3;
        } else  {
            fontCode = 2;
        }


        url_set = "&bg=" + (isNight? "3" : "1") + "&fonts=" + fontCode;

        LinearLayout ll_layout = helper.getView(R.id.ll_layout);
        TextView tv_type = helper.getView(R.id.tv_type);


        // Falls back to the sub type name when the main type name is empty or null.
        if(TextUtils.isEmpty(item.getQuestion_type_name())){
            tv_type.setText(item.getQuestion_type_sub_name());
        }else {
            tv_type.setText(item.getQuestion_type_name());
        }




        TextView tv_edit_right_answer = helper.getView(R.id.tv_edit_right_answer);

        MathFormulaWebView mWbQuestion_stem = helper.getView(R.id.mWbQuestion_stem);
        mWbQuestion_stem.setVerticalScrollBarEnabled(false);
        // A new manager wraps the stem web view on every bind.
        MathFormulaWebViewManager mathWebViewManager = new MathFormulaWebViewManager(mWbQuestion_stem);
        // Must run after url_set is rebuilt above, because the analysis URL loaded there appends
        // it.
        notifyDataRefresh(helper, item);

        LinearLayout ll_short = helper.getView(R.id.ll_short);

        // Header colours follow the theme; the text size preference is then applied to the type
        // label and the right-answer label.
        if(isNight) {
            ll_layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tv_type.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }else{
            ll_layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_type.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
        }
        tv_type.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv_edit_right_answer.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);



        // Change animations are turned off on the option list, so notifyItemChanged on a tapped
        // option redraws it without a cross-fade.
        RecyclerView rv_sub_list = helper.getView(R.id.rv_sub_list);
        ((DefaultItemAnimator) rv_sub_list.getItemAnimator()).setSupportsChangeAnimations(false);

        TextView tv_submit = helper.getView(R.id.tv_submit);

        // Question type "2" shows submit only in mode "2" while unanswered. Type "3" shows it in
        // mode "2" while unanswered and always in other modes. Every other question type hides it,
        // and is_report then hides it in all cases.
        if(TextUtils.equals(item.getQuestion_type(), "2")){
            if(TextUtils.equals(type, "2")){
                tv_submit.setVisibility(TextUtils.equals(item.getIs_answer(), "1")?View.GONE:View.VISIBLE);
            }else{
                tv_submit.setVisibility(View.GONE);
            }
        }else if(TextUtils.equals(item.getQuestion_type(), "3")){
            if(TextUtils.equals(type, "2")){
                tv_submit.setVisibility(TextUtils.equals(item.getIs_answer(), "1")?View.GONE:View.VISIBLE);
            }else{
                tv_submit.setVisibility(View.VISIBLE);
            }
        }else{
            tv_submit.setVisibility(View.GONE);
        }

        if(is_report){
            tv_submit.setVisibility(View.GONE);
        }

        // Type "5" leaves the stem view untouched. Other types make it visible and load the stem
        // URL plus url_set, skipping the load when the stem is null or empty.
        if(!TextUtils.equals(item.getQuestion_type(), "5")){
            mWbQuestion_stem.setVisibility(View.VISIBLE);
            if (item.getQuestion_stem() != null && !item.getQuestion_stem().isEmpty()) {
                mathWebViewManager.loadMathUrl(item.getQuestion_stem() + url_set);
            }
        }




        LinearLayout ll_pingfen = helper.getView(R.id.ll_pingfen);
        // The rating panel appears only with is_rating on and question type "3". Its two labels
        // state the item's full grade.
        if(is_rating&&TextUtils.equals(item.getQuestion_type(),"3")){
            ll_pingfen.setVisibility(View.VISIBLE);
            ll_pingfen.setBackgroundColor(isNight? ContextCompat.getColor(getContext(), R.color.c_333)
                    : ContextCompat.getColor(getContext(), R.color.white));

            TextView tv_pingfen = helper.getView(R.id.tv_pingfen);
            tv_pingfen.setTextColor(isNight? ContextCompat.getColor(getContext(), R.color.white)
                    : ContextCompat.getColor(getContext(), R.color.c_333));

            TextView tv_pingfen_total = helper.getView(R.id.tv_pingfen_total);
            tv_pingfen_total.setTextColor(isNight? ContextCompat.getColor(getContext(), R.color.white)
                    : ContextCompat.getColor(getContext(), R.color.c_333));
            tv_pingfen_total.setText("本题满分"+item.getGrade()+"分");

            TextView tv_pingfen_contents = helper.getView(R.id.tv_pingfen_contents);
            tv_pingfen_contents.setText("请输入0-"+item.getGrade()+"分为本题打分，提交后不能修改哦");

            EditText et_pingfen = helper.getView(R.id.et_pingfen);
            TextView tv_submit_pingfen = helper.getView(R.id.tv_submit_pingfen);
            // The watcher from an earlier bind is kept as a view tag and removed here. Without
            // this, a recycled box would keep clamping against a different item's grade.
            Object oldPingfenWatcher = et_pingfen.getTag(R.id.et_pingfen);
            if (oldPingfenWatcher instanceof TextWatcher) {
                et_pingfen.removeTextChangedListener((TextWatcher) oldPingfenWatcher);
            }
            // An empty score means the item is not rated yet, so the box is cleared and editable.
            // Once a score exists, the box is locked, shows that score, and its submit button
            // takes the grey background.
            if(TextUtils.isEmpty(item.getScore())) {
                et_pingfen.setText("");
                et_pingfen.setEnabled(true);
                tv_submit_pingfen.setBackgroundResource(R.drawable.button_red_bg6);
            }else{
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
                    // Clamp the entered score to the question's full grade
                    if(s.length()>0){
                        // Example: with grade "10", typing 12 replaces the text with "10" and
                        // moves the cursor to the end. That setText re-enters this watcher, which
                        // then stops because 10 is not above 10.
                        if(Integer.parseInt(s.toString())>Integer.parseInt(item.getGrade())){
                            et_pingfen.setText(""+item.getGrade());
                            et_pingfen.setSelection(et_pingfen.getText().toString().length());
                        }
                    }
                }
            };
            et_pingfen.addTextChangedListener(pingfenWatcher);
            // Storing the watcher under the box's own id lets the next bind find and remove it.
            et_pingfen.setTag(R.id.et_pingfen, pingfenWatcher);

            tv_submit_pingfen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A stored score turns this button into a no-op, so each item can be rated
                    // only once.
                    if(!TextUtils.isEmpty(item.getScore())){
                        return;
                    }
                    String contents = et_pingfen.getText().toString();
                    if(TextUtils.isEmpty(contents)){
                        CustomToastUtils.showShortToast("请输入分数");
                    }else{

                        // The confirmation dialog appears only while the hint flag is false.
                        // Confirming sets the flag, so later ratings commit directly through the
                        // else branch.
                        if(!AppPreferences.requireInstance().getIsShowHint()){
                            V3SelectDialog dialog = new V3SelectDialog(activity, "温馨提示","评分一旦提交将无法更改，请确保填写的分数准确无误。" , "取消","确定");
                            dialog.setClickListener(new V3SelectDialog.ClickListener() {
                                @Override
                                public void onClick(String index) {
                                    // Index "1" changes nothing. Index "2" records the hint as
                                    // shown, commits the score into the item and locks the box.
                                    if(TextUtils.equals(index, "1")){

                                    }else if(TextUtils.equals(index, "2")){
                                        AppPreferences.requireInstance().setIsShowHint(true);
                                        item.setScore(contents);
                                        et_pingfen.setEnabled(false);
                                        et_pingfen.setText(item.getScore());
                                        tv_submit_pingfen.setBackgroundResource(R.drawable.button_ccc_bg6);

                                    }

                                }
                            });
                            dialog.show();

                        }else{
                            // Commits without asking, with the same effect as the dialog's index
                            // "2" branch.
                            item.setScore(contents);
                            et_pingfen.setEnabled(false);
                            et_pingfen.setText(item.getScore());
                            tv_submit_pingfen.setBackgroundResource(R.drawable.button_ccc_bg6);
                        }
                    }
                }
            });
        }else{
            ll_pingfen.setVisibility(View.GONE);
        }

        EditText et_contents = helper.getView(R.id.et_contents);
        // Same tag-based removal as the rating box, so only the current item's watcher drives the
        // submit background.
        Object oldContentsWatcher = et_contents.getTag(R.id.et_contents);
        if (oldContentsWatcher instanceof TextWatcher) {
            et_contents.removeTextChangedListener((TextWatcher) oldContentsWatcher);
        }
        if(TextUtils.equals(item.getQuestion_type(), "3")){
            ll_short.setVisibility(View.VISIBLE);
            rv_sub_list.setVisibility(View.GONE);
            et_contents.setBackgroundResource(isNight?R.drawable.button_c666_bg10:R.drawable.button_cfb_bg10);
            et_contents.setTextColor(isNight? ContextCompat.getColor(getContext(), R.color.white)
                    : ContextCompat.getColor(getContext(), R.color.c_333));
            // The box locks when the item is answered in mode "2" or when is_report is set. In
            // every case it is filled from the stored answer.
            if((TextUtils.equals(type, "2")&&TextUtils.equals(item.getIs_answer(), "1"))||is_report){
                et_contents.setText(item.getAnswer());
                et_contents.setEnabled(false);
            }else{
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
                    // Turns the submit button red while text is present and grey when it is empty.
                    // This is only a cue; submit still checks the trimmed text itself.
                    if(TextUtils.equals(item.getQuestion_type(), "3")){
                        if(s.length()>0){
                            tv_submit.setBackgroundResource(R.drawable.button_red_bg20);
                        }else{
                            tv_submit.setBackgroundResource(R.drawable.button_ccc_bg20);
                        }
                    }
                }
            };
            et_contents.addTextChangedListener(contentsWatcher);
            et_contents.setTag(R.id.et_contents, contentsWatcher);
        }else{
            ll_short.setVisibility(View.GONE);
            rv_sub_list.setVisibility(View.VISIBLE);
            // A fresh option adapter is built on each bind. It receives the item's solution list
            // plus the answered state, answer type and mode it uses to draw the options.
            V3AnswerMoreSubAdapter subAdapter = new V3AnswerMoreSubAdapter(null);
            ((DefaultItemAnimator) rv_sub_list.getItemAnimator()).setSupportsChangeAnimations(false);

            rv_sub_list.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_sub_list.setAdapter(subAdapter);
            subAdapter.setIs_answer(item.getIs_answer(), item.getAnswer_type(), type);

            // The flags are pushed only when true, so the new adapter keeps its own default for
            // false.
            if(is_report){
                subAdapter.setIs_report(is_report);
            }
            if(is_error){
                subAdapter.setIs_error(is_error);
            }
            subAdapter.setList(item.getSolution());
            subAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    List<V3AnswerEntity.DatalistBean.SubListBean.SolutionBean> data = adapter.getData();
                    switch (view.getId()) {
                        case R.id.ll_layout:
                            // Taps are ignored when is_report is set, during a fast repeat, and on
                            // items already answered in mode "2".
                            if(is_report){
                                return;
                            }
                            if(ClickUtils.isFastClick()){
                                break;
                            }
                            if(TextUtils.equals(type, "2")&&TextUtils.equals(item.getIs_answer(), "1")){
                                return;
                            }
                            // Question type "2" toggles the tapped option and rebuilds a
                            // comma-joined answer in list order. For example, options A and C
                            // checked give "A,C,", trimmed to "A,C". Only mode "1" writes this
                            // into the item at once; other modes just recolour the submit button
                            // and wait for submit.
                            if(TextUtils.equals(item.getQuestion_type(), "2")){
                                if(TextUtils.equals(data.get(position).getIs_user_checked(), "0")){
                                    data.get(position).setIs_user_checked("1");
                                }else{
                                    data.get(position).setIs_user_checked("0");
                                }
                                subAdapter.notifyItemChanged(position);

                                String answer = "";
                                for (int i = 0; i < data.size(); i++) {
                                    if(TextUtils.equals(data.get(i).getIs_user_checked(), "1")){
                                        answer += data.get(i).getOptions() + ",";
                                    }
                                }

                                if(answer.length()>0){
                                    if(TextUtils.equals(type, "1")){
                                        answer = answer.substring(0, answer.length() - 1);
                                        item.setIs_answer("1");
                                        item.setAnswer(answer);
                                    }
                                    tv_submit.setBackgroundResource(R.drawable.button_red_bg20);
                                }else{
                                    if(TextUtils.equals(type, "1")){
                                        item.setIs_answer("0");
                                        item.setAnswer("");
                                    }
                                    tv_submit.setBackgroundResource(R.drawable.button_ccc_bg20);
                                }

                            }else{
                                // Any other type is single choice: all options are cleared, the
                                // tapped one is checked, and the answer is stored immediately. The
                                // score is the full grade when the option text equals the right
                                // answer, else "0". For example, right answer "B" and grade "5",
                                // tapping B gives score "5".
                                for (int i = 0; i < data.size(); i++) {
                                    data.get(i).setIs_user_checked("0");
                                }
                                data.get(position).setIs_user_checked("1");
                                item.setIs_answer("1");
                                item.setAnswer(data.get(position).getOptions());
                                item.setScore(TextUtils.equals(data.get(position).getOptions(), item.getRight_answer())?item.getGrade():"0");
                                // In mode "2" the reveal section is redrawn at once, so the result
                                // appears right after the tap.
                                if(TextUtils.equals(type, "2")){
                                    notifyDataRefresh(helper, item);
                                }
                                // The sub-adapter gets the new answered state and a full refresh,
                                // so every option redraws against the single new selection.
                                subAdapter.setIs_answer(item.getIs_answer(), item.getAnswer_type(), type);
                                subAdapter.notifyDataSetChanged();
                            }
                            break;
                    }
                }
            });
        }
        // Submit builds the answer according to the question type, rejects an empty one with a
        // toast, then stores it on the item.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtils.isFastClick()){
                    return;
                }
                String answer = "";
                if(TextUtils.equals(item.getQuestion_type(), "2")){
                    // Joins the checked options in list order and drops the trailing comma, the
                    // same way the tap handler does.
                    for (int i = 0; i < item.getSolution().size(); i++) {
                        if(item.getSolution().get(i).getIs_user_checked().equals("1")){
                            answer += item.getSolution().get(i).getOptions() + ",";
                        }
                    }
                    if(TextUtils.isEmpty(answer)){
                        CustomToastUtils.showShortToast("请先选择答案进行提交");
                        return;
                    }else{
                        answer = answer.substring(0, answer.length() - 1);
                    }

                }else if(TextUtils.equals(item.getQuestion_type(), "3")){
                    // Short answers are trimmed, so input made only of whitespace counts as empty.
                    answer = et_contents.getText().toString().trim();
                    if (TextUtils.isEmpty(answer)) {
                        CustomToastUtils.showShortToast("请先输入答案进行提交");
                        return;
                    }
                }

                // In mode "2", a submitted short answer locks the box, hides submit and reveals
                // the results. In other modes it is only stored and confirmed with a toast.
                if(TextUtils.equals(item.getQuestion_type(), "3")){
                    if(TextUtils.equals(type, "2")){
                        item.setIs_answer("1");
                        item.setAnswer(answer);
                        et_contents.setText(item.getAnswer());
                        et_contents.setEnabled(false);
                        tv_submit.setVisibility(View.GONE);
                        notifyDataRefresh(helper, item);
                    }else{
                        item.setIs_answer("1");
                        item.setAnswer(answer);
                        CustomToastUtils.showShortToast("已提交答案");
                    }
                }else{
                    item.setIs_answer("1");
                    item.setAnswer(answer);
                    // Choice answers are scored by comparing the whole joined string to the right
                    // answer. For example, "A,C" earns the full grade only when the right answer
                    // is exactly "A,C"; otherwise the score is "0".
                    item.setScore(TextUtils.equals(answer, item.getRight_answer())?item.getGrade():"0");
                    notifyDataRefresh(helper, item);
                }

            }
        });
    }

    /**
     * Draws the reveal section of a card from the item's current state. It runs on first bind and
     * again after each stored answer, and reads night mode and text size itself each time.
     */
    private void notifyDataRefresh(BaseViewHolder helper, V3AnswerEntity.DatalistBean.SubListBean item) {
        boolean isNight = App.isNightMode();
        float textSize = AppPreferences.requireInstance().getTextSize();
        LinearLayout ll_answer = helper.getView(R.id.ll_answer);
        LinearLayout ll_answer_bg = helper.getView(R.id.ll_answer_bg);
        TextView tv_answer = helper.getView(R.id.tv_answer);
        LinearLayout ll_answer_edit_bg = helper.getView(R.id.ll_answer_edit_bg);
        TextView tv_my_answer = helper.getView(R.id.tv_my_answer);
        TextView tv_edit_right_answer = helper.getView(R.id.tv_edit_right_answer);
        MathView mv_edit_right_answer = helper.getView(R.id.mv_edit_right_answer);
        ImageView iv_edit_right_answer = helper.getView(R.id.iv_edit_right_answer);

        LinearLayout ll_video = helper.getView(R.id.ll_video);
        TextView tv_video = helper.getView(R.id.tv_video);

        LinearLayout ll_analysis = helper.getView(R.id.ll_analysis);
        TextView tv_analysis = helper.getView(R.id.tv_analysis);
        MathFormulaWebView mWbAnalysis = helper.getView(R.id.mWbAnalysis);
        mWbAnalysis.setVerticalScrollBarEnabled(false);
        MathFormulaWebViewManager mWbAnalysisManager = new MathFormulaWebViewManager(mWbAnalysis);


        TextView tv_un_str = helper.getView(R.id.tv_un_str);
        RelativeLayout mLayUnVip = helper.getView(R.id.mLayUnVip);
        // An empty analysis string shows the placeholder, hides the VIP layer and leaves the web
        // view as it was. The analysis page loads only for VIP users; others get the upgrade layer.
        if(TextUtils.isEmpty(item.getAnalysiss_str())){
            tv_un_str.setVisibility(View.VISIBLE);
            mLayUnVip.setVisibility(View.GONE);

        }else{
            tv_un_str.setVisibility(View.GONE);
            if (App.isAuthorized()) {
                mLayUnVip.setVisibility(View.GONE);
                mWbAnalysis.setVisibility(View.VISIBLE);
                if (item.getAnalysis() != null && !item.getAnalysis().isEmpty()) {
                    mWbAnalysisManager.loadMathUrl(item.getAnalysis() + url_set);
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


        // Mode "1" always hides the analysis, answer and video blocks. Other modes show them once
        // the item is answered or when is_report is set.
        if(TextUtils.equals(type, "1")){
            ll_analysis.setVisibility(View.GONE);
            ll_answer.setVisibility(View.GONE);
            ll_video.setVisibility(View.GONE);
        }else{
            if(TextUtils.equals(item.getIs_answer(), "1")||is_report){
                ll_analysis.setVisibility(View.VISIBLE);
                ll_answer.setVisibility(View.VISIBLE);
                // The video block appears only when there is a video URL. Its cover falls back to
                // a default icon on load errors, and a tap opens the video screen with that URL.
                if(TextUtils.isEmpty(item.getVideo_url())){
                    ll_video.setVisibility(View.GONE);
                }else{
                    ll_video.setVisibility(View.VISIBLE);
                    ImageLoader.with(getContext())
                            .load(item.getVideo_face_url())
                            .error(R.mipmap.icon_default_list_two)
                            .into((ImageView) helper.getView(R.id.iv_video));

                    helper.getView(R.id.rl_video).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getContext().startActivity(new Intent(getContext(), V3AnswerVideoActivity.class)
                                    .putExtra("video_url", item.getVideo_url()));
                        }
                    });
                }

                // Question type "3" uses the edit-style block: the user's text, or the unanswered
                // label when empty, plus the right answer in one of three forms.
                if(TextUtils.equals(item.getQuestion_type(), "3")){
                    ll_answer_bg.setVisibility(View.GONE);
                    ll_answer_edit_bg.setVisibility(View.VISIBLE);
                    tv_my_answer.setText(TextUtils.isEmpty(item.getAnswer())?"未作答":item.getAnswer());
                    // Answer type "2" with a non-empty solution list shows the first solution's
                    // title as an image. Its height is 300 px at text size 15 and 400 px
                    // otherwise, width wraps the content, and a tap opens it in the image viewer.
                    if(TextUtils.equals(item.getAnswer_type(), "2")&&!item.getSolution().isEmpty()){
                        mv_edit_right_answer.setVisibility(View.GONE);
                        tv_edit_right_answer.setVisibility(View.VISIBLE);
                        iv_edit_right_answer.setVisibility(View.VISIBLE);
                        tv_edit_right_answer.setText("正确答案：");

                        ViewGroup.LayoutParams linearParams = iv_edit_right_answer.getLayoutParams();
                        linearParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                        if(textSize == 15f){
                            linearParams.height = 300;
                        }else{
                            linearParams.height = 400;
                        }
                        iv_edit_right_answer.setLayoutParams(linearParams);

                        ImageLoader.with(getContext()).load(item.getSolution().get(0).getTitle()).into(iv_edit_right_answer);
                        iv_edit_right_answer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<String> img = new ArrayList<>();
                                img.add(item.getSolution().get(0).getTitle());
                                ImageViewerUtils.openImageViewer(getContext(), img, 0);
                            }
                        });

                    }else{
                        // Right answers matching the LaTeX check are rendered through MathView
                        // with MathJax; all others are shown as plain text under the label.
                        if (LaTeXUtils.containsLaTeXMathRegex(item.getRight_answer())) {
                            mv_edit_right_answer.setVisibility(View.VISIBLE);
                            tv_edit_right_answer.setVisibility(View.VISIBLE);
                            iv_edit_right_answer.setVisibility(View.GONE);
                            tv_edit_right_answer.setText("正确答案：");
                            mv_edit_right_answer.setHorizontalScrollBarEnabled(false);
                            mv_edit_right_answer.setVerticalScrollBarEnabled(false);
                            mv_edit_right_answer.getSettings().setJavaScriptEnabled(true);
                            mv_edit_right_answer.setEngine(1);

                            String right_answer = item.getRight_answer();
                            if(right_answer == null) {
                                right_answer = "";
                            }
                            if(right_answer.contains("overrightarrow")){
                                right_answer = right_answer.replace("\\overrightarrow", "\\vec");
                            }
                            // An empty answer hides the formula view but keeps the label visible.
                            if (right_answer.isEmpty()) {
                                mv_edit_right_answer.setVisibility(View.GONE);
                            } else {
                                try {
                                    // Wraps the answer in a left-aligned span coloured for the
                                    // theme, using the text size directly as pixels; for example,
                                    // 18 gives font-size 18.0px. The MathJax config treats $$ as
                                    // both the inline and display delimiter and left-aligns the
                                    // output.
                                    String mathFormulaHtml = "<div style='width: 100%; text-align: left;'><span style='display: inline-block; text-align: left; margin: 0px; padding: 0px; background-color: " + ((!isNight) ? "#ffffff" : "#333333") + "; color: " + ((isNight) ? "#cccccc" : "#333333") + "; font-size: " + textSize + "px;'>" + right_answer + "</span></div>";
                                    mv_edit_right_answer.setVisibility(View.VISIBLE);
                                    mv_edit_right_answer.setText("<script type='text/x-mathjax-config'>MathJax.Hub.Config({  tex2jax: { inlineMath: [['$$','$$']], displayMath: [['$$','$$']] },  displayAlign: 'left',  displayIndent: '0em',  CommonHTML: { linebreaks: { automatic: true } }});</script>" + mathFormulaHtml);
                                } catch (Exception e) {
                                    // If building or setting the HTML throws, the formula view is
                                    // hidden and the raw right answer is shown under the label
                                    // instead.
                                    mv_edit_right_answer.setVisibility(View.GONE);
                                    tv_edit_right_answer.setText("正确答案：\n" + item.getRight_answer());
                                }
                            }
                        } else {
                            mv_edit_right_answer.setVisibility(View.GONE);
                            tv_edit_right_answer.setVisibility(View.VISIBLE);
                            iv_edit_right_answer.setVisibility(View.GONE);
                            tv_edit_right_answer.setText("正确答案：\n" + item.getRight_answer());
                        }
                    }
                }else{
                    // Choice questions use the compact block, showing the right answer and the
                    // user's selection, or the unanswered label when there is none.
                    ll_answer_bg.setVisibility(View.VISIBLE);
                    ll_answer_edit_bg.setVisibility(View.GONE);
                    mv_edit_right_answer.setVisibility(View.GONE);
                    tv_edit_right_answer.setVisibility(View.GONE);
                    iv_edit_right_answer.setVisibility(View.GONE);
                    helper.setText(R.id.mTvRight_answer, item.getRight_answer()).setText(R.id.mTvSelect_answer, TextUtils.isEmpty(item.getAnswer())?"未作答":item.getAnswer());
                }

                // Feedback opens the error-correction screen with the item's paper and question
                // ids. It is only wired while the reveal section is shown.
                helper.getView(R.id.tv_feedback).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getContext().startActivity(new Intent(getContext(), V3ErrorCorrectionActivity.class)
                                .putExtra("paper_id", item.getPaper_id())
                                .putExtra("question_id", item.getQuestion_id()));
                    }
                });
            }else{
                ll_analysis.setVisibility(View.GONE);
                ll_answer.setVisibility(View.GONE);
                ll_video.setVisibility(View.GONE);
            }
        }

        // Theme colours are applied after visibility, so they hold on every path above. An empty
        // user answer is coloured red in both themes.
        if(isNight){
            ll_answer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_333));
            ll_video.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_333));
            ll_analysis.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tv_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_video.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_analysis.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            ll_answer_bg.setBackgroundResource(R.drawable.button_tran15_white_bg6);
            ll_answer_edit_bg.setBackgroundResource(R.drawable.button_tran15_white_bg6);
            if(TextUtils.isEmpty(item.getAnswer())){
                tv_my_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            }else{
                tv_my_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
            tv_edit_right_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
        }else{
            ll_answer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            ll_video.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            ll_analysis.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tv_video.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tv_analysis.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            ll_answer_bg.setBackgroundResource(R.drawable.button_f6_bg6);
            ll_answer_edit_bg.setBackgroundResource(R.drawable.button_f6_bg6);
            if(TextUtils.isEmpty(item.getAnswer())){
                tv_my_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            }else{
                tv_my_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            }
            tv_edit_right_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
        }
    }

    /**
     * Takes effect on the next bind; it does not refresh rows by itself.
     */
    public void setType(String type){
        this.type = type;
    }

    public void setIs_rating(boolean is_rating) {
        this.is_rating = is_rating;
    }

    /**
     * Reaches only the option adapters built by binds after this call.
     */
    public void setIs_error(boolean is_error) {
        this.is_error = is_error;
    }

    /**
     * Also forwarded to the option adapters created by later binds.
     */
    public void setIs_report(boolean is_report) {
        this.is_report = is_report;
    }

}
