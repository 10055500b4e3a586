/*
 * Renders vote options as a name, a percentage and a progress bar. Options the user has voted for
 * get red styling and seekbar1. The others get grey styling and seekbar2. In both cases the bar is
 * made display-only.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2CircleEntity;

import java.util.List;

public class VoteAdapter extends BaseQuickAdapter<V2CircleEntity.VoteListBean, BaseViewHolder> {

  public VoteAdapter(List<V2CircleEntity.VoteListBean> data) {
    super(R.layout.item_tab1_v2_circle_tou_piao,data);
    // Taps on v_bg go to the owner's child-click listener, where a vote can be cast.
    addChildClickViewIds(R.id.v_bg);
  }

  @Override
  public void convert(@NonNull BaseViewHolder helper, V2CircleEntity.VoteListBean item) {
    TextView mTvName = helper.getView(R.id.tv_name);
    TextView mTvVoteRatio = helper.getView(R.id.tv_vote_ratio);
    mTvName.setText(item.getName());
    // The ratio is shown with a "%" suffix, so "40" reads as "40%".
    mTvVoteRatio.setText(item.getVote_ratio() + "%");


    RelativeLayout mLayout = helper.getView(R.id.rl_layout);
    SeekBar mSeekBar1 = helper.getView(R.id.seekbar1);
    SeekBar mSeekBar2 = helper.getView(R.id.seekbar2);

    if(TextUtils.equals(item.getIs_have(),"1")){ //已投票
      mLayout.setBackgroundResource(R.drawable.button_white_red_line_bg5);
      mTvName.setTextColor(ContextCompat.getColor(getContext(),R.color.text_bg));
      mTvVoteRatio.setTextColor(ContextCompat.getColor(getContext(),R.color.text_bg));
      mSeekBar1.setVisibility(View.VISIBLE);
      mSeekBar2.setVisibility(View.GONE);
      // getVote_ratio() must be a whole-number string, since Integer.parseInt throws
      // NumberFormatException on anything else, null included.
      mSeekBar1.setProgress(Integer.parseInt(item.getVote_ratio()));
      // Consuming every touch keeps the user from dragging the bar away from the real vote ratio.
      mSeekBar1.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return true;
        }
      });
    }else {
      // Unvoted options switch to the grey style. Because every field is reset in both branches, a
      // recycled row keeps no styling from its earlier option.
      mLayout.setBackgroundResource(R.drawable.button_white_line_bg5);
      mTvName.setTextColor(ContextCompat.getColor(getContext(),R.color.c_666));
      mTvVoteRatio.setTextColor(ContextCompat.getColor(getContext(),R.color.c_ccc));
      mSeekBar1.setVisibility(View.GONE);
      mSeekBar2.setVisibility(View.VISIBLE);
      mSeekBar2.setProgress(Integer.parseInt(item.getVote_ratio()));
      // The visible bar is locked against touch here too, as in the voted branch.
      mSeekBar2.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return true;
        }
      });
    }



  }
}
