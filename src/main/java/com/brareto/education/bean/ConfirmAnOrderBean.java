/*
 * Holds the order confirmation under data and makes DataBean a Parcelable. writeToParcel and the
 * Parcel constructor must write and read the same fields in the same order, and CREATOR calls that
 * constructor when the receiver unpacks the bean. A bean rebuilt from a parcel has every scalar
 * field back but couponList set to null.
 */
package com.brareto.education.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The order to confirm from ConfirmGoodsOrderApi: the commodity, its prices and the usable coupons.
 */
public class ConfirmAnOrderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Parcelable, since ConfirmAnOrderActivity hands it to CheckstandActivity as the "bean" extra.
     * couponList is not parcelled: the checkout gets the chosen coupon as extras.
     */
    public static class DataBean implements Parcelable {

        private String commodityId;
        private int objectType;
        private String title;
        private String subtitle;
        private String imgUrl;
        private int isVip;
        /**
         * Prices are kept as doubles and written with writeDouble, so they round-trip through the
         * parcel bit for bit.
         */
        private double originalPrice;
        private double memberPrice;
        private double memberDiscount;
        private double differAmount;
        /**
         * couponNum survives parcelling while couponList does not, so after unparcelling couponNum
         * may be non-zero while getCouponList() returns null.
         */
        private int couponNum;
        private List<CouponListBean> couponList;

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

        public int getIsVip() {
            return isVip;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public double getMemberPrice() {
            return memberPrice;
        }

        public double getMemberDiscount() {
            return memberDiscount;
        }

        public double getDifferAmount() {
            return differAmount;
        }

        public int getCouponNum() {
            return couponNum;
        }

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(commodityId);
            dest.writeInt(objectType);
            dest.writeString(title);
            dest.writeString(subtitle);
            dest.writeString(imgUrl);
            dest.writeInt(isVip);
            dest.writeDouble(originalPrice);
            dest.writeDouble(memberPrice);
            dest.writeDouble(memberDiscount);
            dest.writeDouble(differAmount);
            dest.writeInt(couponNum);
        }

        /**
         * No-argument constructor kept beside the Parcel one; it leaves every field at its
         * default.
         */
        public DataBean() {
        }

        /**
         * Reads the values back in exactly writeToParcel's order; any mismatch would shift every
         * later value into the wrong field.
         */
        protected DataBean(Parcel in) {
            commodityId = in.readString();
            objectType = in.readInt();
            title = in.readString();
            subtitle = in.readString();
            imgUrl = in.readString();
            isVip = in.readInt();
            originalPrice = in.readDouble();
            memberPrice = in.readDouble();
            memberDiscount = in.readDouble();
            differAmount = in.readDouble();
            couponNum = in.readInt();
        }

        /**
         * Framework hook that rebuilds a DataBean from a parcel and sizes typed arrays for it.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Not Parcelable, and never written by writeToParcel.
         */
        public static class CouponListBean {

            private int id;
            private double amount;

            public int getId() {
                return id;
            }

            public double getAmount() {
                return amount;
            }
        }
    }
}
