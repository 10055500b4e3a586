/*
 * Groups three parts of one reply: a raw category_data String, a list of DatalistBean entries that
 * each carry only a contents text, and one SearchPicBean. All are plain fields that are set and
 * read unchanged, so any part absent from the reply stays null.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of banner_get_hot_search_list (V2HomeSearchActivity: data).
 */
public class V2HomeSearchEntity {

    /**
     * Kept as a single String; nothing here splits or parses it.
     */
    private String category_data;
    private List<DatalistBean> datalist;
    /**
     * A single object, not a list; code reading its fields must first check it for null.
     */
    private SearchPicBean search_pic;

    public String getCategory_data() {
        return category_data;
    }

    public void setCategory_data(String category_data) {
        this.category_data = category_data;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    public SearchPicBean getSearch_pic() {
        return search_pic;
    }

    public void setSearch_pic(SearchPicBean search_pic) {
        this.search_pic = search_pic;
    }

    public static class DatalistBean {

        private String contents;

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }
    }

    public static class SearchPicBean {

        private String pic_url;
        private String type;
        private String url;
        /**
         * url and url1 are separate fields, and type is a raw String; nothing here chooses between
         * the two urls by type.
         */
        private String url1;

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl1() {
            return url1;
        }

        public void setUrl1(String url1) {
            this.url1 = url1;
        }
    }
}
