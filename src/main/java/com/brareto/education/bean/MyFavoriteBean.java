/*
 * Wraps one page of favourites: PageBean holds the list, and each ListBean carries its own id, an
 * int objectId, a string commodityId, a mutable int flag, display text, image URL and a double
 * amount.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * One page of favourites from CollectionByPageApi, read by MyFavoriteFragment.
 */
public class MyFavoriteBean {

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
             * id, objectId and commodityId are three separate keys; nothing here derives one from
             * another.
             */
            private int id;
            private int objectId;
            private String commodityId;
            private int flag;
            private String title;
            private String subtitle;
            private String imgUrl;
            private double amount;

            public int getId() {
                return id;
            }

            public int getObjectId() {
                return objectId;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public int getFlag() {
                return flag;
            }

            /**
             * The only setter in the bean; it changes the entry held in the page list, so every
             * reader of that list sees the new value.
             */
            public void setFlag(int flag) {
                this.flag = flag;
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
}
