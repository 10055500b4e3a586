/*
 * The same OverScroller wrapper as its parent, except that computeScrollOffset always advances
 * exactly once and ignores firstScroll.
 */
package com.talvador.edu.widget.pictureView;

import android.content.Context;

/**
 * SDK 14 开始使用：OverScroller 已无首帧问题，直接计算位置。
 */
public class ScrollerCompatIcs extends ScrollerCompatGingerbread {

    public ScrollerCompatIcs(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }
}
