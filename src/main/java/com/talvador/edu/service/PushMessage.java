/*
 * Serializable holder for one push message's text fields, filled by the receivers from the alert
 * text and the EXTRA JSON and read back through plain getters. Setters store values as given, and
 * a field that is never set stays null.
 */
package com.talvador.edu.service;

import java.io.Serializable;

/**
 * Because the class is Serializable, any new field must also be serializable; all current fields
 * are String.
 */
public class PushMessage implements Serializable {
    /**
     * Holds the EXTRA "rtype" value the receivers switch on, compared as text such as "1" or "2".
     */
    private String rtype;
    private String title;
    private String msgId;
    private String url;
    private String altUrl;
    private String orderId;
    private String orderType;
    private String toUserId;
    private String toNickName;
    private String toUserHead;
    /**
     * Stored as the text from the JSON, not parsed into a number.
     */
    private String lampNum;
    /**
     * Taken from the notification alert rather than from the EXTRA JSON.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public String getLampNum() {
        return lampNum;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getRtype() {
        return rtype;
    }

    public String getTitle() {
        return title;
    }

    public String getToNickName() {
        return toNickName;
    }

    public String getToUserHead() {
        return toUserHead;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getUrl() {
        return url;
    }

    public String getAltUrl() {
        return altUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLampNum(String lamp_num) {
        this.lampNum = lamp_num;
    }

    public void setMsgId(String msg_id) {
        this.msgId = msg_id;
    }

    public void setOrderId(String order_id) {
        this.orderId = order_id;
    }

    public void setOrderType(String order_type) {
        this.orderType = order_type;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToNickName(String to_nick_name) {
        this.toNickName = to_nick_name;
    }

    public void setToUserHead(String to_user_head) {
        this.toUserHead = to_user_head;
    }

    public void setToUserId(String to_user_id) {
        this.toUserId = to_user_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAltUrl(String url) {
        this.altUrl = url;
    }
}
