/*
 * Holds one page of comments as nested static classes: page, then its list, then each comment with
 * its replies. Every field is private with a getter and no setter, so no method here changes a
 * page once its fields are filled.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * One page of comments from CommentByPageApi, read by AllCommentsActivity.
 */
public class AllCommentBean {

    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * commentId is an int while userId is a String, so comments compare by == and users by
             * equals.
             */
            private int commentId;
            private String userId;
            private String nickName;
            private String headImg;
            private String content;
            private String createTime;
            private int pointRadio;
            /**
             * isSupport is an int rather than a boolean; replies carry the same kind of int field.
             */
            private int isSupport;
            /**
             * Replies are nested inside each comment, so showing a thread needs no second lookup
             * by id.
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

            public static class ReplyListBean {

                /**
                 * A reply holds a commentId as well as its own replyId; both are ints, unlike
                 * userId, which is a String.
                 */
                private int commentId;
                private int replyId;
                private String userId;
                private String nickName;
                private String content;
                private int isSupport;

                public int getCommentId() {
                    return commentId;
                }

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
}
