/*
 * Binds one purchased record with its title, purchase time and price, and nests a vertical list of
 * its goods lines drawn by SelectInvoiceSubAdapter. Each bind builds a fresh nested adapter and
 * layout manager on the row's rv_sub, so a recycled row never keeps the goods of the record it
 * showed before.
 */
package com.talvador.edu.main.tab5.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.SelectInvoiceEntity;

import java.util.List;

/**
 * Description:This is SelectInvoiceedAdapter
 */
public class SelectInvoiceedAdapter extends BaseQuickAdapter<SelectInvoiceEntity, BaseViewHolder> {
    public SelectInvoiceedAdapter(@Nullable List<SelectInvoiceEntity> data) {
        super(R.layout.item_tab5_select_invoiceed, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectInvoiceEntity item) {

        // The selection icon is hidden on every row, since passing true to setGone sets the view
        // to GONE.
        helper.setGone(R.id.iv_select,true);

        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_create_time, "购买时间：" + item.getCreate_time_text())
                .setText(R.id.tv_price, "¥" + item.getPrice());

        // The goods name view is removed when the title is null or empty, and shown with the title
        // otherwise.
        helper.setGone(R.id.tv_goods_name, TextUtils.isEmpty(item.getTitle()))
                .setText(R.id.tv_goods_name, item.getTitle());

        SelectInvoiceSubAdapter selectInvoiceSubAdapter = new SelectInvoiceSubAdapter(null);
        RecyclerView mSubRecyclerView = helper.getView(R.id.rv_sub);
        mSubRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSubRecyclerView.setAdapter(selectInvoiceSubAdapter);
        // setList replaces the nested adapter's data with this record's goods list and refreshes
        // the nested rows.
        selectInvoiceSubAdapter.setList(item.getGoods_list());

    }
}
