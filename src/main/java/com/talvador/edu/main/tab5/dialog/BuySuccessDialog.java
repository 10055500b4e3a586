/*
 * Shows a full-width purchase-success dialog. Its background art depends on the order type, and it
 * has two image buttons and an image loaded from a URL. The constructor only stores values.
 * initViews sizes and wires the views, and onCreate runs it after inflating the layout, so no view
 * is touched before the dialog is created. Each button reports a fixed code to the optional
 * listener and then closes the dialog.
 */
package com.talvador.edu.main.tab5.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.talvador.edu.R;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

public class BuySuccessDialog extends Dialog implements View.OnClickListener {

    private BuySuccessListener listener;

    private Context context;
    private String phone = "";
    private String picUrl = "";
    private String orderType = "";

    public BuySuccessDialog(@NonNull Context context, String phone, String picUrl, String orderType) {
        super(context, R.style.dialogStyleTrans);
        this.context = context;
        this.phone = phone;
        this.picUrl = picUrl;
        this.orderType = orderType;
    }

    private void initViews() {

        RelativeLayout rly_layout = (RelativeLayout) findViewById(R.id.rly_layout);
        ImageView iv_bg = (ImageView) findViewById(R.id.iv_bg);
        // TextUtils.equals accepts null, so null or any value other than "1" gets the second
        // background.
        if (TextUtils.equals(orderType, "1")) {
            iv_bg.setImageResource(R.mipmap.icon_dialog_buy_hint_bg);
        } else {
            iv_bg.setImageResource(R.mipmap.icon_dialog_buy_hint_shuji_bg);
        }
        ViewGroup.LayoutParams bgParams = iv_bg.getLayoutParams();
        bgParams.width = ScreenUtils.getScreenWidth();
        // Keeps a 750:850 aspect ratio with integer math; a 1080-pixel-wide screen gives a height
        // of 1224.
        bgParams.height = bgParams.width * 850 / 750;
        // The container and the background image are given the same LayoutParams object, so both
        // end up at that size.
        rly_layout.setLayoutParams(bgParams);
        iv_bg.setLayoutParams(bgParams);

        ImageView iv_copy = (ImageView) findViewById(R.id.iv_copy);
        ImageView iv_order = (ImageView) findViewById(R.id.iv_order);
        ViewGroup.LayoutParams buttonParams = iv_copy.getLayoutParams();
        buttonParams.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(105.0F);
        // Buttons are the screen width less 105dp, at a 520:102 ratio. On a 1080-pixel screen
        // where dpToPx(105) returns 315, that is 765 by 765*102/520 = 150.
        buttonParams.height = buttonParams.width * 102 / 520;
        iv_copy.setLayoutParams(buttonParams);
        iv_order.setLayoutParams(buttonParams);

        ImageView iv_phone = (ImageView) findViewById(R.id.iv_phone);
        ViewGroup.LayoutParams phoneParams = iv_phone.getLayoutParams();
        phoneParams.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(105.0F);
        // At the same 765-pixel width the phone image is 765*104/520 = 153 high.
        phoneParams.height = phoneParams.width * 104 / 520;
        iv_phone.setLayoutParams(phoneParams);
        // The URL goes straight to ImageLoader; this dialog does not check it first.
        ImageLoader.with(context).load(picUrl).into(iv_phone);

        iv_copy.setOnClickListener(this);
        iv_order.setOnClickListener(this);
    }

    public void setListener(BuySuccessListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_copy:
                if (listener != null) {
                    // The copy button reports "1" and the order button reports "2". The listener
                    // runs before dismiss, and the dialog closes even when no listener is set.
                    listener.onResult("1");
                }
                dismiss();
                break;
            case R.id.iv_order:
                if (listener != null) {
                    listener.onResult("2");
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_success);
        initViews();
    }

    public interface BuySuccessListener {
        void onResult(String value);
    }
}
