/*
 * Binds one points-record row per IntegralEntity.DatalistBean into item_tab5_balance, showing its
 * name, creation time text and the value from getGet_use_integral.
 */
package com.talvador.edu.main.tab5.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.IntegralEntity;

import java.util.List;

public class BalanceAdapter2 extends BaseQuickAdapter<IntegralEntity.DatalistBean, BaseViewHolder> {
    public BalanceAdapter2(List<IntegralEntity.DatalistBean> data) {
        super(R.layout.item_tab5_balance, data);
    }

    /**
     * Runs on each bind, and the three chained setText calls refill every text view, so a recycled
     * row keeps no stale text.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, IntegralEntity.DatalistBean item) {
        helper.setText(R.id.mTvTitle, item.getName())
                .setText(R.id.mTvUpdate_time, item.getCreate_time_text())
                .setText(R.id.mTvNum, item.getGet_use_integral());
    }
}
