/*
 * Holds modules of lessons under data.content, with a code and msg at the top. Each ContentBean is
 * one module: a moduleType string and a list of ModuleLessonListBean. Each lesson entry carries
 * two independent sets of string fields, one prefixed lesson_ and one free_lesson_, plus an int
 * course_id and buyStatusFlag. Nothing here chooses between the two sets, so readers decide which
 * to show and must expect either to be null.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * Lesson modules from LessonNewApi, read by Fragment_Universityofpure and OnlineManagementActivity2.
 */
public class LessenBean {

    /**
     * code and msg are returned as received; the class neither checks them nor ties them to
     * whether data is present.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when absent; each element is one module.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {

            /**
             * A string, so any test against it is a string match, sensitive to case and exact
             * spelling.
             */
            private String moduleType;
            private List<ModuleLessonListBean> moduleLessonList;

            public String getModuleType() {
                return moduleType;
            }

            public List<ModuleLessonListBean> getModuleLessonList() {
                return moduleLessonList;
            }

            public static class ModuleLessonListBean {

                /**
                 * course_id is an int, while lesson_id and free_lesson_id are strings, so they
                 * cannot be compared without conversion.
                 */
                private int course_id;
                /**
                 * An int taken as received; this class gives its values no meaning.
                 */
                private int buyStatusFlag;
                private String lesson_id;
                private String lesson_name;
                private String lesson_desc;
                private String lesson_lesson_label;
                private String lesson_pic_url;
                private String lesson_professor_name;
                private String lesson_professor_title;
                /**
                 * The free_lesson_ fields mirror the lesson_ fields one for one, except that the
                 * picture is named preview_pic rather than pic_url.
                 */
                private String free_lesson_id;
                private String free_lesson_name;
                private String free_lesson_desc;
                private String free_lesson_lesson_label;
                private String free_lesson_preview_pic;
                private String free_lesson_professor_name;
                private String free_lesson_professor_title;

                public int getCourse_id() {
                    return course_id;
                }

                public int getBuyStatusFlag() {
                    return buyStatusFlag;
                }

                public String getLesson_id() {
                    return lesson_id;
                }

                public String getLesson_name() {
                    return lesson_name;
                }

                public String getLesson_desc() {
                    return lesson_desc;
                }

                public String getLesson_lesson_label() {
                    return lesson_lesson_label;
                }

                public String getLesson_pic_url() {
                    return lesson_pic_url;
                }

                public String getLesson_professor_name() {
                    return lesson_professor_name;
                }

                public String getLesson_professor_title() {
                    return lesson_professor_title;
                }

                public String getFree_lesson_id() {
                    return free_lesson_id;
                }

                public String getFree_lesson_name() {
                    return free_lesson_name;
                }

                public String getFree_lesson_desc() {
                    return free_lesson_desc;
                }

                public String getFree_lesson_lesson_label() {
                    return free_lesson_lesson_label;
                }

                public String getFree_lesson_preview_pic() {
                    return free_lesson_preview_pic;
                }

                public String getFree_lesson_professor_name() {
                    return free_lesson_professor_name;
                }

                public String getFree_lesson_professor_title() {
                    return free_lesson_professor_title;
                }
            }
        }
    }
}
