/*
 * Holds one entry from the mistake or collected list replies: a count, a creation-time text, an id
 * and a title, all as Strings.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of user_get_user_mistake_list, user_get_user_paper_collect_list
 * (WrongQuestionActivity/WrongQuestionFragment, WrongCollectFragment, V2TopicCollectActivity: each
 * item of data.datalist).
 */
public class WrongQuestionEntity {

    /**
     * A String, not an int, so summing counts needs Integer.parseInt, which throws
     * NumberFormatException on non-numeric text.
     */
    private String count;
    private String create_time_text;
    private String id;
    private String title;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
