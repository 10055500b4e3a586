/*
 * Binds one purchase row in the invoice selection list, showing the name, purchase time, price and
 * an optional goods title. Inside each row it builds a SelectInvoiceGoodsAdapter in rv_sub to list
 * that purchase's goods. The iv_select view is hidden on every row.
 */
package com.talvador.edu.main.tab5.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.SelectInvoiceEntity;

import java.util.List;

public class SelectInvoiceAdapter2 extends BaseQuickAdapter<SelectInvoiceEntity, BaseViewHolder> {
    public SelectInvoiceAdapter2(List<SelectInvoiceEntity> data) {
        super(R.layout.item_tab5_select_invoiceed, data);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, SelectInvoiceEntity item) {
        helper.setGone(R.id.iv_select, true);
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_create_time, "购买时间：" + item.getCreate_time_text())
                .setText(R.id.tv_price, "¥" + item.getPrice());
        // The goods title view is hidden when the title is null or empty, so a row without one
        // leaves no blank line.
        helper.setGone(R.id.tv_goods_name, TextUtils.isEmpty(item.getTitle()))
                .setText(R.id.tv_goods_name, item.getTitle());

        // Every bind creates a fresh inner adapter and layout manager and replaces whatever a
        // recycled row held. This keeps the nested list in step with this item's goods_list.
        BaseQuickAdapter<SelectInvoiceEntity.GoodsListBean, BaseViewHolder> adapter =
                new SelectInvoiceGoodsAdapter(null);
        RecyclerView mRecyclerView = helper.getView(R.id.rv_sub);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        adapter.setList(item.getGoods_list());

    }
}
