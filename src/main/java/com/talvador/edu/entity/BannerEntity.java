/*
 * Holds one banner row with text fields only, shared by both banner endpoints. Gson fills it by
 * field name, so any field the reply does not send, for example one of the xcx_ ones, stays null.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of banner_get_banner_list (NewHomeFragment via HomePresenter,
 * DoExerciseFragment, CourseFragment, V2CourseFragment: each item of data.datalist);
 * banner_get_banner_list_v3 (V2HomeFragment: each item of data.datalist).
 */
public class BannerEntity {

    private String pic_url;
    /**
     * Raw text, so any branching on it compares strings; a server that sends 1 as a number still
     * gives "1".
     */
    private String type;
    private String url;
    /**
     * url and url1 are separate keys filled independently, so either may be null while the other
     * is set.
     */
    private String url1;
    private String xcx_contents;
    /**
     * Text even when the server sends a number.
     */
    private String xcx_id;
    private String xcx_text;
    private String xcx_title;

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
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

    public String getXcx_contents() {
        return xcx_contents;
    }

    public void setXcx_contents(String xcx_contents) {
        this.xcx_contents = xcx_contents;
    }

    public String getXcx_id() {
        return xcx_id;
    }

    public void setXcx_id(String xcx_id) {
        this.xcx_id = xcx_id;
    }

    public String getXcx_text() {
        return xcx_text;
    }

    public void setXcx_text(String xcx_text) {
        this.xcx_text = xcx_text;
    }

    public String getXcx_title() {
        return xcx_title;
    }

    public void setXcx_title(String xcx_title) {
        this.xcx_title = xcx_title;
    }
}
