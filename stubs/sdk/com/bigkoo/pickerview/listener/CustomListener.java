/*
 * Stand-in for Android-PickerView's CustomListener, which no registry serves. Written from the
 * app's calls only: told the view of the app's own top layout so it can set it up.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
