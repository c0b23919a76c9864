/*
 * Here data is the list itself rather than a wrapper holding content, so entries are read as
 * data.get(i). Each entry pairs a coupon's double amount with an int score, and data stays null
 * when its key is missing.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * Coupons that points can buy, from CouponListCanConvertApi.
 */
public class UserScoreBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private double amount;
        private int score;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getAmount() {
            return amount;
        }

        public int getScore() {
            return score;
        }
    }
}
