/*
 * Models a two-level category list: each outer entry has a name and a list of SubListBean entries,
 * and only those inner entries carry an id.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of banner_get_category_list (V2EditFormActivity's
 * V2EditFormOneFragment/TwoFragment: each item of data.datalist).
 */
public class V2EditFormEntity {

    private String category_name;
    /**
     * Null when absent. The getter returns this same list, so changes made through it show up in
     * the entity.
     */
    private List<SubListBean> sub_list;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public List<SubListBean> getSub_list() {
        return sub_list;
    }

    public void setSub_list(List<SubListBean> sub_list) {
        this.sub_list = sub_list;
    }

    /**
     * Inner entry with a name and a String id; the id is not checked for format or uniqueness.
     */
    public static class SubListBean {

        private String category_name;
        private String id;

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
    }
}
