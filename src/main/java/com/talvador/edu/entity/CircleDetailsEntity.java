/*
 * Holds one record's author, text, share, image, counter and timestamp fields, each read and
 * written through a plain getter and setter. All counts, flags and times are stored as strings
 * exactly as set, so nothing here converts, validates or links them. For example, like_num is not
 * changed when is_like is set. It has the same fields as CircleEntity except share_num.
 */
package com.talvador.edu.entity;

import java.util.List;

public class CircleDetailsEntity {

    /**
     * Every field starts null, and only the default constructor exists, so an instance is filled
     * through setters alone.
     */
    private String id;
    private String user_id;
    private String category_id;
    private String contents;
    private String title;
    private String share_image;
    private String share_title;
    private String share_url;
    private String share_content;
    private String pic_url;
    private String sorts;
    private String is_vip;
    /**
     * comment_num, browse_num and like_num are strings, so parsing them and handling null or
     * non-numeric text is left to the callers.
     */
    private String comment_num;
    private String is_focus;
    private String browse_num;
    private String like_num;
    private String is_like;
    private String status;
    private String nickname;
    private String portrait;
    /**
     * create_time and create_time_text are separate fields, and neither setter fills the other, so
     * they can disagree if only one is set.
     */
    private String create_time;
    private String update_time;
    private String create_time_text;
    private String update_time_text;
    /**
     * pic_url_list sits alongside the single pic_url string, and nothing here keeps the two in
     * step.
     */
    private List<String> pic_url_list;

    public String getBrowse_num() {
        return browse_num;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getContents() {
        return contents;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public String getId() {
        return id;
    }

    public String getIs_focus() {
        return is_focus;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getLike_num() {
        return like_num;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPic_url() {
        return pic_url;
    }

    public List<String> getPic_url_list() {
        return pic_url_list;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getSorts() {
        return sorts;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUpdate_time_text() {
        return update_time_text;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setBrowse_num(String browse_num) {
        this.browse_num = browse_num;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_focus(String is_focus) {
        this.is_focus = is_focus;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    /**
     * Stores the caller's list itself, not a copy, and getPic_url_list returns that same object,
     * so a change made through either reference is seen through the other. The field stays null
     * until this is called.
     */
    public void setPic_url_list(List<String> pic_url_list) {
        this.pic_url_list = pic_url_list;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSorts(String sorts) {
        this.sorts = sorts;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUpdate_time_text(String update_time_text) {
        this.update_time_text = update_time_text;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
