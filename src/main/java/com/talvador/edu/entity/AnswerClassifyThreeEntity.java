/*
 * Models one category node as read from key/value data, with its own attributes plus a list of
 * child nodes of the nested SubListBean type. Every attribute is held as a String, including ones
 * whose sample values are digits or prices, so callers parse and compare text themselves. Apart
 * from isSelect, which exists on both levels and starts false, all fields stay null until their
 * setters run. The getters and setters only store and return references; no method validates,
 * converts or links fields.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * 真题分类列表三级数据
 */

public class AnswerClassifyThreeEntity {

    /**
     * category_name : 2002年北京市成人高校招生考试（高起本）
     * category_name1 :
     * create_time : 1558668009
     * create_time_text : 2019-05-24 17:33:29
     * id : 158
     * is_examination : 0
     * is_payment : 0
     * level : 3
     * parent_id : 157
     * payment_price : 0.00
     * pic_url :
     * pic_url1 :
     * sorts : 0
     * status : 1
     * sub_list : [{"category_name":"机电传动与控制考试大纲","category_name1":"","create_time":"1559905580","id":"597","is_examination":"0","is_payment":"0","level":"4","parent_id":"158","payment_price":"0.00","pic_url":"","pic_url1":"","sorts":"0","status":"2","update_time":"1559905627"}]
     * update_time : 1559986721
     * update_time_text : 2019-06-08 17:32:01
     */

    private String category_name;
    /**
     * The sample leaves this empty, so expect an empty string as well as null.
     */
    private String category_name1;
    /**
     * Holds digits as text; create_time_text is set separately, and nothing here keeps the two in
     * step when one changes.
     */
    private String create_time;
    private String create_time_text;
    /**
     * Text, not a number: compare ids with equals, since == on two String objects tests identity.
     */
    private String id;
    private String is_examination;
    private String is_payment;
    /**
     * The sample gives this node level 3 and its child level 4; nothing here checks that relation.
     */
    private String level;
    /**
     * A String like id, so matching a parent by id means an equals comparison of two texts.
     */
    private String parent_id;
    /**
     * Kept as text such as the sample's two-decimal form; parse it before any arithmetic or
     * numeric comparison.
     */
    private String payment_price;
    private String pic_url;
    private String pic_url1;
    /**
     * Digits as text, so sorting by it with String ordering puts "10" before "9"; parse first for
     * numeric order.
     */
    private String sorts;
    private String status;
    private String update_time;
    private String update_time_text;
    /**
     * Not among the documented keys; it starts false on each instance and changes only through
     * setSelect.
     */
    private boolean isSelect = false;
    /**
     * Null until set; the setter stores the caller's list itself, so later changes to that list
     * show through here.
     */
    private List<SubListBean> sub_list;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_name1() {
        return category_name1;
    }

    public void setCategory_name1(String category_name1) {
        this.category_name1 = category_name1;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_examination() {
        return is_examination;
    }

    public void setIs_examination(String is_examination) {
        this.is_examination = is_examination;
    }

    public String getIs_payment() {
        return is_payment;
    }

    public void setIs_payment(String is_payment) {
        this.is_payment = is_payment;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getPayment_price() {
        return payment_price;
    }

    public void setPayment_price(String payment_price) {
        this.payment_price = payment_price;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getPic_url1() {
        return pic_url1;
    }

    public void setPic_url1(String pic_url1) {
        this.pic_url1 = pic_url1;
    }

    public String getSorts() {
        return sorts;
    }

    public void setSorts(String sorts) {
        this.sorts = sorts;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_time_text() {
        return update_time_text;
    }

    public void setUpdate_time_text(String update_time_text) {
        this.update_time_text = update_time_text;
    }

    /**
     * Returns the stored list, not a copy, so adding or removing items changes this node's
     * children.
     */
    public List<SubListBean> getSub_list() {
        return sub_list;
    }

    public void setSub_list(List<SubListBean> sub_list) {
        this.sub_list = sub_list;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Writes the same field isSelect() reads; by bean naming the pair exposes a property called
     * select.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Static, so instances need no enclosing AnswerClassifyThreeEntity; it repeats the parent's
     * attributes except the two formatted time texts and has no list of its own, so the structure
     * stops at this depth.
     */
    public static class SubListBean {
        /**
         * category_name : 机电传动与控制考试大纲
         * category_name1 :
         * create_time : 1559905580
         * id : 597
         * is_examination : 0
         * is_payment : 0
         * level : 4
         * parent_id : 158
         * payment_price : 0.00
         * pic_url :
         * pic_url1 :
         * sorts : 0
         * status : 2
         * update_time : 1559905627
         */

        private String category_name;
        private String category_name1;
        /**
         * Digits as text with no formatted companion field at this level.
         */
        private String create_time;
        private String id;
        private String is_examination;
        private String is_payment;
        private String level;
        /**
         * In the documented sample this text equals the enclosing node's id, 158; no code here
         * checks the match.
         */
        private String parent_id;
        private String payment_price;
        private String pic_url;
        private String pic_url1;
        private String sorts;
        private String status;
        private String update_time;
        /**
         * Independent of the parent's flag: selecting a child does not change isSelect on the
         * enclosing node.
         */
        private boolean isSelect = false;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getCategory_name1() {
            return category_name1;
        }

        public void setCategory_name1(String category_name1) {
            this.category_name1 = category_name1;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_examination() {
            return is_examination;
        }

        public void setIs_examination(String is_examination) {
            this.is_examination = is_examination;
        }

        public String getIs_payment() {
            return is_payment;
        }

        public void setIs_payment(String is_payment) {
            this.is_payment = is_payment;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getPayment_price() {
            return payment_price;
        }

        public void setPayment_price(String payment_price) {
            this.payment_price = payment_price;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getPic_url1() {
            return pic_url1;
        }

        public void setPic_url1(String pic_url1) {
            this.pic_url1 = pic_url1;
        }

        public String getSorts() {
            return sorts;
        }

        public void setSorts(String sorts) {
            this.sorts = sorts;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
