/*
 * Splits a detail reply into two parts: a DataBean with descriptive text fields and a collect
 * flag, and a list of SchoolListBean rows. The two parts are independent fields, so either can be
 * null while the other is filled, and callers should check each before use. Every value inside the
 * beans is a String stored as given, with no trimming, parsing or default.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of major_get_major_data (MajorDetailsActivity/MajorDetailsFragment: data).
 */
public class MajorDetailsEntity {

    /**
     * Null until setData is called, so a caller reading major_introduce or any other text through
     * it must check for null first.
     */
    private DataBean data;
    /**
     * The getter returns this List instance itself, so changes made through it alter the entity;
     * an empty list and null are different states.
     */
    private List<SchoolListBean> school_list;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<SchoolListBean> getSchool_list() {
        return school_list;
    }

    public void setSchool_list(List<SchoolListBean> school_list) {
        this.school_list = school_list;
    }

    /**
     * One row per school; id is kept as text, so comparing two rows' ids needs equals, not ==.
     */
    public static class SchoolListBean {

        private String address;
        private String category_name;
        private String educational_level;
        private String id;
        private String logo;
        private String school_name;
        private String school_type;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getEducational_level() {
            return educational_level;
        }

        public void setEducational_level(String educational_level) {
            this.educational_level = educational_level;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getSchool_type() {
            return school_type;
        }

        public void setSchool_type(String school_type) {
            this.school_type = school_type;
        }
    }

    /**
     * is_collect is a String, not a boolean, so the caller decides which text counts as collected;
     * the other four fields are free text.
     */
    public static class DataBean {

        /**
         * Setting a new value here changes only this object; nothing in this class sends it
         * anywhere.
         */
        private String is_collect;
        private String major_certification;
        private String major_introduce;
        private String major_job_orientation;
        private String major_occupation;

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getMajor_certification() {
            return major_certification;
        }

        public void setMajor_certification(String major_certification) {
            this.major_certification = major_certification;
        }

        public String getMajor_introduce() {
            return major_introduce;
        }

        public void setMajor_introduce(String major_introduce) {
            this.major_introduce = major_introduce;
        }

        public String getMajor_job_orientation() {
            return major_job_orientation;
        }

        public void setMajor_job_orientation(String major_job_orientation) {
            this.major_job_orientation = major_job_orientation;
        }

        public String getMajor_occupation() {
            return major_occupation;
        }

        public void setMajor_occupation(String major_occupation) {
            this.major_occupation = major_occupation;
        }
    }
}
