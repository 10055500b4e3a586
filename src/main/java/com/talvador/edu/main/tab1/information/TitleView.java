/*
 * Lets the host of InformationFragment receive the current category name as its title.
 */
package com.talvador.edu.main.tab1.information;

public interface TitleView {

    void setTitle(String name);

}
