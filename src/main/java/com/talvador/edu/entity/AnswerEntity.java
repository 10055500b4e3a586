/*
 * Holds the data object of an answer sheet: a long answer_time, an int count, text fields and the
 * datalist of DatalistBean rows, each with its own SolutionBean options. Gson fills all of it by
 * field name. Only the nested types implement Serializable, which the Bundle hand-off of the list
 * needs. The outer object itself cannot be put in a Bundle as a Serializable.
 */
package com.talvador.edu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the reply of paper_get_user_paper_list, user_get_mistake_exercise_list
 * (AnswerActivity: data; DatalistBean list also goes to AnswerCardActivity in a Bundle).
 */
public class AnswerEntity {

    /**
     * Read as a JSON number or numeric text. Any other text makes Gson throw, and ProgressObserver
     * reports that through onError. A missing key leaves 0.
     */
    private long answer_time;
    /**
     * Primitive, so an absent key gives 0 rather than null. A fractional value such as 3.5 fails
     * to parse as an int.
     */
    private int count;
    /**
     * Null when the reply has no datalist key, so check it before reading its size.
     */
    private List<DatalistBean> datalist;
    private String last_question_id;
    private String music_url;

    public long getAnswer_time() {
        return answer_time;
    }

    public void setAnswer_time(long answer_time) {
        this.answer_time = answer_time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    public String getLast_question_id() {
        return last_question_id;
    }

    public void setLast_question_id(String last_question_id) {
        this.last_question_id = last_question_id;
    }

    public String getMusic_url() {
        return music_url;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    /**
     * Serializable so that a List of these can be put in a Bundle. Every field type it holds must
     * be serializable too, which is why SolutionBean implements it as well.
     */
    public static class DatalistBean implements Serializable {

        private String analysis;
        private String analysiss_str;
        private String answer;
        private String answer_type;
        private String grade;
        /**
         * Kept as text, so a numeric id from the server arrives as its string form.
         */
        private String id;
        private String is_answer;
        private String question_stem;
        private String question_type;
        private String question_type_name;
        private String right_answer;
        /**
         * Gson makes an ArrayList for a List field, and an ArrayList is serializable. A list
         * passed to setSolution must be serializable too, or writing the Bundle fails.
         */
        private List<SolutionBean> solution;

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getAnalysiss_str() {
            return analysiss_str;
        }

        public void setAnalysiss_str(String analysiss_str) {
            this.analysiss_str = analysiss_str;
        }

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

        public String getIs_answer() {
            return is_answer;
        }

        public void setIs_answer(String is_answer) {
            this.is_answer = is_answer;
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

        /**
         * Without Serializable here, serializing the parent row would throw
         * NotSerializableException as soon as the Bundle is written.
         */
        public static class SolutionBean implements Serializable {

            /**
             * is_answer and is_user_checked are raw server text, so compare them as strings, not
             * as booleans.
             */
            private String is_answer;
            private String is_user_checked;
            private String options;
            private String title;

            public String getIs_answer() {
                return is_answer;
            }

            public void setIs_answer(String is_answer) {
                this.is_answer = is_answer;
            }

            public String getIs_user_checked() {
                return is_user_checked;
            }

            public void setIs_user_checked(String is_user_checked) {
                this.is_user_checked = is_user_checked;
            }

            public String getOptions() {
                return options;
            }

            public void setOptions(String options) {
                this.options = options;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
