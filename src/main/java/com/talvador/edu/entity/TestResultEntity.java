/*
 * Holds fenshu and type as text alongside a list of DatalistBean entries. Each entry carries
 * school fields, its own label list and a select flag. All access goes through plain getters and
 * setters. Each entry's select flag starts false and only setSelect changes it, so any selection a
 * caller makes is kept only in these objects.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of paper_get_paper_test_action (TestResultActivity: data).
 */
public class TestResultEntity {

    private List<DatalistBean> datalist;
    /**
     * fenshu is a String, so numeric use needs parsing first, and Integer.parseInt fails with
     * NumberFormatException on null or non-numeric text.
     */
    private String fenshu;
    private String type;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    public String getFenshu() {
        return fenshu;
    }

    public void setFenshu(String fenshu) {
        this.fenshu = fenshu;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * This is not the same type as ReportEntity.DatalistBean, which shares the simple name but
     * holds only status. Code that uses both must qualify each with its outer class to pick the
     * right one.
     */
    public static class DatalistBean {

        private String address;
        private String id;
        private List<LabelListBean> label_list;
        private String logo;
        private String school_name;
        private boolean select;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<LabelListBean> getLabel_list() {
            return label_list;
        }

        public void setLabel_list(List<LabelListBean> label_list) {
            this.label_list = label_list;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public static class LabelListBean {

            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
