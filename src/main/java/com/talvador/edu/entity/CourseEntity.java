/*
 * Holds one course list entry as six mutable String properties with plain getters and setters and
 * no logic. category_id and category_two_id are separate strings with no check that they belong
 * together. price and study_num are text, so sorting or summing them needs parsing and a null
 * check first.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of course_get_hot_course_list (CourseFragment: each item of
 * data.datalist).
 */
public class CourseEntity {

    private String category_id;
    private String category_two_id;
    private String pic_url;
    /**
     * Held as text, so sorting by this field as a string puts "10" before "9".
     */
    private String price;
    private String study_num;
    private String title;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_two_id() {
        return category_two_id;
    }

    public void setCategory_two_id(String category_two_id) {
        this.category_two_id = category_two_id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStudy_num() {
        return study_num;
    }

    public void setStudy_num(String study_num) {
        this.study_num = study_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
