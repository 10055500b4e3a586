/*
 * Shows a dialog in a transparent style, filled from one V2HomeTimeEntity: a category name, a date
 * and a count-down spread over three single-character text views. The constructor only stores the
 * context and the entity. The views are read and filled in onCreate, after setContentView, so the
 * entity must be non-null by the time the dialog is shown. The cancel image closes the dialog
 * through onClick.
 */
package com.talvador.edu.main.tab5.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import androidx.annotation.NonNull;

import com.talvador.edu.R;
import com.talvador.edu.entity.V2HomeTimeEntity;

public class HomeTimeDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private V2HomeTimeEntity data;

    public HomeTimeDialog(@NonNull Context context, V2HomeTimeEntity data) {
        super(context, R.style.dialogStyleTrans);
        this.context = context;
        this.data = data;
    }

    private void initViews() {
        TextView mTvTimeText = findViewById(R.id.tv_time_text);
        Typeface typeface = ResourcesCompat.getFont(context, R.font.you_she_biao_ti_hei);
        mTvTimeText.setTypeface(typeface);

        TextView mTvName = findViewById(R.id.tv_category_name);
        TextView mTvCountDown1 = findViewById(R.id.tv_count_down1);
        TextView mTvCountDown2 = findViewById(R.id.tv_count_down2);
        TextView mTvCountDown3 = findViewById(R.id.tv_count_down3);
        TextView mTvDate = findViewById(R.id.tv_date);

        mTvName.setText(data.getCategory_name());
        mTvDate.setText(data.getDate());
        // A null or empty count-down leaves the three digit views with whatever text the layout
        // gives them.
        String countDown = data.getCount_down();
        if (!TextUtils.isEmpty(countDown)) {
            // Pad to three digits, one per text view
            if (countDown.length() == 1) {
                countDown = "00" + countDown;
            } else if (countDown.length() == 2) {
                countDown = "0" + countDown;
            }
            // After padding the string has at least three characters, so all three substrings are
            // in range. For example, "7" becomes "007" and shows 0, 0, 7. A value longer than
            // three characters shows only its first three.
            mTvCountDown1.setText(countDown.substring(0, 1));
            mTvCountDown2.setText(countDown.substring(1, 2));
            mTvCountDown3.setText(countDown.substring(2, 3));
        }

        findViewById(R.id.iv_cancel).setOnClickListener(this);
    }

    private OnSelectListener listener;

    public interface OnSelectListener {
        void onSelect(String type);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_cancel) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_v2_home_time);

        initViews();
    }

}
