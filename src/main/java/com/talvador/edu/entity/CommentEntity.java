/*
 * Holds one record as seventeen String fields with matching getters and setters and no logic. The
 * fields cover ids for the record, user_id and news_id; the text and its times; nickname and
 * portrait; status and praise; and the is_delete, is_top, is_read and is_user_praise flags.
 * Because everything is text, callers interpret the flag values and parse the counts themselves.
 */
package com.talvador.edu.entity;

public class CommentEntity {

    /**
     * All fields start null, and no constructor takes arguments.
     */
    private String id;
    private String user_id;
    private String news_id;
    private String title;
    /**
     * contents and contents_user, and contents_time and create_time_user, are separate fields. No
     * setter copies between them, so each must be set on its own.
     */
    private String contents;
    private String contents_user;
    private String create_time_user;
    private String contents_time;
    private String is_delete;
    private String status;
    private String is_top;
    private String is_read;
    private String nickname;
    private String portrait;
    private String is_user_praise;
    /**
     * praise, praise_user and is_user_praise are independent strings; changing one through its
     * setter leaves the others as they were.
     */
    private String praise_user;
    private String praise;

    public String getContents() {
        return contents;
    }

    public String getContents_time() {
        return contents_time;
    }

    public String getContents_user() {
        return contents_user;
    }

    public String getCreate_time_user() {
        return create_time_user;
    }

    public String getId() {
        return id;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getIs_read() {
        return is_read;
    }

    public String getIs_top() {
        return is_top;
    }

    public String getIs_user_praise() {
        return is_user_praise;
    }

    public String getNews_id() {
        return news_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getPraise() {
        return praise;
    }

    public String getPraise_user() {
        return praise_user;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setContents_time(String contents_time) {
        this.contents_time = contents_time;
    }

    public void setContents_user(String contents_user) {
        this.contents_user = contents_user;
    }

    public void setCreate_time_user(String create_time_user) {
        this.create_time_user = create_time_user;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public void setIs_user_praise(String is_user_praise) {
        this.is_user_praise = is_user_praise;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public void setPraise_user(String praise_user) {
        this.praise_user = praise_user;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
