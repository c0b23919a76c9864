/*
 * Maps a code, msg and data envelope to a list of watched entries. Each entry has its own int id
 * apart from courseId and lessonId. Its lesson fields use a lesson prefix, as in lessonPic, rather
 * than the snake_case names such as pic_url found in other lesson beans.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * Watched lessons for WatchHistoryActivity and Fragment_ForHistoryUnfree.
 */
public class WatchHistoryBean {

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

            private int id;
            private int courseId;
            private int lessonId;
            /**
             * video_id is a String, while the other ids here are ints.
             */
            private String video_id;
            private String lessonName;
            private String lessonPic;
            private String lessonProfessorName;
            private String lessonProfessorTitle;
            private int number;
            private double duration;
            /**
             * duration and watch_second are doubles, so fractional values survive. A missing
             * watch_second reads 0.0, the same as an explicit zero.
             */
            private double watch_second;

            public int getId() {
                return id;
            }

            public int getCourseId() {
                return courseId;
            }

            public int getLessonId() {
                return lessonId;
            }

            public String getVideo_id() {
                return video_id;
            }

            public String getLessonName() {
                return lessonName;
            }

            public String getLessonPic() {
                return lessonPic;
            }

            public String getLessonProfessorName() {
                return lessonProfessorName;
            }

            public String getLessonProfessorTitle() {
                return lessonProfessorTitle;
            }

            public int getNumber() {
                return number;
            }

            public double getDuration() {
                return duration;
            }

            public double getWatch_second() {
                return watch_second;
            }
        }
    }
}
