/*
 * Pairs a major_name with a list of MajorListBean entries. Each entry adds a select flag that
 * starts false and changes only through setSelect, so selection state lives in these objects and
 * is lost if the list is replaced. The getter returns the stored list reference itself.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of major_get_major_list (SchoolMajorFragment: each item of data.datalist).
 */
public class MajorEntity {

    private List<MajorListBean> major_list;
    private String major_name;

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

    public static class MajorListBean {

        private String id;
        private String major_name;
        /**
         * A primitive boolean, so an entry whose flag was never set reads as false.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMajor_name() {
            return major_name;
        }

        public void setMajor_name(String major_name) {
            this.major_name = major_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
