/*
 * Carries two comment lists side by side, hot and recent, plus a top-level code. HotListBean and
 * RecentListBean have the same fields but are separate types, each with its own nested
 * ReplyListBean, so code that handles both lists must be written for each type or convert between
 * them. Every field is read-only here, and any list the source leaves out stays null.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * Hot and recent comments from RecentHotCommentsApi, read by CommentFragment.
 */
public class CommentBean {

    /**
     * Returned as received; this class never checks it.
     */
    private int code;
    private List<HotListBean> hotList;
    private List<RecentListBean> recentList;

    public int getCode() {
        return code;
    }

    public List<HotListBean> getHotList() {
        return hotList;
    }

    public List<RecentListBean> getRecentList() {
        return recentList;
    }

    /**
     * A comment in the hot list; its replies carry an id, author, content and support flag but no
     * avatar or time, unlike CommentDetailBean's replies.
     */
    public static class HotListBean {

        private int commentId;
        private String userId;
        private String nickName;
        private String headImg;
        private String content;
        private String createTime;
        /**
         * Stored as the int received, with no range check.
         */
        private int pointRadio;
        private int isSupport;
        /**
         * Replies nested under this comment; null when absent, so check before sizing or
         * iterating.
         */
        private List<ReplyListBean> replyList;

        public int getCommentId() {
            return commentId;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getPointRadio() {
            return pointRadio;
        }

        public int getIsSupport() {
            return isSupport;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        /**
         * Declared inside HotListBean, so it is a different type from RecentListBean.ReplyListBean
         * even though the fields match.
         */
        public static class ReplyListBean {

            private int replyId;
            private String userId;
            private String nickName;
            private String content;
            private int isSupport;

            public int getReplyId() {
                return replyId;
            }

            public String getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getContent() {
                return content;
            }

            public int getIsSupport() {
                return isSupport;
            }
        }
    }

    /**
     * Same fields as HotListBean but a distinct type: a RecentListBean cannot be stored in a
     * HotListBean list or passed where one is expected.
     */
    public static class RecentListBean {

        private int commentId;
        private String userId;
        private String nickName;
        private String headImg;
        private String content;
        private String createTime;
        private int pointRadio;
        private int isSupport;
        private List<ReplyListBean> replyList;

        public int getCommentId() {
            return commentId;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getPointRadio() {
            return pointRadio;
        }

        public int getIsSupport() {
            return isSupport;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        /**
         * Same fields as the hot list's reply type; the two are not interchangeable.
         */
        public static class ReplyListBean {

            private int replyId;
            private String userId;
            private String nickName;
            private String content;
            private int isSupport;

            public int getReplyId() {
                return replyId;
            }

            public String getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getContent() {
                return content;
            }

            public int getIsSupport() {
                return isSupport;
            }
        }
    }
}
