/*
 * Holds a top-level entry with its text, like state and count, is_vip flag, author nickname,
 * portrait and update time, plus a list of CommentListBean replies and a PageBean. Each reply
 * repeats those fields and adds its own id, user_id, to_user_nickname and type. Flags such as
 * is_like and is_vip and the like_num count are Strings at both levels, so a caller toggling a
 * like must rewrite both the flag and the count text itself, because nothing here keeps them in
 * step. All fields are stored as given and unset ones are null, except the PageBean int, which is
 * 0.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of circle_get_circle_comment_data (ReplyActivity: data).
 */
public class ReplyEntity {

    /**
     * The getter returns this List itself, so inserting a reply through it changes the entity
     * directly; null and an empty list are distinct states.
     */
    private List<CommentListBean> comment_list;
    private String contents;
    private String is_like;
    private String is_vip;
    /**
     * like_num is text: to add one, a caller must parse it, handle null or empty input, and store
     * the result back as a String.
     */
    private String like_num;
    private String nickname;
    private PageBean page;
    private String portrait;
    private String update_time;

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentListBean> comment_list) {
        this.comment_list = comment_list;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Each reply keeps its own is_like and like_num, separate from the top-level ones, so changing
     * a reply never touches the parent's values.
     */
    public static class CommentListBean {

        private String contents;
        private String id;
        private String is_like;
        private String is_vip;
        private String like_num;
        private String nickname;
        private String portrait;
        private String to_user_nickname;
        /**
         * Raw text; which values occur and what they select is left to callers.
         */
        private String type;
        private String update_time;
        private String user_id;

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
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

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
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

        public String getTo_user_nickname() {
            return to_user_nickname;
        }

        public void setTo_user_nickname(String to_user_nickname) {
            this.to_user_nickname = to_user_nickname;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * One int, 0 until set; this is a different class from every other entity's PageBean despite
     * the same shape.
     */
    public static class PageBean {

        private int tp;

        public int getTp() {
            return tp;
        }

        public void setTp(int tp) {
            this.tp = tp;
        }
    }
}
