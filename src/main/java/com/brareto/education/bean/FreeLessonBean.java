/*
 * Only the innermost ContentBean carries data: six strings for a lesson's name, description,
 * label, picture and professor. The outer class and DataBean declare no fields, so they only scope
 * the nested types and cannot hold a decoded list themselves.
 */
package com.brareto.education.bean;

/**
 * Free lessons from FreeLessonApi's data.content, read by FreemoreActivity and shown by
 * FreeLessionListAdapter.
 */
public class FreeLessonBean {

    public static class DataBean {

        public static class ContentBean {

            /**
             * All six fields are strings and stay null when absent.
             */
            private String name;
            private String lesson_desc;
            private String lesson_label;
            private String lesson_pic;
            private String professor_name;
            private String professor_title;

            public String getName() {
                return name;
            }

            public String getLesson_desc() {
                return lesson_desc;
            }

            public String getLesson_label() {
                return lesson_label;
            }

            public String getLesson_pic() {
                return lesson_pic;
            }

            public String getProfessor_name() {
                return professor_name;
            }

            public String getProfessor_title() {
                return professor_title;
            }
        }
    }
}
