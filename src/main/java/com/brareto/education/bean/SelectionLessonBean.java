/*
 * Maps data.content to lessons with no code or msg envelope; a missing data or content key leaves
 * it null. Each entry carries courseId and lessonId with the display texts, picture and buy state.
 * These use the same field names as OnlineLessonByUserIdAndCourseIdBean's lessons, minus
 * courseBuyFlag and expirationTime, so code for either reads through the same getter names but not
 * the same type.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * Selected lessons shown by HomeListAdapter in Fragment_Universityofpure.
 */
public class SelectionLessonBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {

            private int courseId;
            private int lessonId;
            private String lessonName;
            private String lesson_desc;
            private String lesson_label;
            private String pic_url;
            private String professor_name;
            private String professor_title;
            /**
             * The buyStatus text and the buyStatusFlag int arrive side by side; neither is
             * computed from the other here.
             */
            private String buyStatus;
            private int buyStatusFlag;

            public int getCourseId() {
                return courseId;
            }

            public int getLessonId() {
                return lessonId;
            }

            public String getLessonName() {
                return lessonName;
            }

            public String getLesson_desc() {
                return lesson_desc;
            }

            public String getLesson_label() {
                return lesson_label;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getProfessor_name() {
                return professor_name;
            }

            public String getProfessor_title() {
                return professor_title;
            }

            public String getBuyStatus() {
                return buyStatus;
            }

            public int getBuyStatusFlag() {
                return buyStatusFlag;
            }
        }
    }
}
