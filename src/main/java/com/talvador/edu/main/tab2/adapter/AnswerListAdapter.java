/*
 * Renders one full question per row: position out of total, type and score, the stem and analysis
 * in WebViews, and either a text box for written answers or a nested option list. Option clicks
 * and the submit button write the answer back into the bound DatalistBean, mark it answered,
 * redraw the whole list and then report position, answer and id through OnEditClickListener. The
 * mode string from setTotalNumAndMode decides whether analysis is shown and whether an answered
 * question still accepts clicks, so it should be set before rows bind.
 */
package com.talvador.edu.main.tab2.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.AnswerEntity;
import com.talvador.edu.entity.AnswerEntity.DatalistBean;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;

import java.util.List;

import androidx.annotation.NonNull;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import org.jetbrains.annotations.NotNull;

/*
    tab2--答题---单题
 */
public class AnswerListAdapter extends BaseQuickAdapter<AnswerEntity.DatalistBean, BaseViewHolder> {
    /**
     * Shown after the position as "/totalNum", e.g. row 3 of 20 reads "3" and "/20".
     */
    private int totalNum = 0;
    /**
     * Stays empty until setTotalNumAndMode runs. An empty mode matches neither "1" nor "2", so
     * rows then behave like practice display without the practice click lock.
     */
    private String mode = "";

    public AnswerListAdapter(List<AnswerEntity.DatalistBean> data) {
        super(R.layout.item_tab2_answer, data);
        addChildClickViewIds(R.id.mTvGoVip, R.id.mTvErrorCorrection);
    }

    /**
     * The click listeners go through these static accessors, so they read the mode and listener
     * current at click time, not at bind time.
     */
    public static String getMode(AnswerListAdapter adapter) {
        return adapter.mode;
    }

    public static OnEditClickListener getEditClickListener(AnswerListAdapter adapter) {
        return adapter.editClickListener;
    }

    /**
     * Only stores the values; already bound rows redraw with them after the next notify.
     */
    public void setTotalNumAndMode(int totalNum, String mode) {
        this.totalNum = totalNum;
        this.mode = mode;
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void convert(@NotNull BaseViewHolder helper, DatalistBean item) {
        //当前位置
        helper.setText(R.id.mTvPosition, helper.getAdapterPosition() + 1 + "")
                .setText(R.id.mTvTotalNum, "/" + totalNum);

        //题目类型，分数
        helper.setText(R.id.mTvQuestion_type_name, item.getQuestion_type_name())
                .setText(R.id.mTvGrade, "本题" + item.getGrade() + "分")
                .setText(R.id.mTvRight_answer, item.getRight_answer())
                .setText(R.id.mTvSelect_answer, "您的选择：" + item.getAnswer());

        //题干
        WebView mWbQuestion_stem = helper.getView(R.id.mWbQuestion_stem);

        //解析
        WebView mWbAnalysis = helper.getView(R.id.mWbAnalysis);
        // These settings are applied again on every bind because a recycled row may carry a
        // WebView configured for another item.
        mWbAnalysis.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWbAnalysis.getSettings().setAllowContentAccess(true);
        mWbAnalysis.setBackgroundColor(Color.TRANSPARENT);
        mWbAnalysis.getSettings().setSupportZoom(true);
        mWbAnalysis.getSettings().setBuiltInZoomControls(true);
        mWbAnalysis.getSettings().setUseWideViewPort(true);
        mWbAnalysis.getSettings().setDisplayZoomControls(false);
        mWbAnalysis.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWbAnalysis.getSettings().setLoadWithOverviewMode(true);

        //解析--未登录、开通会员享用
        LinearLayout mLayUnVip = helper.getView(R.id.mLayUnVip);
        TextView tv_un_str = helper.getView(R.id.tv_un_str);
        // With no analysis text, only the tv_un_str placeholder shows, whatever the authorisation
        // state.
        if (TextUtils.isEmpty(item.getAnalysiss_str())) {
            tv_un_str.setVisibility(View.VISIBLE);
            mLayUnVip.setVisibility(View.GONE);
            mWbAnalysis.setVisibility(View.GONE);
        } else {
            tv_un_str.setVisibility(View.GONE);
            // Authorised users get the analysis page loaded from getAnalysis(); everyone else sees
            // the mLayUnVip prompt instead of the WebView.
            if (App.isAuthorized()) {
                mLayUnVip.setVisibility(View.GONE);
                mWbAnalysis.setVisibility(View.VISIBLE);
                mWbAnalysis.setVerticalScrollBarEnabled(false);
                mWbAnalysis.loadUrl(item.getAnalysis());
            } else {
                mLayUnVip.setVisibility(View.VISIBLE);
                mWbAnalysis.setVisibility(View.GONE);
            }
        }

        //处理web
        mWbQuestion_stem.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWbQuestion_stem.getSettings().setAllowContentAccess(true);
        mWbQuestion_stem.setBackgroundColor(Color.TRANSPARENT);
        mWbQuestion_stem.getSettings().setSupportZoom(true);
        mWbQuestion_stem.getSettings().setBuiltInZoomControls(true);
        mWbQuestion_stem.getSettings().setUseWideViewPort(true);
        mWbQuestion_stem.getSettings().setDisplayZoomControls(false);
        mWbQuestion_stem.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWbQuestion_stem.getSettings().setLoadWithOverviewMode(true);
        //允许定位
        mWbQuestion_stem.getSettings().setGeolocationEnabled(true);

        //web dom 元素缓存
        mWbQuestion_stem.getSettings().setDomStorageEnabled(true);
        // The stem WebView asks for focus on each bind, so the most recently bound row holds
        // focus.
        mWbQuestion_stem.requestFocus();

        //允许加载http ，https 同时存在的网页
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the stem page load http resources while the page itself is https.
            mWbQuestion_stem.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //设置是否在内容进入的时候加载图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWbQuestion_stem.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWbQuestion_stem.getSettings().setLoadsImagesAutomatically(false);
        }
        // The stem is fetched again each time the row binds, so scrolling a row back into view
        // reloads it.
        mWbQuestion_stem.loadUrl(item.getQuestion_stem());

        //解析
        LinearLayout mLayAnalysis = helper.getView(R.id.mLayAnalysis);
        //考试模式
        if (mode.equals("1")) {
            // Mode "1" hides the analysis block even for answered questions.
            mLayAnalysis.setVisibility(View.GONE);
        } else {
            //练习模式
            if (TextUtils.equals(item.getIs_answer(), "1")) {
                // In other modes the analysis appears only once the question has is_answer "1".
                mLayAnalysis.setVisibility(View.VISIBLE);
            } else {
                mLayAnalysis.setVisibility(View.GONE);
            }
        }

        EditText mEtAnswer = helper.getView(R.id.mEtAnswer);
        RecyclerView rvAnswer = helper.getView(R.id.rvAnswer);

        //简答题
        if (TextUtils.equals(item.getQuestion_type(), "5")) {
            // Question type "5" takes a typed answer instead of an option list.
            mEtAnswer.setVisibility(View.VISIBLE);
            rvAnswer.setVisibility(View.GONE);

            if (item.getIs_answer().equals("1")) {
                // An answered written question shows its stored answer read-only. An unanswered
                // one is cleared and editable, so text typed into a recycled row never carries
                // over.
                mEtAnswer.setEnabled(false);
                mEtAnswer.setText(item.getAnswer());
            } else {
                mEtAnswer.setEnabled(true);
                mEtAnswer.setText("");
            }

        } else {
            //选择题、判断题、多选题
            mEtAnswer.setVisibility(View.GONE);
            mEtAnswer.setEnabled(false);

            rvAnswer.setVisibility(View.VISIBLE);
            // A fresh layout manager and option adapter are created on every bind, so option state
            // lives only in the item's solution list.
            rvAnswer.setLayoutManager(new LinearLayoutManager(getContext()));
            rvAnswer.setNestedScrollingEnabled(false);
            //文字
            if (item.getAnswer_type().equals("1")) {
                // Answer type "1" uses the text option adapter; any other value uses the picture
                // option adapter, and both take the same click logic.
                AnswerOptionAdapter2 optionAdapter = new AnswerOptionAdapter2(null);
                rvAnswer.setAdapter(optionAdapter);
                // The display state goes in before the list so the first draw of the options
                // already uses this item's answered flag and mode.
                optionAdapter.setDisplayState(item.getIs_answer(), mode);
                optionAdapter.setList(item.getSolution());
                optionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        List<DatalistBean.SolutionBean> data = adapter.getData();
                        if (view.getId() == R.id.mLayout) {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            //考试模式，练习模式弹出选中状态
                            if (getMode(AnswerListAdapter.this).equals("2")) {
                                //练习模式已作答此题,点击无效
                                if (item.getIs_answer().equals("1")) {
                                    return;
                                }
                            }
                            //多选题
                            if (item.getQuestion_type().equals("3")) {
                                if (data.get(position).getIs_user_checked().equals("0")) {
                                    data.get(position).setIs_user_checked("1");
                                } else {
                                    data.get(position).setIs_user_checked("0");
                                }
                                optionAdapter.notifyDataSetChanged();
                            } else {
                                //单选题与判断题一样
                                for (int i = 0; i < data.size(); i++) {
                                    data.get(i).setIs_user_checked("0");
                                }
                                data.get(position).setIs_user_checked("1");
                                optionAdapter.notifyDataSetChanged();
                                item.setIs_answer("1");
                                item.setAnswer(data.get(position).getOptions());
                                // The position is read before notifyDataSetChanged, because
                                // RecyclerView reports no valid adapter position for a holder
                                // until the next layout after that call.
                                int answeredPosition = helper.getAdapterPosition();
                                // Redrawing the outer list rebinds this row with is_answer "1",
                                // which locks the options in mode "2", shows the analysis outside
                                // mode "1" and hides the submit button.
                                notifyDataSetChanged();
                                if (getEditClickListener(AnswerListAdapter.this) != null) {
                                    getEditClickListener(AnswerListAdapter.this).onEditClick(answeredPosition, item.getAnswer(), item.getId());
                                }
                            }
                        }
                    }
                });
            } else {
                // Picture options repeat the text-option flow: same fast-click guard, same lock in
                // mode "2", toggling for type "3" and an immediate answer for the other types.
                AnswerOptionPicAdapter optionPicAdapter = new AnswerOptionPicAdapter(null);
                rvAnswer.setAdapter(optionPicAdapter);
                optionPicAdapter.setDisplayState(item.getIs_answer(), mode);
                optionPicAdapter.setList(item.getSolution());
                optionPicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        List<DatalistBean.SolutionBean> data = adapter.getData();
                        if (view.getId() == R.id.mLayout) {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            //考试模式，练习模式弹出选中状态
                            if (getMode(AnswerListAdapter.this).equals("2")) {
                                //练习模式已作答此题,点击无效
                                if (item.getIs_answer().equals("1")) {
                                    return;
                                }
                            }
                            //多选题
                            if (item.getQuestion_type().equals("3")) {
                                if (data.get(position).getIs_user_checked().equals("0")) {
                                    data.get(position).setIs_user_checked("1");
                                } else {
                                    data.get(position).setIs_user_checked("0");
                                }
                                optionPicAdapter.notifyDataSetChanged();
                            } else {
                                //单选题与判断题一样
                                for (int i = 0; i < data.size(); i++) {
                                    data.get(i).setIs_user_checked("0");
                                }
                                data.get(position).setIs_user_checked("1");
                                optionPicAdapter.notifyDataSetChanged();
                                item.setIs_answer("1");
                                item.setAnswer(data.get(position).getOptions());
                                int answeredPosition = helper.getAdapterPosition();
                                notifyDataSetChanged();
                                if (getEditClickListener(AnswerListAdapter.this) != null) {
                                    getEditClickListener(AnswerListAdapter.this).onEditClick(answeredPosition, item.getAnswer(), item.getId());
                                }
                            }
                        }
                    }
                });
            }

        }


        //仅多选题、简答题显示提交，已作答不显示
        TextView mTvSubmit = helper.getView(R.id.mTvSubmit);
        // Submit appears only for multi-select ("3") and written ("5") questions that are not yet
        // answered, since single-choice taps record the answer directly.
        if (item.getQuestion_type().equals("3") || item.getQuestion_type().equals("5")) {
            if (TextUtils.equals(item.getIs_answer(), "1")) {
                mTvSubmit.setVisibility(View.GONE);
            } else {
                mTvSubmit.setVisibility(View.VISIBLE);
            }
        } else {
            mTvSubmit.setVisibility(View.GONE);
        }

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String answer = "";
                //多选题
                if (item.getQuestion_type().equals("3")) {
                    // Joins the checked option labels with a trailing comma and then trims the
                    // last one, e.g. A and C checked gives "A,C," and then "A,C".
                    for (int i = 0; i < item.getSolution().size(); i++) {
                        if (item.getSolution().get(i).getIs_user_checked().equals("1")) {
                            answer += item.getSolution().get(i).getOptions() + ",";
                        }
                    }
                    // With nothing checked the user gets a toast and the item stays unanswered.
                    if (TextUtils.isEmpty(answer)) {
                        CustomToastUtils.showShortToast("请先选择答案进行提交");
                        return;
                    }
                    answer = answer.substring(0, answer.length() - 1);
                } else if (item.getQuestion_type().equals("5")) {
                    //简答题
                    answer = mEtAnswer.getText().toString().trim();
                    if (TextUtils.isEmpty(answer)) {
                        CustomToastUtils.showShortToast("请先输入答案进行提交");
                        return;
                    }
                }
                // For any other question type answer stays "", yet the item is still marked
                // answered.
                item.setIs_answer("1");
                item.setAnswer(answer);
                // As with option taps, the position is captured before the full redraw, which
                // clears valid adapter positions until the next layout.
                int answeredPosition = helper.getAdapterPosition();
                notifyDataSetChanged();
                if (getEditClickListener(AnswerListAdapter.this) != null) {
                    getEditClickListener(AnswerListAdapter.this).onEditClick(answeredPosition, item.getAnswer(), item.getId());
                }
            }
        });

    }

    /**
     * 答题结果监听
     */
    public void setEditClickListener(OnEditClickListener listener) {
        // Only one listener is kept; a later call replaces the earlier one, and null is allowed
        // because every call site checks for it.
        editClickListener = listener;
    }

    /**
     * Read only through getEditClickListener from inside the click callbacks.
     */
    private OnEditClickListener editClickListener;

    /**
     * position is the 0-based adapter position, answer the recorded answer (comma-joined for
     * multi-select), and id the question id.
     */
    public interface OnEditClickListener {

        void onEditClick(int position, String answer, String id);

    }


}
