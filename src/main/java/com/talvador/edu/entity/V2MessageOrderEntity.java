/*
 * Holds one order message as six String fields with plain getters and setters; unset fields read
 * as null, and nothing is parsed or checked.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of user_get_message_order_list (V2MessageCenterActivity /
 * V2MessageOrderFragment: each item of data.datalist).
 */
public class V2MessageOrderEntity {

    private String create_time_text;
    /**
     * Kept apart from pic_url; neither is ever filled from the other.
     */
    private String detail_url;
    /**
     * A String, not a boolean, so checks on it compare text, and an absent value is null.
     */
    private String is_open;
    private String pic_url;
    private String remark;
    private String title;

    public String getCreate_time_text() {
        return create_time_text;
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
