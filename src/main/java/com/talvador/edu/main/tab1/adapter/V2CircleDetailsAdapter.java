/*
 * Binds each top-level comment on a post's details screen: avatar, name, text, time, like state, a
 * reply-count link, and a nested list of replies. On each bind, a new V2CircleDetailsSubAdapter
 * draws the replies. The comment, like and more-replies views are registered, so the caller's
 * item-child listener handles those taps.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CommentsEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.widget.CircleImageView;

import java.util.List;

public class V2CircleDetailsAdapter extends BaseQuickAdapter<CommentsEntity, BaseViewHolder> {

    public V2CircleDetailsAdapter(List<CommentsEntity> data) {
        super(R.layout.item_tab1_v2_circle_details, data);
        // iv_common, the like area and the more-replies text are the only tappable child views.
        // Their taps arrive through this adapter's OnItemChildClickListener.
        addChildClickViewIds(R.id.iv_common, R.id.mLayZan,R.id.mTvMore);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsEntity item) {
        ImageLoader.with(getContext()).load(item.getPortrait()).error(R.mipmap.icon_head)
                .into((CircleImageView) helper.getView(R.id.mIvHead));

        // The more-replies text uses reply_count as given; for example, 7 gives "共7条回复 >",
        // whatever the size of reply_list.
        helper.setText(R.id.mTvNickname,item.getNickname())
                .setText(R.id.mTvContents,item.getContents())
                .setText(R.id.mTvMore,"共"+item.getReply_count()+"条回复 >")
                .setText(R.id.mTvTime,item.getCreate_time_text())
                .setText(R.id.mTvZan,item.getLike_num());

        //点赞
        helper.setImageResource(R.id.mIvZan,TextUtils.equals("1",item.getIs_like())?R.mipmap.icon_v2_circle_list_zan:R.mipmap.icon_v2_circle_list_un_zan);
        helper.setTextColor(R.id.mTvZan,TextUtils.equals("1",item.getIs_like())?ContextCompat.getColor
                (getContext(),R.color.red):ContextCompat.getColor(getContext(),R.color.c_666));


        ImageView mIvVip=helper.getView(R.id.mIvVip);
        mIvVip.setVisibility(TextUtils.equals(item.getIs_vip(), "1") ? View.VISIBLE : View.GONE);

        LinearLayout mLayAskMore=helper.getView(R.id.mLayAskMore);
        // The reply block shows only when reply_list has at least one entry. A null or empty list
        // hides it and leaves the nested list untouched.
        if(item.getReply_list()!=null&&item.getReply_list().size()>0){
            mLayAskMore.setVisibility(View.VISIBLE);
            RecyclerView mRecyclerView=helper.getView(R.id.mRecyclerView);
            V2CircleDetailsSubAdapter subAdapter=new V2CircleDetailsSubAdapter(null);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(subAdapter);
            subAdapter.setList(item.getReply_list());
        }else{
            mLayAskMore.setVisibility(View.GONE);
        }

    }

}
