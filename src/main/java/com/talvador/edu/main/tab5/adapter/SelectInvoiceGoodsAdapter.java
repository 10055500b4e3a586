/*
 * Inner list adapter for one purchase's goods, showing each goods name and its quantity.
 * SelectInvoiceAdapter2 creates one for each purchase row it binds.
 */
package com.talvador.edu.main.tab5.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.SelectInvoiceEntity;

import java.util.List;

public class SelectInvoiceGoodsAdapter extends BaseQuickAdapter<SelectInvoiceEntity.GoodsListBean, BaseViewHolder> {
    public SelectInvoiceGoodsAdapter(List<SelectInvoiceEntity.GoodsListBean> data) {
        super(R.layout.item_tab5_select_invoice_sub, data);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, SelectInvoiceEntity.GoodsListBean item) {
        // A num of 2 is shown as "x2".
        helper.setText(R.id.tv_goods_name, item.getGoods_name())
                .setText(R.id.tv_count, "x" + item.getNum());
    }
}
