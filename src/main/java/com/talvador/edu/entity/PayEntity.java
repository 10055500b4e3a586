/*
 * Holds eight strings, ali_sign, app_id, noncestr, partner, prepayid, sign, status and timestamp,
 * with no methods beyond getters and setters. Nothing here signs, verifies or combines them: each
 * getter returns exactly the text last set, and unset fields are null. Because timestamp is text,
 * a caller that needs a number must parse it, and status is raw text whose meaning is set by
 * callers.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of order_get_order_create (SubOrderActivity: data); order_order_pay
 * (BookOrderActivity, MyWebViewActivity: data); recharge_recharge_money (RechargeActivity: data);
 * recharge_recharge_vip (MyWebViewActivity: data).
 */
public class PayEntity {

    /**
     * Stored apart from sign, so a caller reads whichever of the two it needs; setting one never
     * changes the other.
     */
    private String ali_sign;
    private String app_id;
    private String noncestr;
    private String partner;
    private String prepayid;
    private String sign;
    private String status;
    private String timestamp;

    public String getAli_sign() {
        return ali_sign;
    }

    public void setAli_sign(String ali_sign) {
        this.ali_sign = ali_sign;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
