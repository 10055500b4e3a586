/*
 * Builds a gesture detector whose class is picked by the running API level, attaches the given
 * listener, and returns it.
 */
package com.talvador.edu.widget.pictureView;

import android.content.Context;
import android.os.Build;

public final class GestureDetectorFactory {
    public static CustomGestureDetector create(Context context, OnGestureListener listener) {
        final int VERSION = Build.VERSION.SDK_INT;
        CustomGestureDetector detector;

        // Below Eclair the Cupcake detector is used, from Eclair up to before Froyo the Eclair
        // one, and Froyo or later the Froyo one.
        if (VERSION < Build.VERSION_CODES.ECLAIR) {
            detector = new CupcakeGestureDetector(context);
        } else if (VERSION < Build.VERSION_CODES.FROYO) {
            detector = new EclairGestureDetector(context);
        } else {
            detector = new FroyoGestureDetector(context);
        }
        detector.setOnGestureListener(listener);
        return detector;
    }
}
