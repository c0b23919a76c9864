/*
 * Lists the coupons directly under data; each entry pairs an int id and a name with an int score.
 * The list stays null if absent.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * VIP coupons that points can buy, from VipCouponListCanConvertApi.
 */
public class ConvertBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private int score;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }
    }
}
