/*
 * Models one order entry: coupon_price, pay_price, a creation time text, a num and a list of
 * DetailListBean lines, each with its own count, course id, course name, picture and price. Every
 * amount is a String, so a figure such as pay_price plus coupon_price must be parsed by the
 * caller, and nothing here checks that the lines add up to the order values. The outer fields and
 * the line list are independent, and the list getter returns the stored reference.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of course_get_user_course_list (MyCourseActivity: each item of
 * data.datalist).
 */
public class MyCourseEntity {

    private String coupon_price;
    private String create_time_text;
    private List<DetailListBean> detail_list;
    /**
     * Kept as text and separate from the per-line count fields below; no code here relates the
     * two.
     */
    private String num;
    private String pay_price;

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
    }

    public List<DetailListBean> getDetail_list() {
        return detail_list;
    }

    public void setDetail_list(List<DetailListBean> detail_list) {
        this.detail_list = detail_list;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    /**
     * A static nested type, created without an outer MyCourseEntity instance; its price and count
     * stay strings.
     */
    public static class DetailListBean {

        private String count;
        private String course_id;
        private String course_name;
        private String pic_url;
        private String price;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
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
