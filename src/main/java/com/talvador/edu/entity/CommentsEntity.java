/*
 * Holds one record with its own ids, text, flags, counters and times, plus a list of nested
 * ReplyListBean records that carry a narrower set of the same kinds of fields. Both types are
 * plain holders: every field is a String except reply_list, and getters and setters only read and
 * assign. reply_count is stored on its own rather than computed from reply_list, so the two can
 * disagree unless whoever fills the object sets both.
 */
package com.talvador.edu.entity;

import java.util.List;

public class CommentsEntity {

    /**
     * Every field starts null, and the default constructor is the only one.
     */
    private String id;
    private String user_id;
    private String circle_id;
    private String contents;
    /**
     * to_user_id and reply_id are plain strings; nothing here checks that they refer to another
     * record.
     */
    private String to_user_id;
    private String reply_id;
    private String status;
    private String is_delete;
    /**
     * is_delete, is_ready, is_vip and is_like hold whatever text was set; nothing here turns them
     * into booleans.
     */
    private String is_ready;
    private String is_vip;
    private String like_num;
    private String is_like;
    private String nickname;
    private String portrait;
    /**
     * Example: after setReply_list with a three-element list, getReply_count still returns
     * whatever was last passed to setReply_count, or null if it was never set.
     */
    private String reply_count;
    private String create_time;
    private String update_time;
    private String create_time_text;
    private String update_time_text;
    /**
     * Stays null until setReply_list runs, so code reading it must handle null as well as an empty
     * list.
     */
    private List<ReplyListBean> reply_list;

    public String getCircle_id() {
        return circle_id;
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

    public String getIs_delete() {
        return is_delete;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getIs_ready() {
        return is_ready;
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

    public String getPortrait() {
        return portrait;
    }

    public String getReply_count() {
        return reply_count;
    }

    public String getReply_id() {
        return reply_id;
    }

    public List<ReplyListBean> getReply_list() {
        return reply_list;
    }

    public String getStatus() {
        return status;
    }

    public String getTo_user_id() {
        return to_user_id;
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

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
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

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public void setIs_ready(String is_ready) {
        this.is_ready = is_ready;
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

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    /**
     * Keeps the caller's list object, not a copy, so later additions to that list show up through
     * getReply_list.
     */
    public void setReply_list(List<ReplyListBean> reply_list) {
        this.reply_list = reply_list;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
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

    /**
     * Static nested, so new CommentsEntity.ReplyListBean() works without an outer instance. Unlike
     * the outer type it has no is_vip, is_like, portrait, reply_count, _text times or nested list,
     * so a reply cannot hold replies of its own.
     */
    public static class ReplyListBean {

        /**
         * All thirteen fields are Strings that start as null, including like_num, so a count must
         * be parsed by whoever reads it.
         */
        private String id;
        private String user_id;
        private String circle_id;
        private String contents;
        private String to_user_id;
        /**
         * Stored unchanged; nothing here links reply_id to the outer record's id or to another
         * ReplyListBean.
         */
        private String reply_id;
        private String status;
        private String is_delete;
        private String is_ready;
        private String like_num;
        private String nickname;
        private String create_time;
        private String update_time;

        public String getCircle_id() {
            return circle_id;
        }

        public String getContents() {
            return contents;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public String getIs_ready() {
            return is_ready;
        }

        public String getLike_num() {
            return like_num;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReply_id() {
            return reply_id;
        }

        public String getStatus() {
            return status;
        }

        public String getTo_user_id() {
            return to_user_id;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setCircle_id(String circle_id) {
            this.circle_id = circle_id;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public void setIs_ready(String is_ready) {
            this.is_ready = is_ready;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setReply_id(String reply_id) {
            this.reply_id = reply_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTo_user_id(String to_user_id) {
            this.to_user_id = to_user_id;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
