/*
 * Carries message counts with their display texts and link paths, as read from key/value data.
 * Counts are int, so an unset one reads 0, while texts and paths are Strings that stay null until
 * set. Plain getters and setters store values without checks.
 */
package com.talvador.edu.entity;

public class MessageEntity {

    /**
     * kefu :
     * like_count : 2
     * like_str : 0赞
     * message_count : 0
     * news_comment_count : 1
     * order_count : 0
     * order_url : user/OrderList
     * reply_count : 0
     * reply_str : 0评论
     * service_count : 0
     * system_count : 47
     * system_url : user/MessageSystem
     */

    private String kefu;
    /**
     * Being a primitive, this can't tell a zero count from one that was never set.
     */
    private int like_count;
    /**
     * Stored separately from like_count and never computed from it; in the sample the text starts
     * with 0 while the count is 2.
     */
    private String like_str;
    private int message_count;
    private int news_comment_count;
    private int order_count;
    /**
     * The sample holds a relative path with no leading slash, so callers joining it to a base must
     * supply the separator.
     */
    private String order_url;
    private int reply_count;
    /**
     * Like like_str, an independent display text not derived from reply_count.
     */
    private String reply_str;
    private int service_count;
    /**
     * An int, so any value passed in is stored as is, including negatives.
     */
    private int system_count;
    private String system_url;

    public String getKefu() {
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public String getLike_str() {
        return like_str;
    }

    public void setLike_str(String like_str) {
        this.like_str = like_str;
    }

    public int getMessage_count() {
        return message_count;
    }

    public void setMessage_count(int message_count) {
        this.message_count = message_count;
    }

    public int getNews_comment_count() {
        return news_comment_count;
    }

    public void setNews_comment_count(int news_comment_count) {
        this.news_comment_count = news_comment_count;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public String getOrder_url() {
        return order_url;
    }

    public void setOrder_url(String order_url) {
        this.order_url = order_url;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public String getReply_str() {
        return reply_str;
    }

    public void setReply_str(String reply_str) {
        this.reply_str = reply_str;
    }

    public int getService_count() {
        return service_count;
    }

    public void setService_count(int service_count) {
        this.service_count = service_count;
    }

    public int getSystem_count() {
        return system_count;
    }

    public void setSystem_count(int system_count) {
        this.system_count = system_count;
    }

    public String getSystem_url() {
        return system_url;
    }

    public void setSystem_url(String system_url) {
        this.system_url = system_url;
    }
}
