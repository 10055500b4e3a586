/*
 * Shows a promotional image in a dialog with a close button and a "today show" toggle that is
 * saved straight to AppPreferences. The toggle's starting state is read from that same preference
 * when the dialog object is built, and the image loads once the layout is set in onCreate. Tapping
 * the image runs the optional AdClickListener and then dismisses the dialog. The close button only
 * dismisses it.
 */
package com.talvador.edu.main.tab1;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.talvador.edu.R;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.AppPreferences;

public class HomeAdDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ImageView adImageView;
    private String imageUrl = "";
    /**
     * Read once when the dialog object is constructed, so a later change to the preference
     * elsewhere is not seen by this instance.
     */
    private boolean isSelected = AppPreferences.requireInstance().getIsTodayShow();
    private ImageView selectView;
    private AdClickListener clickListener;

    public HomeAdDialog(@NonNull Context context, String url) {
        super(context, R.style.dialogStyles);
        this.context = context;
        this.imageUrl = url;
    }

    private void initViews() {
        adImageView = (ImageView) findViewById(R.id.mIvPic);
        selectView = (ImageView) findViewById(R.id.iv_select);
        selectView.setImageResource(isSelected ? R.mipmap.icon_v3_home_adv_select : R.mipmap.icon_v3_home_adv_un_select);
        ImageLoader.with(context).load(imageUrl)
                .placeholder(R.mipmap.icon_default_details_shop)
                .error(R.mipmap.icon_default_details_shop)
                .into( adImageView);
        adImageView.setOnClickListener(this);
        findViewById(R.id.mIvClose).setOnClickListener(this);
        findViewById(R.id.ll_select).setOnClickListener(this);
    }

    public void setClickListener(AdClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each toggle flips the icon and writes the new value at once, so the choice is kept even
        // if the dialog is closed without tapping the image.
        if(v.getId() == R.id.ll_select) {
            isSelected = !isSelected;
            selectView.setImageResource(isSelected ? R.mipmap.icon_v3_home_adv_select : R.mipmap.icon_v3_home_adv_un_select);
            AppPreferences.requireInstance().setIsTodayShow(isSelected);
        } else if(v.getId() == R.id.mIvClose) {
            dismiss();
        } else if(v.getId() == R.id.mIvPic) {
            // The listener is optional; with none set, a tap on the image just closes the dialog.
            if(clickListener != null) {
                clickListener.onClick();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_activity);
        // initViews must follow setContentView, because findViewById finds nothing before the
        // layout is set and the calls on selectView would then fail.
        initViews();
    }

    public interface AdClickListener {
        void onClick();
    }
}
