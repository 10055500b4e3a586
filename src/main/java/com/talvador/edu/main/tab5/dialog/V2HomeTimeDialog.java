/*
 * Shows a dialog with a category name, a date and a countdown split into three single-digit text
 * views, all read from the entity given to the constructor. The views are filled in onCreate after
 * the layout is inflated, and tapping the cancel image dismisses the dialog.
 */
package com.talvador.edu.main.tab5.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.talvador.edu.R;
import com.talvador.edu.entity.V2HomeTimeEntity;

public class V2HomeTimeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ClickListener mClickListener;
    private V2HomeTimeEntity v2HomeTimeEntity;

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface ClickListener {
        void onClick(String value);
    }

    /**
     * Keeps the context for the font lookup and the entity for reading in onCreate, and passes the
     * dialog style resource to Dialog.
     */
    public V2HomeTimeDialog(Context context, V2HomeTimeEntity v2HomeTimeEntity) {
        super(context, R.style.dialogStyleTrans);
        this.context = context;
        this.v2HomeTimeEntity = v2HomeTimeEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_v2_home_time);
        // Must run after setContentView, because findViewById only finds views in the inflated
        // layout.
        initListener();
    }

    private void initListener() {
        TextView tv_time_text = findViewById(R.id.tv_time_text);
        tv_time_text.setTypeface(ResourcesCompat.getFont(context, R.font.you_she_biao_ti_hei)); // 使用字體文件中的字體

        TextView tv_category_name = findViewById(R.id.tv_category_name);
        TextView tv_count_down1 = findViewById(R.id.tv_count_down1);
        TextView tv_count_down2 = findViewById(R.id.tv_count_down2);
        TextView tv_count_down3 = findViewById(R.id.tv_count_down3);
        TextView tv_date = findViewById(R.id.tv_date);
        tv_category_name.setText(v2HomeTimeEntity.getCategory_name());
        tv_date.setText(v2HomeTimeEntity.getDate());
        String count_down = v2HomeTimeEntity.getCount_down();
        // A null or empty countdown leaves the three digit views unchanged.
        if (!TextUtils.isEmpty(count_down)) {
            // Left-pads to three characters, so "7" becomes "007" and "42" becomes "042". Longer
            // values keep their first three digits, so "1234" shows 1, 2 and 3.
            if (count_down.length() == 1) {
                count_down = "00" + count_down;
            } else if (count_down.length() == 2) {
                count_down = "0" + count_down;
            }
            tv_count_down1.setText(count_down.substring(0, 1));
            tv_count_down2.setText(count_down.substring(1, 2));
            tv_count_down3.setText(count_down.substring(2, 3));
        }

        findViewById(R.id.iv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the cancel image id is handled; other ids fall through.
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

}
