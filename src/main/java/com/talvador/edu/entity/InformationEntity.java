/*
 * Holds a category name, a list of DatalistBean items and a PageBean as mutable fields that
 * callers fill through setters and read through getters. Nothing here checks or derives a value:
 * each getter returns exactly the reference or number last stored, and an unset field stays null,
 * or 0 for the int fields. The nested beans are static, so an item or page object can be built
 * without an outer instance.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of news_get_news_list_v2 (InformationFragment, SearchInformationActivity,
 * SearchInformationFragment, V2OfficialNoticeFragment: data).
 */
public class InformationEntity {

    private String category_name;
    /**
     * The getter hands back this same List object, not a copy, so a caller that adds or clears
     * items through it changes what this entity holds.
     */
    private List<DatalistBean> datalist;
    private PageBean page;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * browse_num is the only int in each entry; id, is_top, times and the rest stay text, so a
     * caller must parse those strings itself before comparing or counting with them.
     */
    public static class DatalistBean {

        private int browse_num;
        private String id;
        private String is_top;
        private String pic_url;
        private String times;
        private String title;

        public int getBrowse_num() {
            return browse_num;
        }

        public void setBrowse_num(int browse_num) {
            this.browse_num = browse_num;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_top() {
            return is_top;
        }

        public void setIs_top(String is_top) {
            this.is_top = is_top;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class PageBean {

        private int tp;

        public int getTp() {
            return tp;
        }

        public void setTp(int tp) {
            this.tp = tp;
        }
    }
}
