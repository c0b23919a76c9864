/*
 * Groups one article's detail: a DiscoverBean with its title, time and counters, a list of
 * lessons, a list of books, and a top-level discoverPointFlag. LessonListBean and BookListBean
 * share the same six fields but are separate types. Every field is read-only, and lists missing
 * from the source stay null rather than empty.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * A discover article with its lessons and books, from DiscoverInfoByIdApi.
 */
public class FaxianDetailsBean {

    /**
     * Held at the top level, apart from DiscoverBean's own pointRadio, and returned as the int
     * received.
     */
    private int discoverPointFlag;
    private DiscoverBean discover;
    private List<LessonListBean> lessonList;
    private List<BookListBean> bookList;

    public int getDiscoverPointFlag() {
        return discoverPointFlag;
    }

    public DiscoverBean getDiscover() {
        return discover;
    }

    public List<LessonListBean> getLessonList() {
        return lessonList;
    }

    public List<BookListBean> getBookList() {
        return bookList;
    }

    /**
     * Counters here are ints received with the article; this class does not compute or update
     * them.
     */
    public static class DiscoverBean {

        private String title;
        private String createTime;
        private int browseCount;
        private int commentCount;
        private int pointRadio;

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getPointRadio() {
            return pointRadio;
        }
    }

    /**
     * Same shape as BookListBean and as the page entries elsewhere in this package, but none of
     * them share a supertype, so one method cannot take them all without conversion.
     */
    public static class LessonListBean {

        private int id;
        private String commodityId;
        private String title;
        private String subtitle;
        private String imgUrl;
        /**
         * amount is a double taken as received; nothing here formats or rounds it.
         */
        private double amount;

        public int getId() {
            return id;
        }

        public String getCommodityId() {
            return commodityId;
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

        public double getAmount() {
            return amount;
        }
    }

    public static class BookListBean {

        private int id;
        private String commodityId;
        private String title;
        private String subtitle;
        private String imgUrl;
        private double amount;

        public int getId() {
            return id;
        }

        public String getCommodityId() {
            return commodityId;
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

        public double getAmount() {
            return amount;
        }
    }
}
