/*
 * Holds five strings for one list item, audienceCount, frontcover, likeCount, nickname and
 * portrait, and each is stored and returned unchanged.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of room_get_list (LiveActivity: each item of data.datalist).
 */
public class LiveEntity {

    /**
     * The two counts are text rather than ints, so sorting or summing them needs parsing first;
     * compared as strings, "9" sorts after "10".
     */
    private String audienceCount;
    private String frontcover;
    private String likeCount;
    private String nickname;
    private String portrait;

    public String getAudienceCount() {
        return audienceCount;
    }

    public void setAudienceCount(String audienceCount) {
        this.audienceCount = audienceCount;
    }

    public String getFrontcover() {
        return frontcover;
    }

    public void setFrontcover(String frontcover) {
        this.frontcover = frontcover;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
