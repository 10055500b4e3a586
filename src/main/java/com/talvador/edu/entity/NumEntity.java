/*
 * Carries a wide set of counters, flags and ids as read from key/value data, every one stored as a
 * String behind a plain getter and setter. Values that look numeric are text, so callers parse
 * before any arithmetic, and every field is null until its setter runs. No method links fields or
 * checks their values.
 */
package com.talvador.edu.entity;

public class NumEntity {

    /**
     * id : 0
     * code : 0
     * num : 0
     * like_num : 0
     * news_count : 0
     * course_count : 0
     * goods_count : 0
     * cart_count : 0
     * school_count : 0
     * praise_num : 0
     * praise_user : string
     * is_like : 0
     * is_praise : 0
     * is_focus : 0
     * room_id : 0
     * is_top : 0
     * is_user_praise : 1
     * grade : string
     * is_collect : 0
     */

    private String id;
    /**
     * A String like every other field here, so a check against a numeric code needs parsing or an
     * equals on the text.
     */
    private String code;
    /**
     * Digits as text; null means never set, since there is no numeric default.
     */
    private String num;
    private String like_num;
    private String news_count;
    private String course_count;
    private String goods_count;
    /**
     * Not among the documented sample keys, yet it has its own getter and setter; it is
     * independent of goods_count.
     */
    private String goods_count1;
    private String cart_count;
    private String school_count;
    private String praise_num;
    /**
     * The sample shows only the placeholder word string, so nothing here fixes the shape of real
     * values.
     */
    private String praise_user;
    /**
     * Flags from here on keep the sample's "0" or "1" as text; test them with equals and guard
     * against null first.
     */
    private String is_like;
    private String is_praise;
    private String is_focus;
    /**
     * An id held as text, so leading zeros or values beyond int range survive unchanged.
     */
    private String room_id;
    private String is_top;
    /**
     * Unlike the other flags, the sample shows "1" here; nothing here sets a default.
     */
    private String is_user_praise;
    private String grade;
    private String is_collect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getNews_count() {
        return news_count;
    }

    public void setNews_count(String news_count) {
        this.news_count = news_count;
    }

    public String getCourse_count() {
        return course_count;
    }

    public void setCourse_count(String course_count) {
        this.course_count = course_count;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    /**
     * Reads the field that has no documented key; it returns null unless setGoods_count1 ran.
     */
    public String getGoods_count1() {
        return goods_count1;
    }

    public void setGoods_count1(String goods_count1) {
        this.goods_count1 = goods_count1;
    }

    public String getCart_count() {
        return cart_count;
    }

    public void setCart_count(String cart_count) {
        this.cart_count = cart_count;
    }

    public String getSchool_count() {
        return school_count;
    }

    public void setSchool_count(String school_count) {
        this.school_count = school_count;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public String getPraise_user() {
        return praise_user;
    }

    public void setPraise_user(String praise_user) {
        this.praise_user = praise_user;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public String getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(String is_focus) {
        this.is_focus = is_focus;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getIs_user_praise() {
        return is_user_praise;
    }

    public void setIs_user_praise(String is_user_praise) {
        this.is_user_praise = is_user_praise;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }
}
