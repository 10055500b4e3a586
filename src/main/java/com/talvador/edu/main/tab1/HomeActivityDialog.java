/*
 * Shows a dialog with one picture loaded from a URL and a close button. Tapping the picture
 * notifies an optional listener and then closes the dialog, while the close button only closes it.
 * The URL is fixed at construction, and the image is loaded when the dialog is first created.
 */
package com.talvador.edu.main.tab1;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talvador.edu.R;
import com.talvador.edu.utils.ImageLoader;

public class HomeActivityDialog extends Dialog implements View.OnClickListener {

    private String Image_url = "";
    private Context context;
    private ImageView mIvPic;

    /**
     * Optional. It can be set any time before the picture is tapped, because it is read only
     * inside onClick.
     */
    private ClickListener mClickListener;

    //设置监听
    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }


    /**
     * 构造
     *
     * @param context
     */
    public HomeActivityDialog(Context context, String Image_url) {
        super(context, R.style.dialogStyles);
        this.context = context;
        this.Image_url = Image_url;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_activity);
        // Must follow setContentView, because the views it looks up exist only once the layout has
        // been inflated.
        initListener();

    }

    private void initListener() {
        mIvPic = findViewById(R.id.mIvPic);
        // The same drawable serves as both placeholder and error image, so a failed load looks the
        // same as a load still in progress.
        ImageLoader.with(context).load(Image_url).placeholder(R.mipmap.icon_default_details_shop)
                .error(R.mipmap.icon_default_details_shop).into(mIvPic);
        mIvPic.setOnClickListener(this);
        findViewById(R.id.mIvClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvPic:
                if (mClickListener != null) {
                    mClickListener.onClick();
                }
                dismiss();
                break;
            case R.id.mIvClose:
                dismiss();
                break;
        }
    }

    public interface ClickListener {
        void onClick();
    }
}
