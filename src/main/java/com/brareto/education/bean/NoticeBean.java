/*
 * Maps a response with no code or msg envelope, where the three sections sit at the top level and
 * each stays null when its key is absent, so some sections can be present while others are
 * missing. Only the system notices come as a list; the user and activity notices are single
 * objects with their own names for the same roles, such as noticeTitle against title and
 * noticeTime against createTime.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * The message center from NoticeApi: latest user and activity notice and a page of system notices.
 */
public class NoticeBean {

    private UserNoticeBean userNotice;
    private ActivityNoticeBean activityNotice;
    private SysNoticePageBean sysNoticePage;

    public UserNoticeBean getUserNotice() {
        return userNotice;
    }

    public ActivityNoticeBean getActivityNotice() {
        return activityNotice;
    }

    public SysNoticePageBean getSysNoticePage() {
        return sysNoticePage;
    }

    public static class UserNoticeBean {

        private String noticeTitle;
        private String noticeContent;
        /**
         * Times are kept as the text the server sent; nothing here parses them.
         */
        private String noticeTime;

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public String getNoticeTime() {
            return noticeTime;
        }
    }

    public static class ActivityNoticeBean {

        private String title;
        private String content;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    public static class SysNoticePageBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String title;
            private String picUrl;
            /**
             * jumpType and valueType are plain ints, and jumpValue is always a String whatever the
             * two ints describe; RecommendBean's banners and themes carry the same trio.
             */
            private int jumpType;
            private int valueType;
            private String jumpValue;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public int getJumpType() {
                return jumpType;
            }

            public int getValueType() {
                return valueType;
            }

            public String getJumpValue() {
                return jumpValue;
            }
        }
    }
}
