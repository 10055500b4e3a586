/*
 * Stand-in for pager-bottom-tab-strip's internal Utils, which no registry serves. Written from the
 * app's calls only: tints a drawable with one colour.
 */
package me.majiajie.pagerbottomtabstrip.internal;

import android.graphics.drawable.Drawable;

public class Utils {

    /** Returns a mutated copy of the drawable tinted with color (null stays null). */
    public static Drawable tinting(Drawable drawable, int color) {
        if (drawable == null) return null;
        Drawable tinted = drawable.mutate();
        tinted.setTint(color);
        return tinted;
    }
}
