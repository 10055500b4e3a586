/*
 * Callback with one method, passed true to show or false to hide.
 */
package com.talvador.edu.main.tab2.V2EditForm;

public interface FragmentShowViewCallBack {
    void showView(boolean isShow);
}
