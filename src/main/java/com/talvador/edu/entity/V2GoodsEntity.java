/*
 * Holds one goods item as a flat mutable record with no behaviour beyond its getters and setters.
 * Prices and sale counts are Strings, so callers must parse them before comparing or adding, and
 * any unset field reads as null.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of goods_get_goods_list_v2 (BookListActivity, V2CourseFragment: each item
 * of data.datalist); goods_get_goods_list_v2_v1, goods_get_goods_list_v2_v2 (HomeSearchActivity's
 * SearchBookFragment/SearchCourseFragment: each item of data.datalist); goods_get_hot_course_data
 * (V2HomeFragment: each item of data.datalist).
 */
public class V2GoodsEntity {

    private String cover_url;
    private String face_url;
    /**
     * A separate field from face_url; neither is filled from the other, so each must be read on
     * its own.
     */
    private String face_url1;
    private String goods_name;
    private String id;
    /**
     * Returned by reference without copying; a null list stays null.
     */
    private List<String> label_list;
    /**
     * price and vip_price are independent Strings. Nothing here compares them or falls back from
     * one to the other when one is null.
     */
    private String price;
    /**
     * sales_num and sold are two separate fields, and nothing keeps them equal.
     */
    private String sales_num;
    private String sold;
    private String subtitle;
    private String vip_price;

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public String getFace_url1() {
        return face_url1;
    }

    public void setFace_url1(String face_url1) {
        this.face_url1 = face_url1;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getLabel_list() {
        return label_list;
    }

    public void setLabel_list(List<String> label_list) {
        this.label_list = label_list;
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

    public String getSold() {
        return sold;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }
}
