/*
 * Holds one category entry, category_name, id and pic_url, as three mutable strings with plain
 * getters and setters. Nothing is checked or derived, and unset fields read as null.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of paper_get_paper_parent_category_list (DoExerciseFragment,
 * V2DoExerciseFragment: each item of data.datalist).
 */
public class DoExerciseTypeEntity {

    private String category_name;
    private String id;
    private String pic_url;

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

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
