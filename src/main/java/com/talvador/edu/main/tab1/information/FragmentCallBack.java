/*
 * Callback contract with one method, through which a caller passes a title string to the
 * implementer.
 */
package com.talvador.edu.main.tab1.information;

public interface FragmentCallBack {
    // 传递title数据
    void setTitle(String title);
}
