/*
 * Renders one answer option per row, showing its option label text and a remotely loaded title
 * image, then colours the row according to a display mode set through setIs_answer. With type "1"
 * the row only marks what the user picked. Otherwise, once is_answer is "1", the row shows right
 * or wrong against the correct answer. Before that, it again marks only the user's pick. Taps on
 * the row container are reported as child clicks.
 */
package com.talvador.edu.main.tab2.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.AnswerEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

public class AnswerSubPicAdapter extends BaseQuickAdapter<AnswerEntity.DatalistBean.SolutionBean, BaseViewHolder> {

    /**
     * Both flags start empty, so until setIs_answer is called neither "1" branch in convert
     * matches and rows show only the user's selection.
     */
    private String                                     is_answer = "";//是否已经回答
    private String                                     type      = "";//类型

    public AnswerSubPicAdapter(List<AnswerEntity.DatalistBean.SolutionBean> list) {
        super(R.layout.item_tab2_answer_sub_pic, list);
        // Registering mLayout routes taps anywhere on the option row to the adapter's child click
        // listener rather than the item click listener.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerEntity.DatalistBean.SolutionBean item) {
        LinearLayout mLayout = helper.getView(R.id.mLayout);
        ImageView mIvSelect = helper.getView(R.id.mIvSelect);
        TextView mTvText = helper.getView(R.id.mTvText);
        //选项
        mTvText.setText(item.getOptions());
        //内容
        ImageView mIvTitle = helper.getView(R.id.mIvTitle);
        // The same default icon serves as placeholder while loading and as fallback when the title
        // image fails to load.
        ImageLoader.with(getContext())
                .load(item.getTitle())
                .error(R.mipmap.icon_default_list)
                .placeholder(R.mipmap.icon_default_list)
                .into(mIvTitle);

        // In view mode, correctness is ignored: a picked option is orange and every other option
        // is neutral, and no result icon shows.
        if (TextUtils.equals(type,"1")){
            //直接查看
            if (TextUtils.equals(item.getIs_user_checked(), "1")) {//用户答案判断
                //已选
                mTvText.setTextColor(Color.parseColor("#ffaa72"));
                mLayout.setBackgroundResource(R.drawable.answer_orange_line_bg);
                mIvSelect.setVisibility(View.GONE);
            } else {//未选
                mTvText.setTextColor(Color.parseColor("#333333"));
                mLayout.setBackgroundResource(R.drawable.answer_line_bg);
                mIvSelect.setVisibility(View.GONE);
            }
        }else{
            // Every branch below sets text colour, background and icon visibility, so a recycled
            // holder never keeps the previous row's styling.
            if (is_answer.equals("1")){
                //答之后
                //用户答案和正确答案
                if (TextUtils.equals(item.getIs_user_checked(), "1") && TextUtils.equals(item.getIs_answer(), "1")) {
                    //都有才是正确
                    mTvText.setTextColor(Color.parseColor("#3cd95d"));
                    // A picked option whose is_answer is "1" is a correct pick, so it turns green
                    // and shows the tick icon.
                    mLayout.setBackgroundResource(R.drawable.answer_green_line_bg);
                    mIvSelect.setVisibility(View.VISIBLE);
                    mIvSelect.setImageResource(R.mipmap.icon_answer_list_true);
                } else if (TextUtils.equals(item.getIs_user_checked(), "1") && TextUtils.equals(item.getIs_answer(), "2")) {
                    // A picked option whose is_answer is "2" is a wrong pick, so it turns red and
                    // shows the error icon.
                    mTvText.setTextColor(Color.parseColor("#fe7a79"));
                    mLayout.setBackgroundResource(R.drawable.answer_red_line_bg);
                    mIvSelect.setVisibility(View.VISIBLE);
                    mIvSelect.setImageResource(R.mipmap.icon_answer_list_error);
                } else if (TextUtils.equals(item.getIs_user_checked(), "0") && TextUtils.equals(item.getIs_answer(), "1")) {
                    //未选的正确答案
                    mTvText.setTextColor(Color.parseColor("#3cd95d"));
                    // A correct option the user left unpicked (is_user_checked "0") is still shown
                    // green but without an icon, revealing the right answer.
                    mLayout.setBackgroundResource(R.drawable.answer_green_line_bg);
                    mIvSelect.setVisibility(View.GONE);
                } else {//不是答案 与 答案无关
                    // This also catches a picked option whose is_answer is neither "1" nor "2",
                    // which therefore looks unpicked.
                    mTvText.setTextColor(Color.parseColor("#333333"));
                    mLayout.setBackgroundResource(R.drawable.answer_line_bg);
                    mIvSelect.setVisibility(View.GONE);
                }
            }else{
                // Before answering, the row simply reflects the current pick in orange, the same
                // as view mode.
                if (TextUtils.equals(item.getIs_user_checked(), "1")) {//用户答案判断
                    //已选
                    mTvText.setTextColor(Color.parseColor("#ffaa72"));
                    mLayout.setBackgroundResource(R.drawable.answer_orange_line_bg);
                    mIvSelect.setVisibility(View.GONE);
                } else {//未选
                    mTvText.setTextColor(Color.parseColor("#333333"));
                    mLayout.setBackgroundResource(R.drawable.answer_line_bg);
                    mIvSelect.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only stores both flags and does not redraw, so rows already on screen keep their old style
     * until they are bound again.
     */
    public void setIs_answer(String is_answer,String type) {
        this.is_answer = is_answer;
        this.type = type;
    }
}
