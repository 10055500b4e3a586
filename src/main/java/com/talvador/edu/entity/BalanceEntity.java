/*
 * Holds the data object of a paged balance list: the rows, the paging, and two summary strings,
 * record and user_money, that sit beside the rows in data. Gson fills them by field name.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of user_get_user_balance_list (BalanceActivity/BalanceFragment: data).
 */
public class BalanceEntity {

    private List<DatalistBean> datalist;
    private PageBean page;
    private String record;
    /**
     * Kept as the text the server sent, so no rounding happens on parsing; a numeric value such as
     * 10.5 arrives as "10.5".
     */
    private String user_money;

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

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public static class DatalistBean {

        private String create_time_text;
        /**
         * Also raw text, so any arithmetic on it needs an explicit parse.
         */
        private String get_use_balance;
        private String name;

        public String getCreate_time_text() {
            return create_time_text;
        }

        public void setCreate_time_text(String create_time_text) {
            this.create_time_text = create_time_text;
        }

        public String getGet_use_balance() {
            return get_use_balance;
        }

        public void setGet_use_balance(String get_use_balance) {
            this.get_use_balance = get_use_balance;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same shape as AssistEntity's PageBean: only tp is kept, and an absent tp reads as 0.
     */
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
