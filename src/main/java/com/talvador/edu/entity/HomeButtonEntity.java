/*
 * Holds one entry as six mutable String properties with plain getters and setters and no logic.
 * type and is_read are strings, so branching on them means comparing exact text after a null
 * check. url and url1 are independent fields, and nothing here decides which one applies.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of banner_get_index_board_list (NewHomeFragment, V2HomeFragment,
 * CourseFragment, V2CourseFragment: each item of data.datalist).
 */
public class HomeButtonEntity {

    private String is_read;
    private String pic_url;
    private String title;
    private String type;
    private String url;
    private String url1;

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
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

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }
}
