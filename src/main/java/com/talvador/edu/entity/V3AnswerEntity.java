/*
 * Holds one answer sheet as plain mutable data. The outer object carries sheet-level values: a
 * time value, a count, a title, a music URL and a list of DatalistBean entries. Each entry may
 * hold a list of SolutionBean options and a list of SubListBean children, and each child has its
 * own nested SolutionBean type. Besides getters and setters, entries keep view state that this
 * file never reads itself: a bottom sheet status, a selection flag, playback state, position and
 * speed, and a selected child index. Both entry types also cache a processed copy of question_stem
 * on the first getPreprocessedQuestionStem call.
 */
package com.talvador.edu.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * There is no constructor logic, so every top-level field keeps Java's default of 0 or null until
 * a setter or an outside filler assigns it.
 */
public class V3AnswerEntity {
    /**
     * answer_time is a long here, but V3DoExerciseDetailsEntity stores its answer_time as a
     * String, so values moved between the two need converting.
     */
    private long answer_time;
    /**
     * count is set on its own, and nothing here keeps it equal to the size of datalist, so the two
     * can disagree.
     */
    private int count;
    /**
     * getDatalist returns this same list reference rather than a copy, so a caller's changes to it
     * show up in this entity; it is null until set.
     */
    private List<DatalistBean> datalist;
    private String last_question_id;
    private String music_url;
    private String title;
    private String user_paper_type;

    public long getAnswer_time() {
        return answer_time;
    }

    public int getCount() {
        return count;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public String getLast_question_id() {
        return last_question_id;
    }

    public String getMusic_url() {
        return music_url;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_paper_type() {
        return user_paper_type;
    }

    public void setAnswer_time(long answer_time) {
        this.answer_time = answer_time;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    public void setLast_question_id(String last_question_id) {
        this.last_question_id = last_question_id;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_paper_type(String user_paper_type) {
        this.user_paper_type = user_paper_type;
    }

    /**
     * One question entry in datalist. Fields without an initializer start as null or 0. score,
     * is_ok, question_type_sub_name, is_collect, video_url and video_face_url start as the empty
     * string, so their getters return "" rather than null unless a setter is passed null.
     */
    public static class DatalistBean {
        private String analysis;
        private String analysiss;
        private String analysiss_str;
        private String answer;
        private String answer_type;
        private String audio_url;
        /**
         * bottomSheet_status starts at 6, not 0, so getBottomSheet_status returns 6 for an entry
         * whose status was never set; setBottomSheet_status accepts any int without checking.
         */
        private int bottomSheet_status= 6;
        private String create_time_text;
        private String dian;
        private String grade;
        private String is_answer;
        private String ke_type;
        private String paper_error_id;
        private String paper_id;
        private String paper_name;
        private int qnums;
        private String question_id;
        private String question_stem;
        private String question_stems;
        private String question_type;
        private String question_type_id;
        private String question_type_name;
        private String right_answer;
        /**
         * This list holds DatalistBean.SolutionBean objects. That is a different class from
         * SubListBean.SolutionBean even though the fields match.
         */
        private List<SolutionBean> solution;
        /**
         * sub_list is null until set, and getSub_list returns the stored reference directly, with
         * no copy and no empty-list fallback.
         */
        private List<SubListBean> sub_list;
        private String user_paper_detail_id;
        private String score = "";
        private String is_ok = "";
        private String question_type_sub_name="";
        private String is_collect="";
        /**
         * This is the cache behind getPreprocessedQuestionStem. Null means it has not been
         * computed yet, or that question_stem was itself null when it was last tried.
         */
        private String preprocessedQuestionStem;
        private String video_url="";
        private String video_face_url="";
        /**
         * isSelect is a boolean here and starts false. SubListBean keeps a String of the same name
         * that starts as "", so code handling both kinds of entry must read the flag differently.
         */
        private boolean isSelect;

        /**
         * Playback starts at state 0, position 0 and speed 1.0f; the starting state 0 equals
         * STATE_IDLE below.
         */
        private int playbackState = 0;
        private long playbackPosition = 0;
        private float playbackSpeed = 1.0f;
        /**
         * selectedSubIndex starts at 0 and is stored exactly as given. Nothing in this class
         * checks it against any list size, so a reader must bound it before using it as an index.
         */
        private int selectedSubIndex = 0;



        /**
         * Returns html unchanged on every path: null or empty input returns early, and any other
         * text is returned as passed. Its result feeds the cache in getPreprocessedQuestionStem,
         * so any transformation added here would run once per entry, not on every read.
         */
        private String preprocessHtmlContent(String html) {
            if (TextUtils.isEmpty(html))
                return html;

            return html;
        }


        public String getAnalysis() {
            return analysis;
        }

        public String getAnalysiss() {
            return analysiss;
        }

        public String getAnalysiss_str() {
            return analysiss_str;
        }

        public String getAnswer() {
            return answer;
        }

        public String getAnswer_type() {
            return answer_type;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public int getBottomSheet_status() {
            return bottomSheet_status;
        }

        public String getCreate_time_text() {
            return create_time_text;
        }

        public String getDian() {
            return dian;
        }

        public String getGrade() {
            return grade;
        }

        public String getIs_answer() {
            return is_answer;
        }


        public String getIs_ok() {
            return is_ok;
        }

        public String getKe_type() {
            return ke_type;
        }

        public String getPaper_error_id() {
            return paper_error_id;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public String getPaper_name() {
            return paper_name;
        }


        /**
         * Computes the processed stem on the first call and reuses it afterwards. If question_stem
         * is null the cache stays null, so the work is retried on each call. Once a non-null value
         * is cached, setQuestion_stem no longer changes what this returns. Example: with the stem
         * set to "<p>A</p>", the first call caches "<p>A</p>"; a later setQuestion_stem("B")
         * leaves this still returning "<p>A</p>".
         */
        public String getPreprocessedQuestionStem() {
            if (preprocessedQuestionStem == null) {
                preprocessedQuestionStem = preprocessHtmlContent(question_stem);
            }
            return preprocessedQuestionStem;
        }


        public int getQnums() {
            return qnums;
        }

        public String getQuestion_id() {
            return question_id;
        }

        public String getQuestion_stem() {
            return question_stem;
        }

        public String getQuestion_stems() {
            return question_stems;
        }

        public String getQuestion_type() {
            return question_type;
        }

        public String getQuestion_type_id() {
            return question_type_id;
        }

        public String getQuestion_type_name() {
            return question_type_name;
        }

        public String getQuestion_type_sub_name() {
            return question_type_sub_name;
        }

        public String getRight_answer() {
            return right_answer;
        }

        public String getScore() {
            return score;
        }

        public List<SolutionBean> getSolution() {
            return solution;
        }

        public List<SubListBean> getSub_list() {
            return sub_list;
        }

        public String getUser_paper_detail_id() {
            return user_paper_detail_id;
        }

        public String getVideo_face_url() {
            return video_face_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public void setAnalysiss(String analysiss) {
            this.analysiss = analysiss;
        }

        public void setAnalysiss_str(String analysiss_str) {
            this.analysiss_str = analysiss_str;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setAnswer_type(String answer_type) {
            this.answer_type = answer_type;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public void setBottomSheet_status(int bottomSheet_status) {
            this.bottomSheet_status = bottomSheet_status;
        }

        public void setCreate_time_text(String create_time_text) {
            this.create_time_text = create_time_text;
        }

        public void setDian(String dian) {
            this.dian = dian;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setIs_answer(String is_answer) {
            this.is_answer = is_answer;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public void setIs_ok(String is_ok) {
            this.is_ok = is_ok;
        }

        public void setKe_type(String ke_type) {
            this.ke_type = ke_type;
        }

        public void setPaper_error_id(String paper_error_id) {
            this.paper_error_id = paper_error_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public void setPaper_name(String paper_name) {
            this.paper_name = paper_name;
        }

        public void setQnums(int qnums) {
            this.qnums = qnums;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        /**
         * This replaces only the raw stem and leaves any cached processed stem as it is.
         */
        public void setQuestion_stem(String question_stem) {
            this.question_stem = question_stem;
        }

        public void setQuestion_stems(String question_stems) {
            this.question_stems = question_stems;
        }

        public void setQuestion_type(String question_type) {
            this.question_type = question_type;
        }

        public void setQuestion_type_id(String question_type_id) {
            this.question_type_id = question_type_id;
        }

        public void setQuestion_type_name(String question_type_name) {
            this.question_type_name = question_type_name;
        }

        public void setQuestion_type_sub_name(String question_type_sub_name) {
            this.question_type_sub_name = question_type_sub_name;
        }

        public void setRight_answer(String right_answer) {
            this.right_answer = right_answer;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setSolution(List<SolutionBean> solution) {
            this.solution = solution;
        }

        public void setSub_list(List<SubListBean> sub_list) {
            this.sub_list = sub_list;
        }

        public void setUser_paper_detail_id(String user_paper_detail_id) {
            this.user_paper_detail_id = user_paper_detail_id;
        }

        public void setVideo_face_url(String video_face_url) {
            this.video_face_url = video_face_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }


        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        // 播放状态常量
        public static final int STATE_IDLE = 0;
        public static final int STATE_PLAYING = 1;
        public static final int STATE_PAUSED = 2;

        public int getPlaybackState() { return playbackState; }
        /**
         * Stores any int, not only the three STATE_ constants, so code that compares the state
         * against those constants only matches if callers pass one of them.
         */
        public void setPlaybackState(int state) { this.playbackState = state; }
        public long getPlaybackPosition() { return playbackPosition; }
        /**
         * Position is a long whose unit this class does not fix; it is kept exactly as passed,
         * with no lower or upper bound.
         */
        public void setPlaybackPosition(long position) { this.playbackPosition = position; }
        public float getPlaybackSpeed() { return playbackSpeed; }
        /**
         * Speed is stored as passed, with no clamping; 1.0f is only its starting value.
         */
        public void setPlaybackSpeed(float speed) { this.playbackSpeed = speed; }

        public int getSelectedSubIndex() {
            return selectedSubIndex;
        }

        public void setSelectedSubIndex(int index) {
            this.selectedSubIndex = index;
        }


        /**
         * Option record for a DatalistBean. All seven fields are Strings that start null and are
         * never parsed or defaulted here, so callers must null-check values such as is_answer and
         * is_user_checked before comparing them.
         */
        public static class SolutionBean {
            private String daan;
            private String dian;
            private String is_answer;
            private String is_user_checked;
            private String options;
            private String title;
            private String type;

            public String getDaan() {
                return daan;
            }

            public String getDian() {
                return dian;
            }

            public String getIs_answer() {
                return is_answer;
            }

            public String getIs_user_checked() {
                return is_user_checked;
            }

            public String getOptions() {
                return options;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public void setDaan(String daan) {
                this.daan = daan;
            }

            public void setDian(String dian) {
                this.dian = dian;
            }

            public void setIs_answer(String is_answer) {
                this.is_answer = is_answer;
            }

            public void setIs_user_checked(String is_user_checked) {
                this.is_user_checked = is_user_checked;
            }

            public void setOptions(String options) {
                this.options = options;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Child question under a DatalistBean, with most of the parent's fields. It has no
         * playback, bottom sheet, collect, paper name, create time or sub_list fields. Only
         * isSelect, is_ok and score start as "". The rest start null, including video_url and
         * video_face_url, which the parent starts as "".
         */
        public static class SubListBean {
            private String analysis;
            private String analysiss;
            private String analysiss_str;
            private String answer;
            private String answer_type;
            private String audio_url;
            private String dian;
            private String grade;
            /**
             * isSelect is text here rather than the parent's boolean, and it starts as "" rather
             * than false.
             */
            private String isSelect="";
            private String is_answer;
            private String is_ok="";
            private String ke_type;
            private String paper_error_id;
            private String paper_id;
            private int qnums;
            private String question_id;
            private String question_stem;
            private String question_stems;
            private String question_type;
            private String question_type_id;
            private String question_type_name;
            private String question_type_sub_name;
            private String right_answer;
            /**
             * Inside SubListBean the name SolutionBean resolves to the nested
             * SubListBean.SolutionBean, not the parent's class, because a member class declared
             * here shadows the outer one. A list from a DatalistBean therefore cannot be passed to
             * setSolution here.
             */
            private List<SolutionBean> solution;
            private String user_paper_detail_id;
            private String video_face_url;
            private String video_url;
            private String score = "";
            private String preprocessedQuestionStem;

            /**
             * Same pass-through as the parent's helper: html comes back as given on every path.
             */
            private String preprocessHtmlContent(String html) {
                if (TextUtils.isEmpty(html))
                    return html;

                return html;
            }

            public String getAnalysis() {
                return analysis;
            }

            public String getAnalysiss() {
                return analysiss;
            }

            public String getAnalysiss_str() {
                return analysiss_str;
            }

            public String getAnswer() {
                return answer;
            }

            public String getAnswer_type() {
                return answer_type;
            }

            public String getAudio_url() {
                return audio_url;
            }

            public String getDian() {
                return dian;
            }

            public String getGrade() {
                return grade;
            }

            public String getIsSelect() {
                return isSelect;
            }

            public String getIs_answer() {
                return is_answer;
            }

            public String getIs_ok() {
                return is_ok;
            }

            public String getKe_type() {
                return ke_type;
            }

            public String getPaper_error_id() {
                return paper_error_id;
            }

            public String getPaper_id() {
                return paper_id;
            }

            /**
             * Same lazy cache as the parent's version, with the same rules. A null stem is retried
             * on each call, and a cached value survives later setQuestion_stem calls.
             */
            public String getPreprocessedQuestionStem() {
                if (preprocessedQuestionStem == null) {
                    preprocessedQuestionStem = preprocessHtmlContent(question_stem);
                }
                return preprocessedQuestionStem;
            }

            public int getQnums() {
                return qnums;
            }

            public String getQuestion_id() {
                return question_id;
            }

            public String getQuestion_stem() {
                return question_stem;
            }

            public String getQuestion_stems() {
                return question_stems;
            }

            public String getQuestion_type() {
                return question_type;
            }

            public String getQuestion_type_id() {
                return question_type_id;
            }

            public String getQuestion_type_name() {
                return question_type_name;
            }

            public String getQuestion_type_sub_name() {
                return question_type_sub_name;
            }

            public String getRight_answer() {
                return right_answer;
            }

            public String getScore() {
                return score;
            }

            public List<SolutionBean> getSolution() {
                return solution;
            }

            public String getUser_paper_detail_id() {
                return user_paper_detail_id;
            }

            public String getVideo_face_url() {
                return video_face_url;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }

            public void setAnalysiss(String analysiss) {
                this.analysiss = analysiss;
            }

            public void setAnalysiss_str(String analysiss_str) {
                this.analysiss_str = analysiss_str;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setAnswer_type(String answer_type) {
                this.answer_type = answer_type;
            }

            public void setAudio_url(String audio_url) {
                this.audio_url = audio_url;
            }

            public void setDian(String dian) {
                this.dian = dian;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public void setIsSelect(String isSelect) {
                this.isSelect = isSelect;
            }

            public void setIs_answer(String is_answer) {
                this.is_answer = is_answer;
            }

            public void setIs_ok(String is_ok) {
                this.is_ok = is_ok;
            }

            public void setKe_type(String ke_type) {
                this.ke_type = ke_type;
            }

            public void setPaper_error_id(String paper_error_id) {
                this.paper_error_id = paper_error_id;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public void setQnums(int qnums) {
                this.qnums = qnums;
            }

            public void setQuestion_id(String question_id) {
                this.question_id = question_id;
            }

            public void setQuestion_stem(String question_stem) {
                this.question_stem = question_stem;
            }

            public void setQuestion_stems(String question_stems) {
                this.question_stems = question_stems;
            }

            public void setQuestion_type(String question_type) {
                this.question_type = question_type;
            }

            public void setQuestion_type_id(String question_type_id) {
                this.question_type_id = question_type_id;
            }

            public void setQuestion_type_name(String question_type_name) {
                this.question_type_name = question_type_name;
            }

            public void setQuestion_type_sub_name(String question_type_sub_name) {
                this.question_type_sub_name = question_type_sub_name;
            }

            public void setRight_answer(String right_answer) {
                this.right_answer = right_answer;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setSolution(List<SolutionBean> solution) {
                this.solution = solution;
            }

            public void setUser_paper_detail_id(String user_paper_detail_id) {
                this.user_paper_detail_id = user_paper_detail_id;
            }

            public void setVideo_face_url(String video_face_url) {
                this.video_face_url = video_face_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            /**
             * Field-for-field twin of DatalistBean.SolutionBean, but a separate class, so moving
             * values between parent and child option lists means copying them field by field.
             */
            public static class SolutionBean {
                private String daan;
                private String dian;
                private String is_answer;
                private String is_user_checked;
                private String options;
                private String title;
                private String type;

                public String getDaan() {
                    return daan;
                }

                public String getDian() {
                    return dian;
                }

                public String getIs_answer() {
                    return is_answer;
                }

                public String getIs_user_checked() {
                    return is_user_checked;
                }

                public String getOptions() {
                    return options;
                }

                public String getTitle() {
                    return title;
                }

                public String getType() {
                    return type;
                }

                public void setDaan(String daan) {
                    this.daan = daan;
                }

                public void setDian(String dian) {
                    this.dian = dian;
                }

                public void setIs_answer(String is_answer) {
                    this.is_answer = is_answer;
                }

                public void setIs_user_checked(String is_user_checked) {
                    this.is_user_checked = is_user_checked;
                }

                public void setOptions(String options) {
                    this.options = options;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
