/*
 * Holds one entry as four strings plus a select flag, with plain getters and setters. date and
 * count_down are kept as text and are neither parsed nor checked against each other, so any date
 * arithmetic needs parsing first. select defaults to false, and only setSelect changes it.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of banner_get_index_schedule (TimeActivity: each item of data.datalist).
 */
public class HomeTimeEntity {

    private String category_name;
    private String count_down;
    private String date;
    private String vip_pic_url1;
    private boolean select;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCount_down() {
        return count_down;
    }

    public void setCount_down(String count_down) {
        this.count_down = count_down;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getVip_pic_url1() {
        return vip_pic_url1;
    }

    public void setVip_pic_url1(String vip_pic_url1) {
        this.vip_pic_url1 = vip_pic_url1;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
