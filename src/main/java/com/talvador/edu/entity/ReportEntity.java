/*
 * Holds one paper result as a flat bean of ten fields, one of them a list of nested entries, each
 * read and written only through its own getter and setter. No method computes anything: every
 * value comes back exactly as it was last set, and any field never set reads as null.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of paper_get_user_paper_data (ReportActivity: data).
 */
public class ReportEntity {

    /**
     * accuracy, full_mark and topic_num are typed String, so any arithmetic on them needs a parse
     * by the caller, and Integer.parseInt throws NumberFormatException on null or non-numeric
     * text.
     */
    private String accuracy;
    private String answer;
    /**
     * The setter stores the caller's list reference and the getter hands back that same list, so a
     * change made through either side shows up in the bean.
     */
    private List<DatalistBean> datalist;
    private String full_mark;
    private String grade;
    private String paper_id;
    private String time;
    private String title;
    private String topic_num;
    private String type;

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    public String getFull_mark() {
        return full_mark;
    }

    public void setFull_mark(String full_mark) {
        this.full_mark = full_mark;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Carries one status string per entry. It is a separate type from the DatalistBean nested in
     * TestResultEntity, even though the simple name is the same.
     */
    public static class DatalistBean {

        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
