/*
 * A flat set of read-only fields with no nested types. vipExpirationTime is kept as the string
 * received; balance and score are doubles while couponCount is an int, and unset values are null
 * or 0.
 */
package com.brareto.education.bean;

/**
 * The user's summary from QueryMySynDataApi: name, avatar, VIP state, balance, coupons and points.
 */
public class MyFragmentBean {

    private String nickName;
    private String picUrl;
    private int vipFlag;
    private String vipExpirationTime;
    private double balance;
    private int couponCount;
    private double score;

    public String getNickName() {
        return nickName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public String getVipExpirationTime() {
        return vipExpirationTime;
    }

    public double getBalance() {
        return balance;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public double getScore() {
        return score;
    }
}
