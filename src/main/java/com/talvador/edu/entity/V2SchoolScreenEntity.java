/*
 * Holds the four filter lists of the school screen reply, each a list of small beans with a
 * category_name and an id. The outer object only stores and returns the list references. A getter
 * hands back the same list the setter received, so a caller that edits it changes what every later
 * caller sees. A list whose key is absent stays null rather than empty, so readers need a null
 * check before iterating.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of school_get_school_screen_list (V2SchoolTabFragment,
 * V2SearchSchoolActivity: data).
 */
public class V2SchoolScreenEntity {

    /**
     * Each element carries a category_name and an id. The same two String fields repeat in all
     * four bean types below.
     */
    private List<CategoryListBean> category_list;
    private List<EducationalLevelListBean> educational_level_list;
    private List<ExaminationTypeListBean> examination_type_list;
    private List<SchoolPositionListBean> school_position_list;

    public List<CategoryListBean> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<CategoryListBean> category_list) {
        this.category_list = category_list;
    }

    public List<EducationalLevelListBean> getEducational_level_list() {
        return educational_level_list;
    }

    public void setEducational_level_list(List<EducationalLevelListBean> educational_level_list) {
        this.educational_level_list = educational_level_list;
    }

    public List<ExaminationTypeListBean> getExamination_type_list() {
        return examination_type_list;
    }

    public void setExamination_type_list(List<ExaminationTypeListBean> examination_type_list) {
        this.examination_type_list = examination_type_list;
    }

    public List<SchoolPositionListBean> getSchool_position_list() {
        return school_position_list;
    }

    public void setSchool_position_list(List<SchoolPositionListBean> school_position_list) {
        this.school_position_list = school_position_list;
    }

    /**
     * All four nested bean types declare the same two String fields, yet they are separate
     * classes. A List<CategoryListBean> cannot be passed where a List<EducationalLevelListBean> is
     * expected, so code shared across the lists must copy or map the fields.
     */
    public static class CategoryListBean {

        private String category_name;
        private String id;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Its text field is also called category_name, so inside each element it is filled from that
     * key, not from a key named after the educational level.
     */
    public static class EducationalLevelListBean {

        private String category_name;
        private String id;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class ExaminationTypeListBean {

        private String category_name;
        private String id;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class SchoolPositionListBean {

        private String category_name;
        private String id;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
