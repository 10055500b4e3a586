/*
 * Shows one comment preview line as the nickname followed by ": " and then the comment text.
 * CircleListAdapter nests it inside each feed row and passes it at most two entries.
 */
package com.talvador.edu.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2CircleEntity;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CircleCommentAdapter extends BaseQuickAdapter<V2CircleEntity.CommonListBean, BaseViewHolder> {


    public CircleCommentAdapter(List<V2CircleEntity.CommonListBean> data) {
        super(R.layout.item_tab1_v2_circle_comment, data);

    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, V2CircleEntity.CommonListBean item) {

        helper.setText(R.id.tv_nickname,item.getNickname()+": ").setText(R.id.tv_contents,item.getContents());

    }
}
