/*
 * Holds one school record from the school list reply as nine plain fields, each with a getter and
 * a setter. Nothing is computed or checked, so every value reads back exactly as the parser or a
 * caller last set it. The fields carry no serialized-name annotations. A parser that maps by field
 * name therefore fills each field only from a key spelled exactly like it, and renaming a field
 * would leave it null.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of school_get_school_list_v2 (V2SchoolTabFragment, V2SearchSchoolActivity:
 * each item of data.datalist).
 */
public class V2SchoolEntity {

    private String address;
    private String category_name;
    private String educational_level;
    private String id;
    private String logo;
    /**
     * This is the only numeric field. If its key is missing it stays 0, which cannot be told apart
     * from a real ranking of 0.
     */
    private int ranking;
    private String school_name;
    private String school_type;
    private String target;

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

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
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
}
