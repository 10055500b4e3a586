/*
 * Draws the row of question-number chips for a multi-part question from its SubListBean list. The
 * chip text is the row position plus one, so the first item always reads "1" whatever its
 * contents. Each chip has four looks from two inputs: whether isSelect is "1", and night mode,
 * which is read fresh on every bind. Taps on tv_index come back as child clicks.
 */
package com.talvador.edu.main.tab2.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3AnswerEntity;

import java.util.List;

public class V3AnswerMoreIndexAdapter extends BaseQuickAdapter<V3AnswerEntity.DatalistBean.SubListBean, BaseViewHolder> {

    public V3AnswerMoreIndexAdapter( List<V3AnswerEntity.DatalistBean.SubListBean> data) {
        super(R.layout.item_tab2_v3_answer_more_index, data);
        addChildClickViewIds(R.id.tv_index);
    }

    @Override
    protected void convert(BaseViewHolder holder, V3AnswerEntity.DatalistBean.SubListBean item) {
        boolean isNight = App.isNightMode();
        TextView tv_index = (TextView) holder.getView(R.id.tv_index);
        // Numbers come from the holder's adapter position, not from the item, so after inserts or
        // removals a chip shows its new number only once it is rebound.
        tv_index.setText(""+(holder.getAdapterPosition()+1));

        // Only the exact string "1" counts as selected; null or any other value takes the
        // unselected look.
        if (TextUtils.equals(item.getIsSelect(),"1")){
            if (isNight){
                tv_index.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            }else{
                tv_index.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
            }

            if (isNight){
                tv_index.setBackgroundResource(R.drawable.button_red_bg20);
            }else{
                tv_index.setBackgroundResource(R.drawable.button_cfff5e5_bg20);
            }
        }else{
            if (isNight){
                tv_index.setTextColor(ContextCompat.getColor(getContext(),R.color.c_ccc));
            }else{
                tv_index.setTextColor(ContextCompat.getColor(getContext(),R.color.c_999));
            }

            if (isNight){
                tv_index.setBackgroundResource(R.drawable.button_c999_bg20);
            }else{
                tv_index.setBackgroundResource(R.drawable.button_f6_bg20);
            }
        }

    }
}
