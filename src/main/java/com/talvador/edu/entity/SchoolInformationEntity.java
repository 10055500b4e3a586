/*
 * Carries one news item as five fields with plain accessors. browse_num is the only int, so an
 * absent value reads as 0 and cannot be told apart from a real zero, while the String fields read
 * as null when unset.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of school_get_school_news_list (NewHomeFragment, V2HomeFragment,
 * SchoolDetailsActivity, SchoolInformationActivity: each item of data.datalist).
 */
public class SchoolInformationEntity {

    private int browse_num;
    private String id;
    private String pic_url;
    /**
     * times is kept as text with no parsing, so any sorting or formatting falls to the caller.
     */
    private String times;
    private String title;

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
