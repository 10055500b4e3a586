/*
 * Binds VIP purchase plans, each a card whose look depends on two flags. A discounted plan swaps
 * the description for a struck-through original price, a discount label and a picture; the
 * selected plan gets the selected background, a marker, two corner views and price text in the
 * highlight color. Both branches of each flag set every affected view, because rows are recycled
 * and a view left untouched would keep the previous plan's state.
 */
package com.talvador.edu.main.tab5.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.BuyVipEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

/**
 * Description:This is V2BuyVipAdapter
 */
public class V2BuyVipAdapter extends BaseQuickAdapter<BuyVipEntity.DatalistBean, BaseViewHolder> {

    public V2BuyVipAdapter( @Nullable List<BuyVipEntity.DatalistBean> data) {
        super(R.layout.item_tab5_buy_vip_v2_new, data);
        // Taps on the card root arrive as child clicks; the adapter never changes the select flag
        // itself, so the click handler must update the items and refresh the rows.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BuyVipEntity.DatalistBean item) {
        helper.setText(R.id.mTvTitle, item.getTitle())
                .setText(R.id.tv_price, item.getPrice())
                .setText(R.id.mTvCentent, item.getCentent())
        ;

        ImageView ivPic = helper.getView(R.id.iv_pic);
        TextView tv_old_price = helper.getView(R.id.tv_old_price);
        TextView tv_discount_str = helper.getView(R.id.tv_discount_str);
        TextView mTvCentent = helper.getView(R.id.mTvCentent);
        //有优惠时显示原价、优惠信息和图片
        if (TextUtils.equals(item.getIs_discount(), "1")) {
            mTvCentent.setVisibility(View.GONE);
            tv_old_price.setVisibility(View.VISIBLE);
            // The strike-through bit is OR-ed into the existing paint flags so that the other
            // flags stay set. The old price reads "¥" plus original_price, e.g. "¥199". The else
            // branch only hides this view.
            tv_old_price.setPaintFlags(tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_old_price.setText("¥" + item.getOriginal_price());
            tv_discount_str.setVisibility(View.VISIBLE);
            tv_discount_str.setText(item.getDiscount());
            ivPic.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).load(item.getPic_url()).into(ivPic);
        } else {
            mTvCentent.setVisibility(View.VISIBLE);
            tv_old_price.setVisibility(View.GONE);
            // The discount label is made INVISIBLE rather than GONE, so it keeps its space in the
            // card while the description takes over and the other extras collapse.
            tv_discount_str.setVisibility(View.INVISIBLE);
            ivPic.setVisibility(View.GONE);

        }

        //选中状态的样式
        RelativeLayout mLayout = helper.getView(R.id.mLayout);
        View v_select = helper.getView(R.id.v_select);
        TextView tv_price_unit = helper.getView(R.id.tv_price_unit);
        TextView tv_price = helper.getView(R.id.tv_price);
        View v_top = helper.getView(R.id.v_top);
        View v_right = helper.getView(R.id.v_right);
        // The price and its unit always get the same color, so they switch together between the
        // selected and plain styles.
        if (item.isSelect()){
            mLayout.setBackgroundResource( R.drawable.v2_vip_select_bg2);
            v_select.setVisibility(View.VISIBLE);
            tv_price_unit.setTextColor(ContextCompat.getColor(getContext(),R.color.cFA281E));
            tv_price.setTextColor(ContextCompat.getColor(getContext(),R.color.cFA281E));
            v_top.setVisibility(View.VISIBLE);
            v_right.setVisibility(View.VISIBLE);
        }else {
            mLayout.setBackgroundResource( R.drawable.v2_vip_un_select_bg);
            v_select.setVisibility(View.GONE);
            tv_price_unit.setTextColor(ContextCompat.getColor(getContext(),R.color.c202020));
            tv_price.setTextColor(ContextCompat.getColor(getContext(),R.color.c202020));
            v_top.setVisibility(View.GONE);
            v_right.setVisibility(View.GONE);
        }

    }
}
