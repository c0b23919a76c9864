/*
 * Holds a parsed response in three layers: an envelope of code, msg and data, then the
 * data.content list, then one ContentBean per lesson. No setters or constructors exist, so values
 * arrive only through reflective parsing keyed by these field names. A key missing from the
 * response leaves an int at 0 and a String or List null.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * Collected free lessons for Fragment_MyPocketForFree.
 */
public class MyPocketBean2 {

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
            /**
             * video_id is a String kept apart from the int id, so the two are separate identifiers
             * rather than two forms of one value.
             */
            private String video_id;
            private String freeLessonName;
            private String freeLessonPic;
            private String freeLessonProfessorName;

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
        }
    }
}
