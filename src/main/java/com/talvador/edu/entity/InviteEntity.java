/*
 * Collects an invitation summary: counts kept as text, a list of per-invitee beans, a paging bean,
 * and strings for the picture, link, share title, share text and share image. Each member is a
 * plain field behind a getter and setter pair with no conversion, so count and count_integral stay
 * strings and a caller must parse them before doing arithmetic. Fields that are never set stay
 * null; the only int, inside PageBean, defaults to 0.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of user_get_invite_list (InviteActivity: data).
 */
public class InviteEntity {

    /**
     * Stored as a String, so "12" and "012" are different values here, and null means the field
     * was never set.
     */
    private String count;
    private String count_integral;
    /**
     * The getter returns the stored List itself, so changes made through it show up in this
     * entity.
     */
    private List<DatalistBean> datalist;
    private String invitation_pic;
    private String invitation_url;
    private PageBean page;
    private String share_content;
    private String share_img;
    private String share_title;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount_integral() {
        return count_integral;
    }

    public void setCount_integral(String count_integral) {
        this.count_integral = count_integral;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    public String getInvitation_pic() {
        return invitation_pic;
    }

    public void setInvitation_pic(String invitation_pic) {
        this.invitation_pic = invitation_pic;
    }

    public String getInvitation_url() {
        return invitation_url;
    }

    public void setInvitation_url(String invitation_url) {
        this.invitation_url = invitation_url;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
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

    /**
     * Each invitee entry keeps invitation_points as text rather than a number, next to the
     * nickname, portrait and create_time_text strings.
     */
    public static class DatalistBean {

        private String create_time_text;
        private String invitation_points;
        private String nickname;
        private String portrait;

        public String getCreate_time_text() {
            return create_time_text;
        }

        public void setCreate_time_text(String create_time_text) {
            this.create_time_text = create_time_text;
        }

        public String getInvitation_points() {
            return invitation_points;
        }

        public void setInvitation_points(String invitation_points) {
            this.invitation_points = invitation_points;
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
    }

    /**
     * Holds one int, 0 until set; it is a different class from the equally shaped PageBean types
     * in the other entities, so values of one cannot be assigned to another.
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
