/*
 * Stand-in for pager-bottom-tab-strip's BaseTabItem, which no registry serves. Written from the
 * app's use only (its SpecialTab extends it): a bottom-navigation tab is a FrameLayout that can be
 * checked, show a message count or dot, and tell its title.
 */
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setChecked(boolean checked);

    public abstract void setMessageNumber(int number);

    public abstract void setHasMessage(boolean hasMessage);

    public abstract String getTitle();
}
