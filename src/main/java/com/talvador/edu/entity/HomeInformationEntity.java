/*
 * Holds one category entry as four strings plus a select flag. The strings are null until set.
 * select is a primitive boolean that defaults to false and changes only through setSelect. Nothing
 * here limits selection to one entry, so a single-choice list has to clear the previous selection
 * itself.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of news_get_parent_category_list (NewHomeFragment, V2HomeFragment: each
 * item of data.datalist); news_get_category_list (InformationActivity home info: each item of
 * data.datalist).
 */
public class HomeInformationEntity {

    private String category_name;
    private String id;
    private String is_read;
    private String pic_url;
    private boolean select;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
