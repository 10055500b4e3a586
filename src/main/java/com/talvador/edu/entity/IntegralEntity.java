/*
 * Groups a list of DatalistBean records, a PageBean and three summary values: profit and ratio as
 * ints and record as text. Every member is a plain stored value with no checks, so an unset list
 * or page is null and an unset int reads as 0. This PageBean is a separate static class from the
 * equally shaped PageBean in the other entity files, so the two cannot be assigned to each other.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of user_get_user_integral_list (IntegralActivity/IntegralFragment: data).
 */
public class IntegralEntity {

    private List<DatalistBean> datalist;
    private PageBean page;
    private int profit;
    /**
     * Because this is an int, an unset ratio reads as 0, so a caller that divides by it must check
     * for zero first.
     */
    private int ratio;
    private String record;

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

    public int getProfit() {
        return profit;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public static class DatalistBean {

        private String create_time_text;
        private String get_use_integral;
        private String name;

        public String getCreate_time_text() {
            return create_time_text;
        }

        public void setCreate_time_text(String create_time_text) {
            this.create_time_text = create_time_text;
        }

        public String getGet_use_integral() {
            return get_use_integral;
        }

        public void setGet_use_integral(String get_use_integral) {
            this.get_use_integral = get_use_integral;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
