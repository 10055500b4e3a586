/*
 * Holds one comment entry as ten String fields with plain getters and setters. It keeps two
 * identifiers, id and circle_id, in separate fields. like_num and is_like are Strings, so the
 * count needs parsing and the flag is compared as text. Nothing here keeps like_num and is_like in
 * step when either one is changed.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of user_get_my_comment_v2 (V2CircleMessageActivity / V2MyCommentFragment:
 * each item of data.datalist).
 */
public class V2MyCommentEntity {

    /**
     * Separate from id; setting one never touches the other.
     */
    private String circle_id;
    private String contents;
    private String create_time_text;
    private String id;
    private String is_like;
    private String nickname;
    private String portrait;
    private String title;
    private String user_id;
    /**
     * A String count: parse it before adding to it, and expect null when the reply omits it.
     */
    private String like_num;

    public String getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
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

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }
}
