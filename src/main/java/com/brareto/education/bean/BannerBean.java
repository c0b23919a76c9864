/*
 * Holds one decoded banner list: BannerBean wraps the list, and each BannerListBean carries one
 * banner's display name, image URL, show flag and jump settings. Nothing here assigns the fields,
 * so any value missing from the source stays null or 0.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * Banners of one home category from BannerListByTypeApi, read by ManaGementFragment.
 */
public class BannerBean {

    /**
     * Null, not empty, when nothing filled it, so callers must check before iterating.
     */
    private List<BannerListBean> bannerList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public static class BannerListBean {

        private int id;
        private String bannerName;
        private String imgUrl;
        private int isShow;
        private int jumpType;
        private String jumpValue;
        private int valueType;

        public int getId() {
            return id;
        }

        public String getBannerName() {
            return bannerName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsShow() {
            return isShow;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getJumpValue() {
            return jumpValue;
        }

        public int getValueType() {
            return valueType;
        }
    }
}
