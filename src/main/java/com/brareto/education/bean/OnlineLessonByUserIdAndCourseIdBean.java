/*
 * Carries one course with its lessons: data holds course-wide values, namely the name, price and
 * two pictures, beside the content list, and each ContentBean is one lesson with its buy state for
 * the current user. Course values are read once from data and per-lesson values from each entry. A
 * null data leaves none of them readable.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * A course's lessons with the user's buy state, for OnlineManagementActivity.
 */
public class OnlineLessonByUserIdAndCourseIdBean {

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

        private String courseName;
        /**
         * This is a double, so a price like 19.9 is held only approximately, and text shown to
         * users needs rounding to two places.
         */
        private double coursePrice;
        private String buyCoursePic;
        private String courseOrderPic;
        private List<ContentBean> content;

        public String getCourseName() {
            return courseName;
        }

        public double getCoursePrice() {
            return coursePrice;
        }

        public String getBuyCoursePic() {
            return buyCoursePic;
        }

        public String getCourseOrderPic() {
            return courseOrderPic;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {

            private int lessonId;
            private String lessonName;
            private String lesson_desc;
            private String lesson_label;
            private String pic_url;
            private String professor_name;
            private String professor_title;
            /**
             * Buy state arrives twice, as text in buyStatus and as the int buyStatusFlag. This
             * class derives neither from the other, so each is read as sent.
             */
            private String buyStatus;
            private int buyStatusFlag;
            /**
             * courseBuyFlag is repeated on every lesson rather than held once on data.
             */
            private int courseBuyFlag;
            /**
             * Kept as the server's text and not parsed into a date here.
             */
            private String expirationTime;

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

            public int getCourseBuyFlag() {
                return courseBuyFlag;
            }

            public String getExpirationTime() {
                return expirationTime;
            }
        }
    }
}
