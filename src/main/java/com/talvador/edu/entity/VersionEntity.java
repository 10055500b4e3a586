/*
 * Holds the four text fields of the version reply, with no parsing or validation.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of version_getandroid (MainActivity, SettingActivity: data).
 */
public class VersionEntity {

    private String app_name;
    private String link_url;
    private String notice;
    /**
     * Stored as a String, so comparing two codes as text misorders multi-digit values: "10" sorts
     * before "9". Parse to a number before comparing.
     */
    private String ver_code;

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getVer_code() {
        return ver_code;
    }

    public void setVer_code(String ver_code) {
        this.ver_code = ver_code;
    }
}
