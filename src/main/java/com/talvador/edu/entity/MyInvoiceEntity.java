/*
 * Holds thirteen strings that describe one invoice, from account, address and bank through price,
 * status and type. Each field is written only by its setter and read back unchanged, so a field
 * the source omits stays null. Nothing validates the email, phone or price formats, and status and
 * type are raw text whose accepted values are decided by the callers.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of user_get_invoice_list (MyInvoiceActivity: each item of data.datalist);
 * user_get_invoice_data (MyInvoiceDetailsActivity: data).
 */
public class MyInvoiceEntity {

    private String account;
    private String address;
    private String bank;
    private String create_time_text;
    private String duty_paragraph;
    private String email;
    private String id;
    private String phone;
    /**
     * Text, not a number: a caller that formats or sums prices must parse it and handle null or
     * empty input itself.
     */
    private String price;
    private String remark;
    private String rise;
    /**
     * status and type are compared as strings by whoever reads them, so "1" and " 1" are different
     * values.
     */
    private String status;
    private String type;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
    }

    public String getDuty_paragraph() {
        return duty_paragraph;
    }

    public void setDuty_paragraph(String duty_paragraph) {
        this.duty_paragraph = duty_paragraph;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRise() {
        return rise;
    }

    public void setRise(String rise) {
        this.rise = rise;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
