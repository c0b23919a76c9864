/*
 * Wraps a single comment under data: its author, content, time, counters, support flag and list of
 * replies. Unlike the reply types in CommentBean, each reply here also has an avatar, a creation
 * time and its own pointRadio. All fields are only read through getters, and absent values stay
 * null or 0.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * One comment with its replies from CommentsDetailApi, read by TheSecondaryCommentsActivity.
 */
public class CommentDetailBean {

    /**
     * Null when the source held no data, so getData() must be checked before any field is read.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int commentId;
        private String userId;
        private String nickName;
        private String headImg;
        private String content;
        private String createTime;
        private int pointRadio;
        /**
         * A count received with the comment; nothing in this class keeps it equal to replyList's
         * size.
         */
        private int replyNum;
        private int isSupport;
        /**
         * May be null when the source has no replies.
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

        public int getReplyNum() {
            return replyNum;
        }

        public int getIsSupport() {
            return isSupport;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        /**
         * Reply type scoped to this class and distinct from CommentBean's reply types, which lack
         * headImg, createTime and pointRadio.
         */
        public static class ReplyListBean {

            private int replyId;
            private String userId;
            private String nickName;
            private String headImg;
            private String content;
            private String createTime;
            private int pointRadio;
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
        }
    }
}
