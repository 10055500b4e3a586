package com.talvador.edu.base;

import java.util.List;

/**
 * A list reply: {"code":..,"message":..,"data":{"datalist":[..],"page":{"tp":..,"tr":..}}}. T is the
 * row type, given through a TypeToken when parsing.
 */
public class BaseListEntity<T> {

    private DataBean<T> data;

    public DataBean<T> getData() {
        return data;
    }

    public static class DataBean<T> {

        private List<T> datalist;
        private PageBean page;

        public List<T> getDatalist() {
            return datalist;
        }

        public PageBean getPage() {
            return page;
        }
    }

    /**
     * tp is the number of pages, tr the number of rows in all pages.
     */
    public static class PageBean {

        private int tp;
        private int tr;

        public int getTp() {
            return tp;
        }

        public int getTr() {
            return tr;
        }
    }
}
