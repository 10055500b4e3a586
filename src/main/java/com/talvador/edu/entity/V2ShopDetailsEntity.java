/*
 * Holds the detail of one goods item: text fields for name, prices, stock, sharing and the rest, a
 * list of picture strings and a list of teacher beans. Every scalar is a String, including price,
 * vip_price, inventory and sales_num, so any arithmetic or numeric comparison needs parsing first.
 * Getters return the stored list references unchanged and unchecked. Any list whose key is absent
 * stays null.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of goods_get_goods_data_v2 (BookDetailsActivity: data).
 */
public class V2ShopDetailsEntity {

    private String course_id;
    private String face_url;
    private String goods_detail;
    private String goods_name;
    private String inventory;
    /**
     * This is a String, not a boolean, so any check on it compares text. To this class "1" and
     * "true" are different values.
     */
    private String is_audition;
    private String kefu;
    /**
     * Holds plain strings in reply order. A null list and an empty list are different states, and
     * callers must handle each one.
     */
    private List<String> pic_url_list;
    /**
     * Kept as a String exactly as received, so formatting survives: a value like "12.50" stays
     * "12.50" rather than becoming 12.5.
     */
    private String price;
    private String sales_num;
    private String share_contents;
    private String share_img;
    private String share_title;
    private String share_url;
    /**
     * Each element is a TeacherListBean holding three Strings, kept in the order the reply lists
     * them.
     */
    private List<TeacherListBean> teacher_list;
    /**
     * Another String held as received. This class does not restrict it to any set of values.
     */
    private String type;
    private String vip_price;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public String getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getIs_audition() {
        return is_audition;
    }

    public void setIs_audition(String is_audition) {
        this.is_audition = is_audition;
    }

    public String getKefu() {
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    public List<String> getPic_url_list() {
        return pic_url_list;
    }

    public void setPic_url_list(List<String> pic_url_list) {
        this.pic_url_list = pic_url_list;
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

    public String getShare_contents() {
        return share_contents;
    }

    public void setShare_contents(String share_contents) {
        this.share_contents = share_contents;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public List<TeacherListBean> getTeacher_list() {
        return teacher_list;
    }

    public void setTeacher_list(List<TeacherListBean> teacher_list) {
        this.teacher_list = teacher_list;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    /**
     * One teacher entry with name, pic_url and subtitle strings. Any key missing from the reply
     * leaves its field null.
     */
    public static class TeacherListBean {

        private String name;
        private String pic_url;
        private String subtitle;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }
}
