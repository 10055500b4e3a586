/*
 * Binds one goods line of an invoice selection to its row, showing the goods name and a count
 * prefixed with "x", so a num of 3 reads "x3".
 */
package com.talvador.edu.main.tab5.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.SelectInvoiceEntity;

import java.util.List;

/**
 * Description:This is SelectInvoiceSubAdapter
 */
public class SelectInvoiceSubAdapter extends BaseQuickAdapter<SelectInvoiceEntity.GoodsListBean, BaseViewHolder> {
    public SelectInvoiceSubAdapter(@Nullable List<SelectInvoiceEntity.GoodsListBean> data) {
        // A null list is accepted so the adapter can be built empty and filled later, as the
        // parent adapter does through setList.
        super(R.layout.item_tab5_select_invoice_sub, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectInvoiceEntity.GoodsListBean item) {

        helper.setText(R.id.tv_goods_name, item.getGoods_name())
                .setText(R.id.tv_count, "x" + item.getNum())
        ;
    }
}
