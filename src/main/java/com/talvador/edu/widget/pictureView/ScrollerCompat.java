/*
 * Declares the scroll operations callers use. The create method returns one of three
 * implementations chosen by API level, so callers only ever hold this abstract type.
 */
package com.talvador.edu.widget.pictureView;

import android.content.Context;
import android.os.Build;

/**
 * 用于根据SDK版本，兼容使用新版Scroller
 */
public abstract class ScrollerCompat {
    public static ScrollerCompat create(Context context) {
        int version = Build.VERSION.SDK_INT;
        // Below Gingerbread the base version is returned, from Gingerbread up to before Ice Cream
        // Sandwich the Gingerbread one, and Ice Cream Sandwich or later the Ics one.
        if (version < Build.VERSION_CODES.GINGERBREAD)
            return new ScrollerCompatBase(context);
        else if (version < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            return new ScrollerCompatGingerbread(context);
        else
            return new ScrollerCompatIcs(context);
    }

    public abstract boolean computeScrollOffset();

    /**
     * overX and overY reach the implementation as given; the base version does not use them.
     */
    public abstract void fling(int startX, int startY, int velocityX, int velocityY,
                               int minX, int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract int getCurrX();

    public abstract int getCurrY();

    public abstract boolean isFinished();
}
