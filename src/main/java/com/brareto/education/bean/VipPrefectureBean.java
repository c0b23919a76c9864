/*
 * Maps two independent top-level lists, lessons and books. Either is null when its key is missing,
 * and either may be empty while the other is full. LessonListBean and BookListBean have identical
 * fields but are separate types, so an adapter typed for one can't take the other without
 * conversion. No code or msg envelope is mapped.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * The VIP zone from VipCommodityListApi: VIP-free courses and books.
 */
public class VipPrefectureBean {

    private List<LessonListBean> lessonList;
    private List<BookListBean> bookList;

    public List<LessonListBean> getLessonList() {
        return lessonList;
    }

    public List<BookListBean> getBookList() {
        return bookList;
    }

    public static class LessonListBean {

        private int id;
        /**
         * Each entry keeps both an int id and a String commodityId; they are separate values, not
         * two forms of one.
         */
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

    public static class BookListBean {

        private int id;
        private String commodityId;
        private String title;
        private String subtitle;
        private String imgUrl;
        /**
         * Money is a double in both entry types, so shown amounts need rounding to two places.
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
}
