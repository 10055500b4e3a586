/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener, which no registry serves. Written
 * from the app's calls only: told the picked positions of the three wheels (one wheel here, so
 * options2 and options3 are 0) when the picker returns its data.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
