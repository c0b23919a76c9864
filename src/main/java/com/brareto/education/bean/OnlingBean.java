/*
 * Maps a code, msg and data envelope to a list of lessons, each carrying both courseId and
 * lessonId. The entry fields are a subset of SelectionLessonBean's ContentBean and use the same
 * names, but the two are separate types and can't be swapped. Missing keys leave ints at 0 and
 * Strings null.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * The user's lessons for Fragment_Submittedtocourse.
 */
public class OnlingBean {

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

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {

            private int courseId;
            private int lessonId;
            private String lessonName;
            private String pic_url;
            private String professor_name;
            /**
             * buyStatusFlag comes without the buyStatus text that other lesson beans carry.
             */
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

            public String getPic_url() {
                return pic_url;
            }

            public String getProfessor_name() {
                return professor_name;
            }

            public int getBuyStatusFlag() {
                return buyStatusFlag;
            }
        }
    }
}
