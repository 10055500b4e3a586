/*
 * Shows a full-screen overlay listing categories, marks as selected those whose id matches
 * classify_one_id, and reports a tapped category's id and name to a listener before closing. The
 * window is built and shown inside the constructor. On a new instance the popupWindow field starts
 * null, so the build branch always runs. A tap on the backdrop around the list also closes it. The
 * static setFullScreen helper is applied to the window before it is shown.
 */
package com.talvador.edu.widget.popupWindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.main.tab2.adapter.CategoryClassifyAdapter;
import com.talvador.edu.utils.ScreenUtils;

import java.lang.reflect.Field;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class ClassifyPopup {
    private PopupWindow popupWindow;
    private OnClassifySelectListener listener;

    /**
     * 分类弹出框
     */
    @SuppressLint({"WrongConstant", "UseCompatLoadingForDrawables"})
    public ClassifyPopup(View view, Context mContext, Activity activity, List<CategoryEntity> data, String classify_one_id) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (popupWindow == null) {
            LinearLayout inflate = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_v3_classify, null, false);
            LinearLayout popupwindow = (LinearLayout) inflate.findViewById(R.id.popupwindow);
            LinearLayout ll_layout = (LinearLayout) popupwindow.findViewById(R.id.ll_layout);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_layout.getLayoutParams();
            // The list's top margin is the status bar height plus 50 pixels, so the list starts
            // below the status bar; with a 24-pixel bar the margin is 74.
            layoutParams.setMargins(0, ImmersionBar.getStatusBarHeight(activity) + 50, 0, 0);
            ll_layout.setLayoutParams(layoutParams);
            RecyclerView rv_list = inflate.findViewById(R.id.rv_list);
            CategoryClassifyAdapter categoryClassifyAdapter = new CategoryClassifyAdapter(null);
            rv_list.setLayoutManager(new LinearLayoutManager(mContext));
            rv_list.setAdapter(categoryClassifyAdapter);
            // Entries whose id equals classify_one_id are marked selected. Nothing is cleared
            // here, so flags already set on the entries stay set. TextUtils.equals lets a null
            // classify_one_id match only null ids.
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(classify_one_id, data.get(i).getId())) {
                    data.get(i).setSelect(true);
                }
            }
            categoryClassifyAdapter.setList(data);
            categoryClassifyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    List<CategoryEntity> data = adapter.getData();
                    // Only taps on ll_contents change the selection: every flag is cleared, then
                    // the tapped row is set.
                    if (view.getId() == R.id.ll_contents) {
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelect(false);
                        }
                        data.get(position).setSelect(true);
                        categoryClassifyAdapter.notifyDataSetChanged();
                        if (getListener() != null) {
                            // The listener gets the category id first and its display name second.
                            getListener().onClassifySelected(data.get(position).getId(), data.get(position).getCategory_name());
                        }
                        // The window is read through the getter at tap time; it is created later
                        // in the constructor than this listener.
                        getPopupWindow().dismiss();
                    }
                }
            });
            // A tap on the backdrop root that no child handles closes the popup.
            popupwindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPopupWindow().dismiss();
                }
            });
            // Sized to the full screen width and height from ScreenUtils so the overlay covers
            // everything behind it.
            this.popupWindow = new PopupWindow(inflate,
                    ScreenUtils.getScreenWidth(),
                    ScreenUtils.getScreenHeight(),
                    true);
            // Applied before showAtLocation so the flag is already set when the window is first
            // laid out.
            setFullScreen(popupWindow, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // Shown at the top of the anchor's window with zero offsets; update then pushes the
        // current settings to the showing window.
        popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
        popupWindow.update();
    }

    /**
     * On API 21 and up, this writes needFullScreen into PopupWindow's private field named mLayoutInScreen
     * by reflection. A missing field or denied access only prints a stack trace. Below 21 the
     * method does nothing.
     */
    public static void setFullScreen(PopupWindow mPopupWindow, boolean needFullScreen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(needFullScreen);
                mLayoutInScreen.set(mPopupWindow, needFullScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnClassifySelectListener {
        void onClassifySelected(String result, String categoryName);
    }

    public OnClassifySelectListener getListener() {
        return listener;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setListener(OnClassifySelectListener clickListener) {
        this.listener = clickListener;
    }
}
