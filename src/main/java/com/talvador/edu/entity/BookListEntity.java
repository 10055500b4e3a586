/*
 * Carries the summary fields of one list entry as five mutable String properties with plain
 * getters and setters. Nothing is derived, checked or defaulted, so unset fields read as null, and
 * values that look numeric, such as price and sales_num, must be parsed by the caller.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of goods_get_goods_list (BookListActivity: each item of data.datalist).
 */
public class BookListEntity {

    private String face_url;
    private String goods_name;
    private String price;
    private String sales_num;
    private String vip_price;

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSales_num() {
        return sales_num;
    }

    public void setSales_num(String sales_num) {
        this.sales_num = sales_num;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }
}
