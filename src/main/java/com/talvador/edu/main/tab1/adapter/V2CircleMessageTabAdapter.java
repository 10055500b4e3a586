/*
 * Draws one message-category tab with its name, an unread dot and a selected look taken from
 * isSelect. The adapter only reads isSelect. To change the selection, the caller must update the
 * flags and refresh the rows, typically from the rl_layout tap that reaches its item-child
 * listener.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class V2CircleMessageTabAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public V2CircleMessageTabAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab1_v2_circle_message_tab, data);
        addChildClickViewIds(R.id.rl_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        // The unread dot is hidden when num is zero or negative and shown for any positive count.
        helper.setGone(R.id.v_is_read,item.getNum()<=0);
        TextView mTvTitle = helper.getView(R.id.tv_title);
        View mTab = helper.getView(R.id.v_tab);
        mTvTitle.setText(item.getCategory_name());
        if (item.isSelect()) {
            mTvTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.c_333));
            mTvTitle.getPaint().setFakeBoldText(true);
            mTab.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.c_ccc));
            mTvTitle.getPaint().setFakeBoldText(false);
            // INVISIBLE keeps the indicator's space in the layout, so switching the selection
            // between tabs does not shift their layout.
            mTab.setVisibility(View.INVISIBLE);
        }
    }

}
