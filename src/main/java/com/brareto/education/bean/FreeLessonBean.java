package com.brareto.education.bean;

import java.util.List;

/**
 * Free lessons shown by FreeLessionListAdapter.
 */
public class FreeLessonBean {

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
