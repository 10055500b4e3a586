/*
 * Holds a balance together with a list of options, each a DatalistBean. balance is a primitive
 * double and reads 0.0 when never set. Every option value other than select is a string, so prices
 * and discount values must be parsed before any arithmetic. Each option's select flag defaults to
 * false, and nothing in this class limits selection to one option, so any single-choice rule lives
 * in the code that calls setSelect.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of recharge_get_vip_list_v2 (MyWebViewActivity, MemberUrlActivity: data).
 */
public class BuyVipEntity {

    /**
     * A double, so an amount such as 0.1 is held in binary floating point and may not be exact;
     * compare it with a tolerance or round it for display.
     */
    private double balance;
    private List<DatalistBean> datalist;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    /**
     * Option values are stored independently, and nothing here checks original_price, price and
     * discount against each other.
     */
    public static class DatalistBean {

        private String centent;
        private String discount;
        private String discount_str;
        private String id;
        private String is_discount;
        private String is_remend;
        private String original_price;
        private String pic_url;
        private String price;
        private String title;
        private boolean select;

        public String getCentent() {
            return centent;
        }

        public void setCentent(String centent) {
            this.centent = centent;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDiscount_str() {
            return discount_str;
        }

        public void setDiscount_str(String discount_str) {
            this.discount_str = discount_str;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_discount() {
            return is_discount;
        }

        public void setIs_discount(String is_discount) {
            this.is_discount = is_discount;
        }

        public String getIs_remend() {
            return is_remend;
        }

        public void setIs_remend(String is_remend) {
            this.is_remend = is_remend;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
