/*
 * Holds nine strings for one comment entry: circle_id, comment_id and user_id alongside the text,
 * time, name and image fields. Each accessor pair stores and returns its field unchanged, with no
 * checks for null or empty input. Without equals and hashCode overrides, two entries are equal
 * only when they are the same object.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of user_get_my_comment (MessageCommentActivity: each item of
 * data.datalist).
 */
public class MessageCommentEntity {

    private String circle_id;
    /**
     * The ids are Strings, so compare them with equals; a numeric comparison needs parsing, and
     * Integer.parseInt throws on null or empty text.
     */
    private String comment_id;
    private String contents;
    private String create_time_text;
    private String nickname;
    private String pic_url;
    private String portrait;
    private String title;
    private String user_id;

    public String getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
