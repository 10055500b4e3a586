/*
 * Holds the data object of a paged list reply: the rows in datalist, the paging in page and one
 * extra vip_pic string beside them. Gson fills all of them by field name.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of school_get_assist_list (AssistActivity/AssistFragment: data).
 */
public class AssistEntity {

    private List<DatalistBean> datalist;
    /**
     * Null when the reply has no page key, so read getTp only after a null check.
     */
    private PageBean page;
    private String vip_pic;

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

    public String getVip_pic() {
        return vip_pic;
    }

    public void setVip_pic(String vip_pic) {
        this.vip_pic = vip_pic;
    }

    /**
     * Each row carries only text fields, and a key absent from a row leaves its field null.
     */
    public static class DatalistBean {

        private String pic_url;
        private String price1;
        private String title;
        private String type;
        private String url;
        private String url1;

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getPrice1() {
            return price1;
        }

        public void setPrice1(String price1) {
            this.price1 = price1;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

    /**
     * Holds only tp, the page count. Gson ignores other keys under page, such as tr, so
     * {"tp":3,"tr":25} yields tp 3 and the row total is lost.
     */
    public static class PageBean {

        /**
         * Primitive int, so a missing tp reads as 0, not null.
         */
        private int tp;

        public int getTp() {
            return tp;
        }

        public void setTp(int tp) {
            this.tp = tp;
        }
    }
}
