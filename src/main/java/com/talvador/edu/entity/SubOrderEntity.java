/*
 * Holds one order settlement: address and contact fields, money amounts, counts, two paired
 * picture and chat fields, and a list of goods lines. All of them use plain accessors that store
 * and return values untouched. The class does no sum or check of its own, so goods_amount, freight
 * and total_amount are not tied together here, and callers must not assume one is derived from the
 * others unless they compute it themselves.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of order_get_order_settle (SubOrderActivity: data).
 */
public class SubOrderEntity {

    private String address;
    private String address_id;
    /**
     * balance, freight, goods_amount and total_amount are text. For money arithmetic, parse them
     * with new BigDecimal rather than Double, so that "0.1" plus "0.2" gives exactly 0.3.
     */
    private String balance;
    /**
     * chat_num and chat_num2, like pic_url and pic_url2, are parallel pairs with no link between
     * them in code. The second member of each pair is set and read on its own and never falls back
     * to the first.
     */
    private String chat_num;
    private String chat_num2;
    private String freight;
    private String goods_amount;
    /**
     * The goods list is kept by reference, so a caller that edits it after setGoods_list also
     * edits this bean's contents.
     */
    private List<GoodsListBean> goods_list;
    private String name;
    private String num;
    private String order_type;
    private String phone;
    private String pic_url;
    private String pic_url2;
    private String total_amount;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getChat_num() {
        return chat_num;
    }

    public void setChat_num(String chat_num) {
        this.chat_num = chat_num;
    }

    public String getChat_num2() {
        return chat_num2;
    }

    public void setChat_num2(String chat_num2) {
        this.chat_num2 = chat_num2;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getPic_url2() {
        return pic_url2;
    }

    public void setPic_url2(String pic_url2) {
        this.pic_url2 = pic_url2;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    /**
     * Each goods line keeps price and num as text, so a line total needs both parsed first; for
     * example, price "9.90" times num "2" gives 19.80.
     */
    public static class GoodsListBean {

        private String face_url;
        private String goods_name;
        private String num;
        private String price;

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

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
