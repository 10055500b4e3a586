/*
 * Holds one question from the mistake or collected-question detail replies. It keeps the stem, the
 * type, the given and right answers as Strings, and a list of solution beans. Two booleans, manage
 * and select, sit beside the parsed fields, start false and change only through their setters.
 * Nothing here compares answer with right_answer, so the caller must work out whether the question
 * was answered correctly.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of user_get_user_mistake_data, user_get_user_paper_collect_data
 * (WrongDetailsActivity: each item of data.datalist).
 */
public class WrongDetailsEntity {

    /**
     * answer and right_answer are independent Strings. Compare them with equals, not ==, because
     * == tests object identity.
     */
    private String answer;
    private String answer_type;
    private String grade;
    private String id;
    private String question_stem;
    private String question_type;
    private String question_type_name;
    private String right_answer;
    private List<SolutionBean> solution;
    /**
     * The two flags are plain fields with no link between them: setting manage to false does not
     * clear select.
     */
    private boolean manage;
    private boolean select;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer_type() {
        return answer_type;
    }

    public void setAnswer_type(String answer_type) {
        this.answer_type = answer_type;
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

    public String getQuestion_stem() {
        return question_stem;
    }

    public void setQuestion_stem(String question_stem) {
        this.question_stem = question_stem;
    }

    public String getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }

    public String getQuestion_type_name() {
        return question_type_name;
    }

    public void setQuestion_type_name(String question_type_name) {
        this.question_type_name = question_type_name;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }

    public List<SolutionBean> getSolution() {
        return solution;
    }

    public void setSolution(List<SolutionBean> solution) {
        this.solution = solution;
    }

    public boolean isManage() {
        return manage;
    }

    public void setManage(boolean manage) {
        this.manage = manage;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * One solution entry with options, status and title, all Strings. Status is kept as raw text.
     */
    public static class SolutionBean {

        private String options;
        private String status;
        private String title;

        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
