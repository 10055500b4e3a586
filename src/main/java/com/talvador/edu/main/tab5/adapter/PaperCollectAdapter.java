/*
 * Binds PaperCollectEntity rows into item_tab5_paper_collect with a title and a three-state
 * selection icon; mLayout is the registered child-click target.
 */
package com.talvador.edu.main.tab5.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.PaperCollectEntity;

import java.util.List;

public class PaperCollectAdapter extends BaseQuickAdapter<PaperCollectEntity, BaseViewHolder> {

    public PaperCollectAdapter(List<PaperCollectEntity> data) {
        super(R.layout.item_tab5_paper_collect, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PaperCollectEntity item) {
        ImageView imageView = helper.getView(R.id.mIvSelect);
        // isUnSelect wins over isSelect: such rows always show the gray icon, and only the others
        // toggle between the selected and unselected icons.
        if (item.isUnSelect()) {
            imageView.setImageResource(R.mipmap.icon_gray_select);
        } else {
            imageView.setImageResource(item.isSelect() ? R.mipmap.icon_pay_select : R.mipmap.icon_un_select);
        }
        helper.setText(R.id.mTvTitle, item.getTitle());

    }
}
