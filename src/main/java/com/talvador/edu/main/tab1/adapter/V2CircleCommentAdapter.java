/*
 * Binds one comment preview row under a feed post as "nickname: contents". V2CircleAdapter creates
 * it with no data and gives it at most two comments.
 */
package com.talvador.edu.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2CircleEntity;

import java.util.List;

public class V2CircleCommentAdapter extends BaseQuickAdapter<V2CircleEntity.CommonListBean, BaseViewHolder> {

    public V2CircleCommentAdapter(List<V2CircleEntity.CommonListBean> data) {
        super(R.layout.item_tab1_v2_circle_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2CircleEntity.CommonListBean item) {
        helper.setText(R.id.tv_nickname, item.getNickname() + ": ")
                .setText(R.id.tv_contents, item.getContents());
    }
}
