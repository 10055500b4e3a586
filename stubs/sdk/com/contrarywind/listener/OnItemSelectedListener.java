/*
 * Stand-in for the WheelView library's OnItemSelectedListener, which no registry serves. Written
 * from the app's calls only: told the position the user turned the wheel to.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
