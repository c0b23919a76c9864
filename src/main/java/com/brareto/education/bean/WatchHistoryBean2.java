/*
 * Read-only holder for a response with a status code, a message and a data object whose content
 * list has one entry per watched lesson. There are no setters or constructors, so every field
 * keeps its default (0, 0.0 or null) unless a JSON reader such as Gson fills it by field name.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * Watched free lessons for Fragment_ForHistoryfree.
 */
public class WatchHistoryBean2 {

    /**
     * Stays 0 when the response has no code key.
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
         * Null, not empty, when the response has no content key, so check it before iterating.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {

            private int id;
            private String video_id;
            private String freeLessonName;
            private String freeLessonPic;
            private String freeLessonProfessorName;
            private int number;
            private int count;
            /**
             * duration and watch_second are doubles, so fractional values in the response are
             * kept.
             */
            private double duration;
            private double watch_second;

            public int getId() {
                return id;
            }

            public String getVideo_id() {
                return video_id;
            }

            public String getFreeLessonName() {
                return freeLessonName;
            }

            public String getFreeLessonPic() {
                return freeLessonPic;
            }

            public String getFreeLessonProfessorName() {
                return freeLessonProfessorName;
            }

            public int getNumber() {
                return number;
            }

            public int getCount() {
                return count;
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
