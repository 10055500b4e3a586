/*
 * Holds one major as ten String fields with plain accessors, where values pass through untouched
 * and anything unset reads as null. No field has a numeric type, so num, school_length and tuition
 * arrive and leave as text.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of school_get_school_major_list_v2
 * (SchoolDetailsMajorActivity/SchoolDetailsMajorFragment: each item of data.datalist);
 * school_get_school_major_data (SchoolMajorDetailsActivity: data).
 */
public class SchoolDetailsMajorEntity {

    private String educational_level;
    /**
     * id and major_id are separate fields and nothing here relates them. Code that looks up a
     * major must pick the right one rather than assume the two match.
     */
    private String id;
    private String major_id;
    private String major_name;
    /**
     * num, school_length and tuition need parsing before any comparison or sum, because comparing
     * them as strings puts "10" before "9".
     */
    private String num;
    private String school_length;
    private String school_major;
    private String school_penetrate;
    private String subject;
    private String tuition;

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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSchool_length() {
        return school_length;
    }

    public void setSchool_length(String school_length) {
        this.school_length = school_length;
    }

    public String getSchool_major() {
        return school_major;
    }

    public void setSchool_major(String school_major) {
        this.school_major = school_major;
    }

    public String getSchool_penetrate() {
        return school_penetrate;
    }

    public void setSchool_penetrate(String school_penetrate) {
        this.school_penetrate = school_penetrate;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTuition() {
        return tuition;
    }

    public void setTuition(String tuition) {
        this.tuition = tuition;
    }
}
