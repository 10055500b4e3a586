/*
 * Binds each VIP purchase option row. It fills the title, price and content text, switches between
 * a discounted and a plain layout by the item's discount flag, and styles the row as selected or
 * not from the item's select flag. The adapter only reflects isSelect(), so whichever code flips
 * that flag must refresh the adapter before the new style shows. Taps on mLayout are registered as
 * child clicks and reach the owner through its item-child-click listener.
 */
package com.talvador.edu.main.tab5.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.BuyVipEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

public class BuyVipAdapter2 extends BaseQuickAdapter<BuyVipEntity.DatalistBean, BaseViewHolder> {

    public BuyVipAdapter2(List<BuyVipEntity.DatalistBean> data) {
        super(R.layout.item_tab5_buy_vip_v2_new, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, BuyVipEntity.DatalistBean item) {
        helper.setText(R.id.mTvTitle, item.getTitle())
                .setText(R.id.tv_price, item.getPrice())
                .setText(R.id.mTvCentent, item.getCentent());
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        TextView tvDiscountStr = helper.getView(R.id.tv_discount_str);
        TextView mTvCentent = helper.getView(R.id.mTvCentent);//内容

        // Only the exact string "1" takes the discount branch; null or any other value falls to
        // the plain branch. Each branch sets the visibility of all four views, because a recycled
        // row keeps whatever state the item it last showed left behind.
        if (TextUtils.equals(item.getIs_discount(), "1")) {//是否打折有折扣
            mTvCentent.setVisibility(View.GONE);
            tvOldPrice.setVisibility(View.VISIBLE);
            // OR-ing in the strike-through flag keeps the paint flags the view already has. In the
            // plain branch this view is GONE, so the struck price is never seen there.
            tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // For example, an original_price of "199" is shown as "¥199".
            tvOldPrice.setText("¥" + item.getOriginal_price());

            tvDiscountStr.setVisibility(View.VISIBLE);
            tvDiscountStr.setText(item.getDiscount());
            iv_pic.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).load(item.getPic_url()).into(iv_pic);
        } else {
            mTvCentent.setVisibility(View.VISIBLE);
            tvOldPrice.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the discount label's space in the layout, so the
            // row keeps its shape when there is no discount.
            tvDiscountStr.setVisibility(View.INVISIBLE);
            iv_pic.setVisibility(View.GONE);
        }
        RelativeLayout rlLayout = helper.getView(R.id.mLayout);
        TextView tv_price_unit = helper.getView(R.id.tv_price_unit);
        TextView tv_price = helper.getView(R.id.tv_price);
        View mvTop = helper.getView(R.id.v_top);
        View vRight = helper.getView(R.id.v_right);
        // Both branches set the background, both price text colors and both marker views, so a
        // recycled row never keeps the previous item's selection styling.
        if (item.isSelect()) {
            rlLayout.setBackgroundResource(R.drawable.v2_vip_select_new_bg);
            tv_price_unit.setTextColor(ContextCompat.getColor(getContext(), R.color.cFA281E));
            tv_price.setTextColor(ContextCompat.getColor(getContext(), R.color.cFA281E));
            mvTop.setVisibility(View.VISIBLE);
            vRight.setVisibility(View.VISIBLE);
        } else {
            rlLayout.setBackgroundResource(R.drawable.v2_vip_un_select_bg);
            tv_price_unit.setTextColor(ContextCompat.getColor(getContext(), R.color.c202020));
            tv_price.setTextColor(ContextCompat.getColor(getContext(), R.color.c202020));
            mvTop.setVisibility(View.GONE);
            vRight.setVisibility(View.GONE);
        }
    }
}
