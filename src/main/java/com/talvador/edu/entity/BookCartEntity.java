/*
 * Holds one cart row filled by Gson, with num as an int, price as a float, and a select flag that
 * stays false unless the reply has a select key or setSelect is called.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of goods_get_cart_list (BookCartActivity: each item of data.datalist).
 */
public class BookCartEntity {

    private String face_url;
    private String goods_id;
    private String goods_name;
    private String id;
    /**
     * Primitive, so a missing num reads as 0. A fractional value fails the int parse and ends in
     * onError.
     */
    private int num;
    /**
     * A float keeps about seven significant digits, so totals built from it can differ slightly
     * from decimal text.
     */
    private float price;
    private boolean select;

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
