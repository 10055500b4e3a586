/*
 * Holds a user profile as one wide bean of thirty-three String fields and a list of StudyBean day
 * entries, each with a paired getter and setter and no other logic. Nothing is derived:
 * study_count, today_study, today_study_count and total_study are stored beside the study list
 * rather than computed from it. They can therefore disagree with it, and code that updates one
 * must update the others. Every unset field reads as null.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of user_get_data (MainActivity, MineFragment, PersonActivity,
 * BookOrderActivity, V3EnrollmentNumberActivity: data); user_do_login (PhoneLoginActivity,
 * BindingActivity: data); user_wx_login, paper_xin_do_login (LoginActivity: data).
 */
public class UserEntity {

    private String after_email;
    /**
     * after_service_rul is spelled as shown, and its accessor pair follows that spelling. Renaming
     * the field therefore means renaming getAfter_service_rul, setAfter_service_rul and every
     * caller of them.
     */
    private String after_service_rul;
    /**
     * app_user_id, id and unionid are three separate fields that nothing in this class ties
     * together. Code must read the one its call needs rather than treat them as interchangeable.
     */
    private String app_user_id;
    /**
     * balance and integral are text, so parse them before any arithmetic. Use BigDecimal for
     * balance if it holds fractional amounts, since new BigDecimal("0.10") keeps both decimal
     * places while Double turns it into 0.1.
     */
    private String balance;
    private String email;
    private String enrollment;
    private String examination;
    private String faq;
    private String gaokao_reg_no;
    private String grade;
    private String id;
    private String identity;
    private String integral;
    private String invitation_pic;
    /**
     * is_vip is typed String, so a check on it is a text comparison, and null for a user never
     * given a value must be handled as its own case.
     */
    private String is_vip;
    /**
     * kefu and kefu1 are two independent fields, and neither getter falls back to the other. An
     * unset kefu1 reads as null even when kefu is set.
     */
    private String kefu;
    private String kefu1;
    private String label;
    private String nickname;
    private String phone;
    private String portrait;
    private String ratify_card;
    private String score_inquiry;
    private String sex;
    private String source;
    /**
     * The study list is held by reference. Replacing it with setStudy does not touch study_count
     * or the other study totals, which keep their last set values.
     */
    private List<StudyBean> study;
    private String study_count;
    private String today_study;
    private String today_study_count;
    private String total_study;
    private String unionid;
    private String vip_content;
    private String vip_pic;
    private String vip_url;

    public String getAfter_email() {
        return after_email;
    }

    public void setAfter_email(String after_email) {
        this.after_email = after_email;
    }

    public String getAfter_service_rul() {
        return after_service_rul;
    }

    public void setAfter_service_rul(String after_service_rul) {
        this.after_service_rul = after_service_rul;
    }

    public String getApp_user_id() {
        return app_user_id;
    }

    public void setApp_user_id(String app_user_id) {
        this.app_user_id = app_user_id;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEnrollment() {
        return enrollment;
    }

    public void setEnrollment(String enrollment) {
        this.enrollment = enrollment;
    }

    public String getExamination() {
        return examination;
    }

    public void setExamination(String examination) {
        this.examination = examination;
    }

    public String getFaq() {
        return faq;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public String getGaokao_reg_no() {
        return gaokao_reg_no;
    }

    public void setGaokao_reg_no(String gaokao_reg_no) {
        this.gaokao_reg_no = gaokao_reg_no;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getInvitation_pic() {
        return invitation_pic;
    }

    public void setInvitation_pic(String invitation_pic) {
        this.invitation_pic = invitation_pic;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getKefu() {
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    public String getKefu1() {
        return kefu1;
    }

    public void setKefu1(String kefu1) {
        this.kefu1 = kefu1;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getRatify_card() {
        return ratify_card;
    }

    public void setRatify_card(String ratify_card) {
        this.ratify_card = ratify_card;
    }

    public String getScore_inquiry() {
        return score_inquiry;
    }

    public void setScore_inquiry(String score_inquiry) {
        this.score_inquiry = score_inquiry;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<StudyBean> getStudy() {
        return study;
    }

    public void setStudy(List<StudyBean> study) {
        this.study = study;
    }

    public String getStudy_count() {
        return study_count;
    }

    public void setStudy_count(String study_count) {
        this.study_count = study_count;
    }

    public String getToday_study() {
        return today_study;
    }

    public void setToday_study(String today_study) {
        this.today_study = today_study;
    }

    public String getToday_study_count() {
        return today_study_count;
    }

    public void setToday_study_count(String today_study_count) {
        this.today_study_count = today_study_count;
    }

    public String getTotal_study() {
        return total_study;
    }

    public void setTotal_study(String total_study) {
        this.total_study = total_study;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getVip_content() {
        return vip_content;
    }

    public void setVip_content(String vip_content) {
        this.vip_content = vip_content;
    }

    public String getVip_pic() {
        return vip_pic;
    }

    public void setVip_pic(String vip_pic) {
        this.vip_pic = vip_pic;
    }

    public String getVip_url() {
        return vip_url;
    }

    public void setVip_url(String vip_url) {
        this.vip_url = vip_url;
    }

    /**
     * Each entry pairs a day string with a float length that defaults to 0.0 when unset, so a
     * missing length and a real zero look the same. Float sums drift: adding 0.1f ten times gives
     * about 1.0000001 rather than exactly 1.
     */
    public static class StudyBean {

        private String day;
        private float length;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public float getLength() {
            return length;
        }

        public void setLength(float length) {
            this.length = length;
        }
    }
}
