/*
 * Shows the function entries of a school detail page, each as an icon and a title in
 * item_tab3_school_details_label, with load-more support through LoadMoreModule. The icon loads
 * through ImageLoader into mIvPic_url. mLayout is registered so that taps reach the host's
 * child-click listener.
 */
package com.talvador.edu.main.tab3.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.SchoolDetailsEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SchoolDetailsLabelAdapter extends BaseQuickAdapter<SchoolDetailsEntity.SchoolFuncBean, BaseViewHolder> implements LoadMoreModule {
    public SchoolDetailsLabelAdapter(List<SchoolDetailsEntity.SchoolFuncBean> data) {
        super(R.layout.item_tab3_school_details_label, data);
        // Registering mLayout means a tap on that container is delivered to the host together with
        // the item's position.
        addChildClickViewIds(R.id.mLayout);
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, SchoolDetailsEntity.SchoolFuncBean item) {

        ImageView mIvPic_url = helper.getView(R.id.mIvPic_url);



        // The icon URL comes from getIcon(). The same default resource is passed to error and placeholder.
        ImageLoader.with(getContext()).load(item.getIcon()).error(R.mipmap.icon_default_list).placeholder(R.mipmap.icon_default_list).into(mIvPic_url);
        // The title goes into mTvText unchanged.
        helper.setText(R.id.mTvText, item.getTitle());



    }


}
