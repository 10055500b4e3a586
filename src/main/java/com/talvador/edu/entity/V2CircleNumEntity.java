/*
 * Holds four int counts for one reply; each defaults to 0 when unset and is read and written only
 * through its own getter and setter.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of circle_get_circle_prompt (V2CircleActivity, V2CircleMessageActivity:
 * data).
 */
public class V2CircleNumEntity {

    private int circle_count;
    private int like_count;
    private int reply_count;
    /**
     * Stored as given rather than summed from circle_count, like_count and reply_count, so setting
     * any of those leaves this value unchanged.
     */
    private int total_count;

    public int getCircle_count() {
        return circle_count;
    }

    public void setCircle_count(int circle_count) {
        this.circle_count = circle_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
