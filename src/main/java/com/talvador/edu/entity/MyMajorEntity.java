package com.talvador.edu.entity;

/**
 * Parsed from the reply of major_get_collect_list (MyMajorActivity: each item of data.datalist).
 */
public class MyMajorEntity {

    private String major_id;
    private String major_name;

    public String getMajor_id() {
        return major_id;
    }

    public void setMajor_id(String major_id) {
        this.major_id = major_id;
    }

    public String getMajor_name() {
        return major_name;
    }

    public void setMajor_name(String major_name) {
        this.major_name = major_name;
    }
}
