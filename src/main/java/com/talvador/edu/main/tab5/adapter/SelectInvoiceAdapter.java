/*
 * Lists SelectInvoiceEntity rows with a selection icon, name, purchase time, price and a nested
 * list of their goods. ll_layout is registered as the child-click target, and each bind fills a
 * new SelectInvoiceGoodsAdapter from getGoods_list.
 */
package com.talvador.edu.main.tab5.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.SelectInvoiceEntity;

import java.util.List;

public class SelectInvoiceAdapter extends BaseQuickAdapter<SelectInvoiceEntity, BaseViewHolder> {

    public SelectInvoiceAdapter(List<SelectInvoiceEntity> data) {
        super(R.layout.item_tab5_select_invoice, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SelectInvoiceEntity item) {
        helper.setImageResource(R.id.iv_select, item.isSelect() ? R.mipmap.icon_pay_select : R.mipmap.icon_un_select);

        // The price is prefixed with ¥, e.g. 99.00 reads ¥99.00.
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_create_time, "购买时间：" + item.getCreate_time_text())
                .setText(R.id.tv_price, "¥" + item.getPrice());
        // The goods-name line is hidden when the title is empty or null and shown otherwise, so a
        // recycled row never keeps a stale visibility.
        helper.setGone(R.id.tv_goods_name,TextUtils.isEmpty(item.getTitle())).setText(R.id.tv_goods_name,item.getTitle());
        final BaseQuickAdapter<SelectInvoiceEntity.GoodsListBean, BaseViewHolder> courseAdapter = new SelectInvoiceGoodsAdapter(null);
        RecyclerView recyclerView = helper.getView(R.id.rv_sub);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(courseAdapter);
        courseAdapter.setList(item.getGoods_list());
    }
}
