/*
 * Holds a paper report in three nested levels. The top level has totals and sharing text, datalist
 * holds groups by question type, and each group's paper_detail list holds one entry per question.
 * The six counters are ints and default to 0 when their key is absent, while grade, topic_num,
 * nums and qnums are Strings and stay null when absent. No method computes or cross-checks
 * anything, so a counter need not match the number of entries in the nested lists, and callers
 * that need both must compare them.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of paper_xin_get_user_paper_data (V3DoExerciseReportActivity: data).
 */
public class V3DoExerciseReportEntity {

    private String category_name;
    private String category_name1;
    /**
     * This is one of six int counters at this level, and the class keeps no relation among them.
     * For example, cuo_count 3 and dui_count 7 are never checked against topic_num.
     */
    private int cuo_count;
    /**
     * This is the outer list of groups. To reach a single question, walk datalist and then each
     * group's getPaper_detail(). Either level may be null and must be checked before iterating.
     */
    private List<DatalistBean> datalist;
    private int dui_count;
    /**
     * The key name grade appears again in each DatalistBean. The report-level value and each
     * group's value are separate fields, filled from different levels of the reply.
     */
    private String grade;
    private String paper_id;
    private String share_content;
    private String share_image;
    private String share_title;
    private String share_url;
    private String sub_time;
    private int tian_count;
    private int tian_da_count;
    private String time;
    private String title;
    /**
     * Held as a String although it holds a count. Turning it into an int needs Integer.parseInt,
     * which throws NumberFormatException on non-numeric text.
     */
    private String topic_num;
    private String user_paper_type;
    private int wei_count;
    private int yi_tian_score_count;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_name1() {
        return category_name1;
    }

    public void setCategory_name1(String category_name1) {
        this.category_name1 = category_name1;
    }

    public int getCuo_count() {
        return cuo_count;
    }

    public void setCuo_count(int cuo_count) {
        this.cuo_count = cuo_count;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    public int getDui_count() {
        return dui_count;
    }

    public void setDui_count(int dui_count) {
        this.dui_count = dui_count;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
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

    public String getSub_time() {
        return sub_time;
    }

    public void setSub_time(String sub_time) {
        this.sub_time = sub_time;
    }

    public int getTian_count() {
        return tian_count;
    }

    public void setTian_count(int tian_count) {
        this.tian_count = tian_count;
    }

    public int getTian_da_count() {
        return tian_da_count;
    }

    public void setTian_da_count(int tian_da_count) {
        this.tian_da_count = tian_da_count;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopic_num() {
        return topic_num;
    }

    public void setTopic_num(String topic_num) {
        this.topic_num = topic_num;
    }

    public String getUser_paper_type() {
        return user_paper_type;
    }

    public void setUser_paper_type(String user_paper_type) {
        this.user_paper_type = user_paper_type;
    }

    public int getWei_count() {
        return wei_count;
    }

    public void setWei_count(int wei_count) {
        this.wei_count = wei_count;
    }

    public int getYi_tian_score_count() {
        return yi_tian_score_count;
    }

    public void setYi_tian_score_count(int yi_tian_score_count) {
        this.yi_tian_score_count = yi_tian_score_count;
    }

    /**
     * One group of questions, with its own grade and nums strings, a question_type_name, and the
     * per-question entries in paper_detail.
     */
    public static class DatalistBean {

        private String grade;
        private String nums;
        private List<PaperDetailBean> paper_detail;
        private String question_type_name;

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getNums() {
            return nums;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public List<PaperDetailBean> getPaper_detail() {
            return paper_detail;
        }

        public void setPaper_detail(List<PaperDetailBean> paper_detail) {
            this.paper_detail = paper_detail;
        }

        public String getQuestion_type_name() {
            return question_type_name;
        }

        public void setQuestion_type_name(String question_type_name) {
            this.question_type_name = question_type_name;
        }

        /**
         * One question within a group, holding qnums, question_id and status, all Strings. Status
         * is kept as raw text, and no set of allowed values is enforced here.
         */
        public static class PaperDetailBean {

            private String qnums;
            private String question_id;
            private String status;

            public String getQnums() {
                return qnums;
            }

            public void setQnums(String qnums) {
                this.qnums = qnums;
            }

            public String getQuestion_id() {
                return question_id;
            }

            public void setQuestion_id(String question_id) {
                this.question_id = question_id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
