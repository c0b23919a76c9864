/*
 * Purchases arrive already grouped: data is a list of days, each with a date string and that day's
 * purchases. A sectioned list can therefore use one header per DataBean without regrouping.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * Purchases from AppPurchasedByPageApi, grouped by date, read by AlreadyBoughtFragment.
 */
public class AlreadyBoughBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The date stays a String; nothing here parses it.
         */
        private String date;
        private List<PurchasedListBean> purchasedList;

        public String getDate() {
            return date;
        }

        public List<PurchasedListBean> getPurchasedList() {
            return purchasedList;
        }

        public static class PurchasedListBean {

            private int id;
            /**
             * commodityId is a String while id is an int, so the two ids are compared differently,
             * by equals and by ==.
             */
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
