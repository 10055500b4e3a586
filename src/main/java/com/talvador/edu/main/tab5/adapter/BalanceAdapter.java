/*
 * Binds balance records to rows of item_tab5_balance. Each row shows the record's name, its
 * creation time text and the balance amount, all as ready-made strings from the entity.
 */
package com.talvador.edu.main.tab5.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.BalanceEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class BalanceAdapter extends BaseQuickAdapter<BalanceEntity.DatalistBean, BaseViewHolder> {

    public BalanceAdapter(List<BalanceEntity.DatalistBean> data) {
        super(R.layout.item_tab5_balance, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BalanceEntity.DatalistBean balanceEntity) {
        // No formatting or sign handling is done here; each value goes to its TextView exactly as
        // the entity returns it.
        helper.setText(R.id.mTvTitle, balanceEntity.getName())
                .setText(R.id.mTvUpdate_time, balanceEntity.getCreate_time_text())
                .setText(R.id.mTvNum, balanceEntity.getGet_use_balance());
    }
}
