/*
 * Holds a list of days; each DataBean has a date string, an int flag and that day's study records,
 * each with id, commodityId, objectType, title, subtitle and image URL. flag is the only field
 * with a setter, so it is the one value callers can change after decoding.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * Study records from AppStudyRecordListApi, grouped by date, read by LearningRecordFragment.
 */
public class LearningBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as the string received; nothing here parses or orders it.
         */
        private String date;
        private int flag;
        private List<StudyRecordListBean> studyRecordList;

        public String getDate() {
            return date;
        }

        public int getFlag() {
            return flag;
        }

        /**
         * Overwrites the received value in place; since getData() returns the held list, every
         * later reader of the same bean sees the change.
         */
        public void setFlag(int flag) {
            this.flag = flag;
        }

        public List<StudyRecordListBean> getStudyRecordList() {
            return studyRecordList;
        }

        public static class StudyRecordListBean {

            private int id;
            private String commodityId;
            private int objectType;
            private String title;
            private String subtitle;
            private String imgUrl;

            public int getId() {
                return id;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public int getObjectType() {
                return objectType;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
