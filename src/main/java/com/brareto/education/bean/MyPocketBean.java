/*
 * Holds code and msg at the top and the entries under data.content. Each ContentBean has its own
 * id plus an int courseId and lessonId, a string video_id, and the lesson's name, picture and
 * professor name. Fields are read-only and stay null or 0 when absent.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * Collected lessons for Fragment_MyPocketForUnfree.
 */
public class MyPocketBean {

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
            /**
             * lessonId is an int here, while LessenBean keeps lesson ids as strings, so matching
             * the two needs a conversion.
             */
            private int lessonId;
            private String video_id;
            private String lessonName;
            private String lessonPic;
            private String lessonProfessorName;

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
        }
    }
}
