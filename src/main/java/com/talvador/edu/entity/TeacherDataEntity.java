package com.talvador.edu.entity;

/**
 * Parsed from the reply of banner_get_teacher_data (V2HomeFragment, V2TwoFragment, MineFragment,
 * InformationActivity, BookDetailsActivity, BookOrderFragment: data).
 */
public class TeacherDataEntity {

    private String category_name;
    private String contents;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }
}
