/*
 * Holds the data for a purchase choice. list is the set of course items, each a ListBean with a
 * select flag, and discount_list is a set of DiscountListBean pairs, each a num and a discount.
 * The class only stores these lists: it applies no discount, totals nothing and does not match a
 * num against the count of selected items, so that calculation belongs to the caller.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of course_get_course_buy (GoBuyActivity: data).
 */
public class GoBuyEntity {

    private List<DiscountListBean> discount_list;
    private List<ListBean> list;

    public List<DiscountListBean> getDiscount_list() {
        return discount_list;
    }

    public void setDiscount_list(List<DiscountListBean> discount_list) {
        this.discount_list = discount_list;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class DiscountListBean {

        /**
         * Primitive double and int, so an unset bean reads discount as 0.0 and num as 0 rather
         * than null.
         */
        private double discount;
        private int num;

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    public static class ListBean {

        private String count;
        private String course_name;
        private String id;
        /**
         * A boxed Double, unlike the primitive fields: an unset amount reads null, and unboxing it
         * into a double throws NullPointerException. vip_pay_amount behaves the same way.
         */
        private Double pay_amount;
        private String pic_url;
        private Double vip_pay_amount;
        /**
         * Defaults to false, and several items may be true at once.
         */
        private boolean select;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Double getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(Double pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public Double getVip_pay_amount() {
            return vip_pay_amount;
        }

        public void setVip_pay_amount(Double vip_pay_amount) {
            this.vip_pay_amount = vip_pay_amount;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
