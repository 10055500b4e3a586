/*
 * Draws one vote option as a name, a percentage and a progress bar, and serves as the nested list
 * in V2CircleAdapter's vote block. The option's is_have flag chooses between two styles, each with
 * its own SeekBar, and both bars only display the ratio. Taps on v_bg are registered here and
 * handled by the listener that V2CircleAdapter installs.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2CircleEntity;

import java.util.List;

public class V2CircleTouPiaoAdapter extends BaseQuickAdapter<V2CircleEntity.VoteListBean,BaseViewHolder>{

    public V2CircleTouPiaoAdapter(List<V2CircleEntity.VoteListBean> data) {
        super(R.layout.item_tab1_v2_circle_tou_piao, data);
        addChildClickViewIds(R.id.v_bg);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2CircleEntity.VoteListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvVoteRatio = helper.getView(R.id.tv_vote_ratio);
        tvName.setText(item.getName());
        // vote_ratio is shown with a percent sign, so "40" gives "40%", and the same string sets
        // the bar's progress.
        tvVoteRatio.setText(item.getVote_ratio()+"%");
        RelativeLayout relativeLayout = helper.getView(R.id.rl_layout);
        SeekBar seekBar1 = helper.getView(R.id.seekbar1);
        SeekBar seekBar2 = helper.getView(R.id.seekbar2);
        // When is_have is "1", the option gets the red-outlined background, text_bg text and
        // seekbar1. Any other value gives the plain outline, grey text and seekbar2. Both bars'
        // visibility is set on every bind because rows are recycled.
        if (TextUtils.equals(item.getIs_have(),"1")) {
            relativeLayout.setBackgroundResource(R.drawable.button_white_red_line_bg5);
            tvName.setTextColor(ContextCompat.getColor(getContext(),R.color.text_bg));
            tvVoteRatio.setTextColor(ContextCompat.getColor(getContext(),R.color.text_bg));
            seekBar1.setVisibility(View.VISIBLE);
            seekBar2.setVisibility(View.GONE);
            // vote_ratio must be an integer string, because Integer.parseInt throws
            // NumberFormatException on text such as "33.5".
            seekBar1.setProgress(Integer.parseInt(item.getVote_ratio()));
            // Returning true consumes every touch event, so the user cannot drag the bar and it
            // only displays the ratio.
            seekBar1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } else {
            relativeLayout.setBackgroundResource(R.drawable.button_white_line_bg5);
            tvName.setTextColor(ContextCompat.getColor(getContext(),R.color.c_666));
            tvVoteRatio.setTextColor(ContextCompat.getColor(getContext(),R.color.c_ccc));
            seekBar1.setVisibility(View.GONE);
            seekBar2.setVisibility(View.VISIBLE);
            // The grey bar gets the same integer progress and the same touch block as seekbar1.
            seekBar2.setProgress(Integer.parseInt(item.getVote_ratio()));
            seekBar2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }


}
