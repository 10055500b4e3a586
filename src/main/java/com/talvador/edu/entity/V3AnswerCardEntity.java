/*
 * Groups answer-card items by question type: each instance holds a type id and name plus a list of
 * DatalistBean items. Both classes implement Serializable, so a list of them can pass through Java
 * serialization when every list it holds is serializable too. AnswerCardTempEntity.sCardList keeps
 * such a list in a static field for shared use.
 */
package com.talvador.edu.entity;

import java.io.Serializable;
import java.util.List;

public class V3AnswerCardEntity implements Serializable {


    /**
     * question_type_id : 1
     * question_type_name : 选择题
     * datalist : [{"qnums":"2","index":"6","sub_index":"2","question_type_id":"1","question_type_name":"选择题","right_answer":"123","answer":"12"},{"qnums":"2","index":"6","sub_index":"2","question_type_id":"1","question_type_name":"选择题","right_answer":"123","answer":"12"}]
     */

    private String question_type_id;
    private String question_type_name;
    /**
     * Null until setDatalist runs; the getter hands back this same list, not a copy.
     */
    private List<DatalistBean> datalist;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public String getQuestion_type_id() {
        return question_type_id;
    }

    public String getQuestion_type_name() {
        return question_type_name;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    public void setQuestion_type_id(String question_type_id) {
        this.question_type_id = question_type_id;
    }

    public void setQuestion_type_name(String question_type_name) {
        this.question_type_name = question_type_name;
    }

    /**
     * Static and Serializable; it declares only the eleven-argument constructor, so the compiler
     * adds no no-argument one and every construction must supply all values.
     */
    public static class DatalistBean implements Serializable {
        /**
         * qnums : 2
         * is_collect : 0
         * index : 6
         * sub_index : 2
         * question_type_id : 1
         * question_type_name : 选择题
         * right_answer : 123
         * answer : 12
         * is_answer : 1
         * is_ok : 1
         * is_more : false
         */
        private String qnums = "";
        /**
         * The empty-string initializers on qnums and is_collect never survive construction: the
         * only constructor overwrites both, so a null argument leaves null.
         */
        private String is_collect = "";
        /**
         * Unlike the String fields, index and sub_index are ints, so the sample's "6" and "2" must
         * be converted before they reach the constructor.
         */
        private int index;
        private int sub_index;
        /**
         * Repeated per item and not tied to the enclosing group's question_type_id; the two can
         * differ if set independently.
         */
        private String question_type_id;
        private String question_type_name;
        private String right_answer;
        private String is_answer;
        private String answer;
        /**
         * Stored as passed; nothing here compares answer with right_answer to produce it.
         */
        private String is_ok;

        public DatalistBean(String qnums, String is_collect, int index, int sub_index,
                            String question_type_id, String question_type_name,
                            String right_answer, String is_answer,
                            String answer, String is_ok, boolean is_more) {
            this.qnums = qnums;
            this.is_collect = is_collect;
            this.index = index;
            this.sub_index = sub_index;
            this.question_type_id = question_type_id;
            this.question_type_name = question_type_name;
            this.right_answer = right_answer;
            this.is_answer = is_answer;
            this.answer = answer;
            this.is_ok = is_ok;
            this.is_more = is_more;
        }

        public String getIs_ok() {
            return is_ok;
        }

        public String getAnswer() {
            return answer;
        }

        public boolean isIs_more() {
            return is_more;
        }

        /**
         * Declared below its getter, which Java allows; it has no initializer, so it holds exactly
         * what the constructor or setIs_more gives.
         */
        private boolean is_more;

        public String getIs_collect() {
            return is_collect;
        }

        public int getSub_index() {
            return sub_index;
        }

        public String getIs_answer() {
            return is_answer;
        }

        public int getIndex() {
            return index;
        }

        public String getQnums() {
            return qnums;
        }

        public String getQuestion_type_id() {
            return question_type_id;
        }

        public String getQuestion_type_name() {
            return question_type_name;
        }

        public String getRight_answer() {
            return right_answer;
        }

        /**
         * Only replaces answer; is_answer and is_ok keep their old values until their own setters
         * run.
         */
        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setIs_answer(String is_answer) {
            this.is_answer = is_answer;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public void setIs_more(boolean is_more) {
            this.is_more = is_more;
        }

        public void setIs_ok(String is_ok) {
            this.is_ok = is_ok;
        }

        public void setQnums(String qnums) {
            this.qnums = qnums;
        }

        public void setQuestion_type_id(String question_type_id) {
            this.question_type_id = question_type_id;
        }

        public void setQuestion_type_name(String question_type_name) {
            this.question_type_name = question_type_name;
        }

        public void setRight_answer(String right_answer) {
            this.right_answer = right_answer;
        }

        /**
         * Plain assignment with no range check, so negative values are stored as given.
         */
        public void setSub_index(int sub_index) {
            this.sub_index = sub_index;
        }
    }
}
