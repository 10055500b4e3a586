/*
 * Holds one entry with four String fields and a list of nicknames, all set and read back
 * unchanged.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of user_get_my_praise_v2 (V2CircleMessageActivity / V2MyZanFragment: each
 * item of data.datalist).
 */
public class V2MyZanEntity {

    private String contents;
    /**
     * Unlike the other fields, this is a List, so it may hold several names, none, or be null; the
     * getter returns the stored list itself.
     */
    private List<String> nickname;
    private String portrait;
    private String times;
    private String type;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public List<String> getNickname() {
        return nickname;
    }

    public void setNickname(List<String> nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
