/*
 * Holds one circle item as a plain mutable record: every field is set through its setter and read
 * back unchanged by its getter, with no validation, parsing or derived values. Most counts and
 * flags are kept as Strings, while end_time and interval are ints, so unset Strings read as null
 * and unset ints read as 0. The two nested classes describe list elements: CommonListBean for
 * common_list and VoteListBean for vote_list. No field carries an annotation, so any by-name
 * parser must match these field names, and renaming one can silently leave it unset.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of circle_get_circle_list_v2 (V2CircleActivity, V2CircleOfficialActivity:
 * each item of data.datalist); user_get_my_circle (IssueActivity, V2MyCircleFragment: each item of
 * data.datalist); circle_get_circle_data_v2 (V2CircleDetailsActivity: data);
 * circle_create_circle_vote (V2CircleActivity, V2CircleDetailsActivity: data).
 */
public class V2CircleEntity {

    /**
     * Counts such as this one, comment_num, like_num, share_num and vote_count are Strings.
     * Callers must parse them before doing arithmetic, and a standard parse such as
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String browse_num;
    private String comment_num;
    /**
     * Null when the reply carries no such list. The getter hands back this same list object, so
     * adding to or clearing it changes the entity for every holder.
     */
    private List<CommonListBean> common_list;
    private String contents;
    /**
     * Plain Strings only; nothing here checks for duplicates or empty entries.
     */
    private List<String> course_label;
    private String course_name;
    private String course_pic_url;
    private String course_price;
    private String course_sold;
    private String course_title;
    private String create_time_text;
    /**
     * end_time and interval are the only int fields in this class, so an absent value reads as 0
     * rather than null and cannot be told apart from a real 0.
     */
    private int end_time;
    private String href_id;
    private String href_pic;
    private String href_url;
    /**
     * The identifier is held as a String; nothing here requires it to be non-null or unique.
     */
    private String id;
    private int interval;
    /**
     * The is_ flags (is_have, is_like, is_top, is_vip, is_focus) are Strings rather than booleans,
     * so any check on them is a string comparison and an absent flag is null, not false.
     */
    private String is_have;
    private String is_like;
    private String is_top;
    private String is_vip;
    /**
     * A String like the other counts. Setting it does not touch is_like, so whoever changes one
     * must keep the two in step.
     */
    private String like_num;
    /**
     * Kept apart from browse_num; neither is derived from the other.
     */
    private String news_browse_num;
    private String news_pic_url;
    private String news_title;
    private String nickname;
    private String pic_url;
    private String portrait;
    /**
     * Like every other field, it is stored as given; no setter trims, checks or rejects input.
     */
    private String refuse_contents;
    private String share_content;
    private String share_image;
    private String share_num;
    private String share_title;
    private String share_url;
    /**
     * Stored as raw text; its allowed values are not checked here.
     */
    private String status;
    private String times;
    private String title;
    private String type;
    private String user_id;
    /**
     * Not computed from vote_list. The two are set independently, so the count and the list size
     * can differ.
     */
    private String vote_count;
    /**
     * Same ownership as common_list: the stored list is returned as is, and a null from the reply
     * stays null.
     */
    private List<VoteListBean> vote_list;
    private String vote_title;
    private String is_focus;

    public String getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(String browse_num) {
        this.browse_num = browse_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public List<CommonListBean> getCommon_list() {
        return common_list;
    }

    public void setCommon_list(List<CommonListBean> common_list) {
        this.common_list = common_list;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public List<String> getCourse_label() {
        return course_label;
    }

    public void setCourse_label(List<String> course_label) {
        this.course_label = course_label;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCourse_pic_url() {
        return course_pic_url;
    }

    public void setCourse_pic_url(String course_pic_url) {
        this.course_pic_url = course_pic_url;
    }

    public String getCourse_price() {
        return course_price;
    }

    public void setCourse_price(String course_price) {
        this.course_price = course_price;
    }

    public String getCourse_sold() {
        return course_sold;
    }

    public void setCourse_sold(String course_sold) {
        this.course_sold = course_sold;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
    }

    public int getEnd_time() {
        return end_time;
    }

    /**
     * Takes an int, so a value outside the int range cannot be stored here.
     */
    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getHref_id() {
        return href_id;
    }

    public void setHref_id(String href_id) {
        this.href_id = href_id;
    }

    public String getHref_pic() {
        return href_pic;
    }

    public void setHref_pic(String href_pic) {
        this.href_pic = href_pic;
    }

    public String getHref_url() {
        return href_url;
    }

    public void setHref_url(String href_url) {
        this.href_url = href_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getIs_have() {
        return is_have;
    }

    public void setIs_have(String is_have) {
        this.is_have = is_have;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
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

    public String getNews_browse_num() {
        return news_browse_num;
    }

    public void setNews_browse_num(String news_browse_num) {
        this.news_browse_num = news_browse_num;
    }

    public String getNews_pic_url() {
        return news_pic_url;
    }

    public void setNews_pic_url(String news_pic_url) {
        this.news_pic_url = news_pic_url;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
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

    public String getRefuse_contents() {
        return refuse_contents;
    }

    public void setRefuse_contents(String refuse_contents) {
        this.refuse_contents = refuse_contents;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVote_count() {
        return vote_count;
    }

    public void setVote_count(String vote_count) {
        this.vote_count = vote_count;
    }

    public List<VoteListBean> getVote_list() {
        return vote_list;
    }

    /**
     * Replaces the reference outright; the previous list is neither merged nor copied.
     */
    public void setVote_list(List<VoteListBean> vote_list) {
        this.vote_list = vote_list;
    }

    public String getVote_title() {
        return vote_title;
    }

    public void setVote_title(String vote_title) {
        this.vote_title = vote_title;
    }

    public String getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(String is_focus) {
        this.is_focus = is_focus;
    }

    /**
     * Element type of common_list, holding only a text and a name per entry.
     */
    public static class CommonListBean {

        private String contents;
        private String nickname;

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * Element type of vote_list. Its is_have is its own field, separate from the outer is_have of
     * the circle.
     */
    public static class VoteListBean {

        private String id;
        private String is_have;
        private String name;
        /**
         * A String, so any percentage math on it needs parsing first.
         */
        private String vote_ratio;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_have() {
            return is_have;
        }

        public void setIs_have(String is_have) {
            this.is_have = is_have;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVote_ratio() {
            return vote_ratio;
        }

        public void setVote_ratio(String vote_ratio) {
            this.vote_ratio = vote_ratio;
        }
    }
}
