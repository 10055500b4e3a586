/*
 * Holds seven strings for one school entry: address, category_name, educational_level, logo,
 * school_id, school_name and school_type. The fields match MajorDetailsEntity.SchoolListBean
 * except that the id is named school_id here, so the two types are not interchangeable and code
 * moving data between them must copy each field. Each accessor stores or returns its value
 * unchanged, and unset fields are null.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of user_get_my_school (MySchoolActivity: each item of data.datalist).
 */
public class MySchoolEntity {

    private String address;
    private String category_name;
    private String educational_level;
    private String logo;
    private String school_id;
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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
}
