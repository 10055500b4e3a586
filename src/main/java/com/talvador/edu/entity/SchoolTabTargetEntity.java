/*
 * Holds one school entry as a flat bean of thirteen String fields and one list of label entries,
 * each exposed through a paired getter and setter with no logic. The class requires no field, so
 * any of them can read as null, and callers should check before use.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of school_get_user_school_target (NewHomeFragment, V2HomeFragment,
 * MySchoolActivity, SchoolTabFragment: data); school_get_hot_school_list (SchoolTabFragment, tab3
 * SchoolFragment: each item of data.datalist); school_get_school_list
 * (SchoolActivity/school.SchoolFragment, SearchSchoolFragment: each item of data.datalist).
 */
public class SchoolTabTargetEntity {

    private String address;
    private String category_name;
    private String contents;
    private String educational_level;
    /**
     * id and school_id are both kept and the class never ties them together. Which one identifies
     * the school depends on the caller.
     */
    private String id;
    /**
     * The label list is stored and returned by reference with no copy, so edits made through the
     * returned list change this bean.
     */
    private List<LabelListBean> label_list;
    private String logo;
    /**
     * ranking is text, so sorting by it needs parsing first; compared as strings, "12" sorts ahead
     * of "3".
     */
    private String ranking;
    private String school_enrollment_guide;
    private String school_id;
    private String school_name;
    private String school_type;
    /**
     * target is a String with no set of allowed values enforced here, so any text the setter
     * receives is stored.
     */
    private String target;
    private String url;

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

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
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

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getSchool_enrollment_guide() {
        return school_enrollment_guide;
    }

    public void setSchool_enrollment_guide(String school_enrollment_guide) {
        this.school_enrollment_guide = school_enrollment_guide;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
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

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * This has the same shape as SchoolDetailsEntity.LabelListBean but is a separate type.
     * Converting between the two means creating new instances and copying title.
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
