/*
 * Carries one major-search entry as read from key/value data, all fields kept as Strings behind
 * plain getters and setters that do no checks.
 */
package com.talvador.edu.entity;

public class V2MajorSearchEntity {

    /**
     * id : 1
     * major_name : 热门专业
     * major_str : ["护理学","土木工程","计算科学","工商管理","药学"]
     * exam_type : 2
     * sex_radio : 40
     * length_school : 2~5年
     * create_time_text : 2019-01-30
     */

    private String id;
    private String major_name;
    /**
     * Holds a JSON array as one text, as the sample shows; callers must parse it to get the
     * individual names.
     */
    private String major_str;
    private String exam_type;
    /**
     * Digits as text; parse before numeric use.
     */
    private String sex_radio;
    /**
     * A range with a unit suffix in the sample, not a single number, so it can't be parsed as one.
     */
    private String length_school;
    /**
     * Already formatted text; there is no raw time field beside it here.
     */
    private String create_time_text;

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

    public String getMajor_str() {
        return major_str;
    }

    public void setMajor_str(String major_str) {
        this.major_str = major_str;
    }

    public String getExam_type() {
        return exam_type;
    }

    public void setExam_type(String exam_type) {
        this.exam_type = exam_type;
    }

    public String getSex_radio() {
        return sex_radio;
    }

    public void setSex_radio(String sex_radio) {
        this.sex_radio = sex_radio;
    }

    public String getLength_school() {
        return length_school;
    }

    public void setLength_school(String length_school) {
        this.length_school = length_school;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
    }
}
