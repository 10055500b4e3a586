/*
 * Stand-in for Android-PickerView's OptionsPickerView, which no registry serves. Written from the
 * app's calls only: a bottom dialog with the app's top layout over one WheelView of the options
 * the app passes; returnData() tells the app's listener the picked position.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> {

    private final PickerOptions options;
    private final Dialog dialog;
    private final LinearLayout root;
    private final WheelView wheel;
    private List<T> items;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Shown in a Dialog here, whereas the library's picker by default attaches its view to the
        // activity's decor view.
        if (options.layoutRes != 0) {
            View top = LayoutInflater.from(options.context).inflate(options.layoutRes, root, false);
            root.addView(top);
            if (options.customListener != null) {
                options.customListener.customLayout(top);
            }
        }
        wheel = new WheelView(options.context);
        wheel.setCyclic(false);
        wheel.setTextSize(options.textSizeContent);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheel.setTextColorOut(options.textColorOut);
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setDividerColor(options.dividerColor);
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
    }

    public void setPicker(List<T> items) {
        this.items = items;
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
    }

    public void setSelectOptions(int option1) {
        wheel.setCurrentItem(option1);
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Tells the listener the wheel's current position (no items: nothing is told). */
    public void returnData() {
        if (options.optionsSelectListener != null && items != null && !items.isEmpty()) {
            options.optionsSelectListener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, root);
        }
    }
}
