/*
 * Groups the details of one school into plain string fields, a list of label entries and a list of
 * function entries, each with a paired getter and setter that store and return values unchanged.
 * The two nested bean types only give those lists an element shape. Nothing here links a label to
 * a function entry or checks any field, so callers get null for anything not set.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of school_get_school_data, school_get_school_data_v2
 * (SchoolDetailsActivity, SchoolInformationActivity: data).
 */
public class SchoolDetailsEntity {

    private String address;
    private String category_name;
    private String educational_level;
    private String introduce;
    /**
     * is_collect and is_top are typed String even though they are named like yes/no values. Tests
     * on them must compare text, and null is a separate case from any stored value.
     */
    private String is_collect;
    private String is_top;
    /**
     * The list setters keep the passed reference as it is. A list the caller later modifies
     * therefore changes what getLabel_list and getSchool_func return, and either list may be null.
     */
    private List<LabelListBean> label_list;
    private String logo;
    private String school_detail;
    private List<SchoolFuncBean> school_func;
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

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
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

    public String getSchool_detail() {
        return school_detail;
    }

    public void setSchool_detail(String school_detail) {
        this.school_detail = school_detail;
    }

    public List<SchoolFuncBean> getSchool_func() {
        return school_func;
    }

    public void setSchool_func(List<SchoolFuncBean> school_func) {
        this.school_func = school_func;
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

    public static class SchoolFuncBean {

        private String icon;
        /**
         * label_ids is a single String, not a list. If it holds several ids, splitting them is
         * left to the caller.
         */
        private String label_ids;
        private String title;
        private String type;
        private String url;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLabel_ids() {
            return label_ids;
        }

        public void setLabel_ids(String label_ids) {
            this.label_ids = label_ids;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * This has the same shape as SchoolTabTargetEntity.LabelListBean but is a distinct nested
     * type. A List of one cannot be assigned to a List of the other without creating new instances
     * and copying each title across.
     */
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
