/*
 * Models one order as mutable properties, with its goods lines held as GoodsListBean items in
 * goods_list. Setters store values as given and getters return them unchanged, so neither the
 * order nor its lines hold any logic or checks. Most values, including amounts and counts, are
 * strings. time_remain is a primitive long and timeFlag a primitive boolean, so when never set
 * they read as 0 and false rather than null.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of order_get_order_list (BookOrderActivity/BookOrderFragment: each item of
 * data.datalist).
 */
public class BookOrderEntity {

    private String detail_url;
    /**
     * Returned by reference, so callers that add or remove lines change this entity's list
     * directly. It is null until set.
     */
    private List<GoodsListBean> goods_list;
    private String id;
    private String order_no;
    private String order_num;
    private String status;
    private String status_color;
    private String status_str;
    /**
     * A long, so an unset value reads as 0 rather than null; this class attaches no unit or
     * countdown logic to it.
     */
    private long time_remain;
    private String total_amount;
    /**
     * Unlike the other fields, it uses a camelCase name and is read through isTimeFlag. It
     * defaults to false, and only setTimeFlag changes it.
     */
    private boolean timeFlag;

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_color() {
        return status_color;
    }

    public void setStatus_color(String status_color) {
        this.status_color = status_color;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public long getTime_remain() {
        return time_remain;
    }

    public void setTime_remain(long time_remain) {
        this.time_remain = time_remain;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public boolean isTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(boolean timeFlag) {
        this.timeFlag = timeFlag;
    }

    /**
     * One goods line of an order. num and price are strings, so a line total needs both parsed
     * first.
     */
    public static class GoodsListBean {

        private String goods_name;
        private String num;
        private String pic_url;
        private String price;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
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
    }
}
