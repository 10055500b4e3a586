/*
 * Callback through which the form fragment reports its selection popup opening (true) and closing
 * (false).
 */
package com.talvador.edu.main.tab2.V2EditForm;

public interface PopupStateListener {

    void onPopupVisibilityChanged(boolean isShowing);
}
