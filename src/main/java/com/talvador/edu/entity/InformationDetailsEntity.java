/*
 * Describes one article: its text fields, counters, share fields and a list of attachments, each
 * an AttachmentJsonListBean with work_name and work_url. Setters store values as given and getters
 * return them unchanged, so the class keeps no counters of its own and does not update praise_num
 * when is_praise changes. The counters differ in type: browse_num is a primitive int that reads 0
 * when unset, while comment_num and praise_num are strings that read null.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of news_get_news_data_v2 (InformationDetailsActivity: data).
 */
public class InformationDetailsEntity {

    /**
     * Returned by reference and null until set, so code that loops over it needs a null check; an
     * empty list means there are no attachments.
     */
    private List<AttachmentJsonListBean> attachment_json_list;
    /**
     * An int, so it can be incremented directly, whereas praise_num must be parsed (for example
     * "12" to 12), changed, and turned back into text.
     */
    private int browse_num;
    private String comment_num;
    private String create_time_text;
    /**
     * A flag kept as text. Changing it leaves praise_num as it was, so set both together.
     */
    private String is_praise;
    private String news_detail;
    private String praise_num;
    private String share_contents;
    private String share_img;
    private String share_title;
    private String share_url;
    private String title;

    public List<AttachmentJsonListBean> getAttachment_json_list() {
        return attachment_json_list;
    }

    public void setAttachment_json_list(List<AttachmentJsonListBean> attachment_json_list) {
        this.attachment_json_list = attachment_json_list;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public String getNews_detail() {
        return news_detail;
    }

    public void setNews_detail(String news_detail) {
        this.news_detail = news_detail;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public String getShare_contents() {
        return share_contents;
    }

    public void setShare_contents(String share_contents) {
        this.share_contents = share_contents;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * work_name and work_url are separate strings, and nothing pairs or checks them.
     */
    public static class AttachmentJsonListBean {

        private String work_name;
        private String work_url;

        public String getWork_name() {
            return work_name;
        }

        public void setWork_name(String work_name) {
            this.work_name = work_name;
        }

        public String getWork_url() {
            return work_url;
        }

        public void setWork_url(String work_url) {
            this.work_url = work_url;
        }
    }
}
