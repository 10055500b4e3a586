/*
 * Holds six strings for one comment notice: contents, contents_time_text, contents_user,
 * manager_name, manager_pic and news_id. All are stored and returned as given, so a missing field
 * stays null and callers must guard before displaying it. news_id is text, so it is compared with
 * equals and must be parsed before any numeric use.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of news_get_user_news_comment_list (V2MessageCenterActivity /
 * V2MessageNewCommentFragment: each item of data.datalist).
 */
public class NewsCommentEntity {

    private String contents;
    private String contents_time_text;
    private String contents_user;
    private String manager_name;
    private String manager_pic;
    private String news_id;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getContents_time_text() {
        return contents_time_text;
    }

    public void setContents_time_text(String contents_time_text) {
        this.contents_time_text = contents_time_text;
    }

    public String getContents_user() {
        return contents_user;
    }

    public void setContents_user(String contents_user) {
        this.contents_user = contents_user;
    }

    public String getManager_name() {
        return manager_name;
    }

    public void setManager_name(String manager_name) {
        this.manager_name = manager_name;
    }

    public String getManager_pic() {
        return manager_pic;
    }

    public void setManager_pic(String manager_pic) {
        this.manager_pic = manager_pic;
    }

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }
}
