/*
 * Pairs an id and title with two independent booleans, select and unSelect, which start false and
 * change only through their setters; nothing here keeps them exclusive, so both can be true at
 * once.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of user_get_user_paper_collect_list (WrongDetailsActivity: each item of
 * data.datalist).
 */
public class PaperCollectEntity {

    private String id;
    private String title;
    private boolean select;
    private boolean unSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isUnSelect() {
        return unSelect;
    }

    public void setUnSelect(boolean unSelect) {
        this.unSelect = unSelect;
    }
}
