/*
 * Carries one course entry's fields as read from key/value data, each held as a String with a
 * plain getter and setter. Prices, counts and flags alike are text, so any arithmetic or
 * comparison needs parsing first, and every field is null until its setter runs.
 */
package com.talvador.edu.entity;

public class CourseListEntity {

    /**
     * id : 102
     * course_name : 2019年成人高考《语文》基础精讲班（高起专、高起本）
     * title : 高起专、高起本
     * pic_url :
     * study_amount : 0.00
     * pay_amount : 76.00
     * vip_pay_amount : 60.80
     * count : 30
     * size : 2.5G
     * subscribe : 0
     * is_subscribe : 0
     * study_num : 0
     * vip_enjoy : 80
     * is_study : 1
     * is_pay : 0
     */

    private String id;
    private String course_name;
    private String title;
    private String pic_url;
    /**
     * Amounts are two-decimal text; parse them before adding, comparing or formatting.
     */
    private String study_amount;
    private String pay_amount;
    /**
     * Stored as given; nothing here derives it from pay_amount or vip_enjoy, so the three can
     * disagree if set independently.
     */
    private String vip_pay_amount;
    /**
     * Digits as text; a null here means no value was set, since there is no numeric default of
     * zero.
     */
    private String count;
    /**
     * Includes a unit suffix in the sample, so it can't be parsed as a plain number without
     * stripping that first.
     */
    private String size;
    private String subscribe;
    private String is_subscribe;
    /**
     * Another count kept as text; parse it before incrementing.
     */
    private String study_num;
    private String vip_enjoy;
    /**
     * Flag values such as "0" and "1" stay text; test them with equals, since "1".equals(1) is
     * false.
     */
    private String is_study;
    private String is_pay;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getStudy_amount() {
        return study_amount;
    }

    public void setStudy_amount(String study_amount) {
        this.study_amount = study_amount;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getVip_pay_amount() {
        return vip_pay_amount;
    }

    public void setVip_pay_amount(String vip_pay_amount) {
        this.vip_pay_amount = vip_pay_amount;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    public String getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(String is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public String getStudy_num() {
        return study_num;
    }

    public void setStudy_num(String study_num) {
        this.study_num = study_num;
    }

    public String getVip_enjoy() {
        return vip_enjoy;
    }

    public void setVip_enjoy(String vip_enjoy) {
        this.vip_enjoy = vip_enjoy;
    }

    public String getIs_study() {
        return is_study;
    }

    public void setIs_study(String is_study) {
        this.is_study = is_study;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }
}
