/*
 * Holds one category from the shop category reply together with its sub-categories, as a two-level
 * tree of name-and-id nodes. Each level also carries one boolean flag that stays false until the
 * parser or a setter sets it. These classes only store the flags and never change them on their
 * own.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of goods_get_category_type_list_v2 (V2ShopFragment, BookListActivity: each
 * item of data.datalist).
 */
public class V2ShopClassifyEntity {

    private String category_name;
    private String id;
    private List<SubListBean> sub_list;
    /**
     * isIs_show is the getter name that the is-prefix convention produces for a boolean field
     * called is_show.
     */
    private boolean is_show;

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

    public List<SubListBean> getSub_list() {
        return sub_list;
    }

    public void setSub_list(List<SubListBean> sub_list) {
        this.sub_list = sub_list;
    }

    public boolean isIs_show() {
        return is_show;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    public static class SubListBean {

        private String category_name;
        private String id;
        private boolean is_select;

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

        /**
         * Unlike isIs_show above, this getter has no is or get prefix. Tools that discover bean
         * properties by name therefore do not pair it with is_select, and callers must call
         * Is_select() directly.
         */
        public boolean Is_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }
    }
}
