/*
 * Holds one major group: a name, a count kept as a String, a visibility flag and a list of
 * MajorListBean entries.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of major_get_major_list_v2 (V2MajorFragment: each item of data.datalist).
 */
public class V2MajorEntity {

    private String major_count;
    private List<MajorListBean> major_list;
    private String major_name;
    /**
     * A boolean that defaults to false; its accessor is named isIs_show after the field.
     */
    private boolean is_show;

    public String getMajor_count() {
        return major_count;
    }

    public void setMajor_count(String major_count) {
        this.major_count = major_count;
    }

    public List<MajorListBean> getMajor_list() {
        return major_list;
    }

    public void setMajor_list(List<MajorListBean> major_list) {
        this.major_list = major_list;
    }

    public String getMajor_name() {
        return major_name;
    }

    public void setMajor_name(String major_name) {
        this.major_name = major_name;
    }

    public boolean isIs_show() {
        return is_show;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    /**
     * Adds nothing of its own, so each entry has exactly the members of V2MajorSearchEntity.
     */
    public static class MajorListBean extends V2MajorSearchEntity {
    }
}
