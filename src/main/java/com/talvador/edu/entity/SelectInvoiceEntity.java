/*
 * Describes one order with its goods lines, plus a select flag that starts false and is changed
 * only by setSelect. Selection state therefore lives in these objects, and a freshly built
 * instance starts unselected again.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of user_get_user_order_list (SelectInvoiceActivity: each item of
 * data.datalist).
 */
public class SelectInvoiceEntity {

    private String create_time_text;
    private List<GoodsListBean> goods_list;
    private String name;
    /**
     * price is a String, so a total across rows must parse each value first. For example, new
     * BigDecimal("12.50") plus new BigDecimal("3") gives 15.50, and the BigDecimal constructor
     * throws on null.
     */
    private String price;
    private String title;
    private boolean select;

    public String getCreate_time_text() {
        return create_time_text;
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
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

    public static class GoodsListBean {

        private String goods_name;
        /**
         * num is text as well and needs the same parsing before any arithmetic.
         */
        private String num;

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
    }
}
