package com.talvador.edu.entity;

/**
 * No request parses this: only ExamListAdapter / V3DoExerciseExamListAdapter, which nothing uses.
 */
public class V3PaperExaminationEntity {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
