/*
 * Drops a list of categories below an anchor view, reports the tapped one to a listener, and then
 * closes. The popup is shown from inside the constructor. The click handler reads the listener
 * through getListener at tap time, so a listener set right after construction is still used.
 * Selection is single: a tap clears every entry's flag and sets only the tapped one.
 */
package com.talvador.edu.widget.popupWindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.main.tab2.adapter.ThemedCategoryAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class CategoryPopup {
    /**
     * Optional; when it is null a tap still updates the selection and closes the popup.
     */
    private OnCategorySelectListener listener;

    /**
     * 分类弹出框
     */
    @SuppressLint({"WrongConstant", "UseCompatLoadingForDrawables"})
    public CategoryPopup(View view, Context mContext, Activity activity, List<CategoryEntity> data) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_v3_classify, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        boolean isNight = App.isNightMode();
        View ll_layout = contentView.findViewById(R.id.ll_layout);
        // The night-mode flag chooses between the dark and the light rounded background.
        ll_layout.setBackgroundResource(isNight ? R.drawable.button_c333_bg10 : R.drawable.button_white_bg10);
        RecyclerView rv_list = contentView.findViewById(R.id.rv_list);
        // The adapter starts with no data and gets the list through setList after it is attached
        // to the RecyclerView.
        ThemedCategoryAdapter categoryAdapter = new ThemedCategoryAdapter(null);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_list.setAdapter(categoryAdapter);
        categoryAdapter.setList(data);
        categoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                // Only clicks on the ll_contents child count; clicks on other child ids leave the
                // selection and the popup as they are.
                if (view.getId() == R.id.ll_contents) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(false);
                    }
                    data.get(position).setSelect(true);
                    categoryAdapter.notifyDataSetChanged();
                    if (getListener() != null) {
                        // The listener receives the category name and its row index; tapping the
                        // third row gives position 2.
                        getListener().onCategorySelected(data.get(position).getCategory_name(), position);
                    }
                    // Runs whether or not a listener is set.
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.showAsDropDown(view);
    }

    public interface OnCategorySelectListener {
        void onCategorySelected(String result, int position);
    }

    public OnCategorySelectListener getListener() {
        return listener;
    }

    public void setListener(OnCategorySelectListener clickListener) {
        this.listener = clickListener;
    }
}
