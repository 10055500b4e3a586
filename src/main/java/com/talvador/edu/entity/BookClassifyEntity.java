/*
 * Holds a two-level category tree. Each top-level row has a category_name, an id and a sub_list of
 * SubListBean children, and Gson fills all of them by field name.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of goods_get_category_list (BookClassifyActivity, BookListActivity,
 * V2ShopFragment: each item of data.datalist).
 */
public class BookClassifyEntity {

    private String category_name;
    private String id;
    /**
     * Null when a row has no sub_list key and an empty list when it is [], so code that walks the
     * tree must handle both.
     */
    private List<SubListBean> sub_list;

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

    /**
     * Child rows carry a pic_url that the top level lacks, plus a select flag.
     */
    public static class SubListBean {

        private String category_name;
        private String id;
        private String pic_url;
        /**
         * Gson leaves it false unless the reply has a select key, and setSelect lets a screen mark
         * a child after parsing.
         */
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
}
