/*
 * Inflates its own layout and keeps a checked flag plus a drawable and a text colour for each of
 * the two states. Every setter that changes one of these calls refresh, which applies the pair
 * that matches mChecked, so the calls may come in any order and the view always shows the current
 * state. The title and the message badge are passed straight to their child views without going
 * through refresh.
 */
package com.talvador.edu.widget.pageNavigationView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.talvador.edu.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * 底部导航的一个页签：图标、标题和右上角的消息提示。
 * Checked shows the checked icon and text colour, unchecked the default ones.
 */
public class SpecialTab extends BaseTabItem {

    private final ImageView mIcon;
    private final TextView mTitle;
    private final RoundMessageView mMessages;

    private Drawable mDefaultDrawable;
    private Drawable mCheckedDrawable;

    /**
     * ARGB values: an alpha of 0x56 (86 of 255, about a third) over black; both states look the
     * same until a colour is set.
     */
    private int mDefaultTextColor = 0x56000000;
    private int mCheckedTextColor = 0x56000000;

    /**
     * False at first, so a new tab shows the default drawable and colour.
     */
    private boolean mChecked;

    public SpecialTab(Context context) {
        this(context, null);
    }

    public SpecialTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot is true, so the inflated children become children of this tab and
        // findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.special_tab, this, true);

        mIcon = findViewById(R.id.icon);
        mTitle = findViewById(R.id.title);
        mMessages = findViewById(R.id.messages);
    }

    /**
     * 方便初始化的方法
     *
     * @param drawableRes        默认状态的图标
     * @param checkedDrawableRes 选中状态的图标
     * @param title              标题
     */
    public void initialize(@DrawableRes int drawableRes, @DrawableRes int checkedDrawableRes, String title) {
        // Until initialize or a drawable setter runs, both drawables are null and refresh shows no
        // icon.
        mDefaultDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        mCheckedDrawable = ContextCompat.getDrawable(getContext(), checkedDrawableRes);
        mTitle.setText(title);
        refresh();
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        refresh();
    }

    public void setMessageNumber(int number) {
        mMessages.setMessageNumber(number);
    }

    public void setHasMessage(boolean hasMessage) {
        mMessages.setHasMessage(hasMessage);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setDefaultDrawable(Drawable drawable) {
        mDefaultDrawable = drawable;
        refresh();
    }

    public void setSelectedDrawable(Drawable drawable) {
        mCheckedDrawable = drawable;
        refresh();
    }

    public String getTitle() {
        // Reads the title back from the TextView, so it reflects setTitle as well as initialize.
        return mTitle.getText().toString();
    }

    public void setTextDefaultColor(int color) {
        mDefaultTextColor = color;
        refresh();
    }

    public void setTextCheckedColor(int color) {
        mCheckedTextColor = color;
        refresh();
    }

    private void refresh() {
        // Picks the pair for the current state; this is the only place the icon and the title
        // colour are applied.
        mIcon.setImageDrawable(mChecked ? mCheckedDrawable : mDefaultDrawable);
        mTitle.setTextColor(mChecked ? mCheckedTextColor : mDefaultTextColor);
    }
}
