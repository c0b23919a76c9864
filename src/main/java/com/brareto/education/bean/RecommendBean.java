/*
 * Maps the home feed's four top-level lists, each null when its key is absent and read
 * independently of the others. Banners and themes share a shape of picture, isShow and the
 * jumpType, valueType and jumpValue trio, yet they are separate types. Recommended commodities
 * form a flat list, while the last list groups commodities into modules, each with its own
 * commodityList. No code or msg envelope is mapped here.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * The home feed from RecommendApi: banners, themes, recommended commodities and modules.
 */
public class RecommendBean {

    private List<BannerListBean> bannerList;
    private List<ThemeCommodityListBean> themeCommodityList;
    private List<RecommendCommodityListBean> recommendCommodityList;
    private List<AppFirstCommodityVoListBean> appFirstCommodityVoList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<ThemeCommodityListBean> getThemeCommodityList() {
        return themeCommodityList;
    }

    public List<RecommendCommodityListBean> getRecommendCommodityList() {
        return recommendCommodityList;
    }

    public List<AppFirstCommodityVoListBean> getAppFirstCommodityVoList() {
        return appFirstCommodityVoList;
    }

    public static class BannerListBean {

        private int id;
        private String bannerName;
        private String imgUrl;
        /**
         * isShow is an int, not a boolean, and this class doesn't fix which values it takes.
         */
        private int isShow;
        private int jumpType;
        private int valueType;
        /**
         * jumpValue stays a String whatever jumpType and valueType hold; this class never converts
         * it.
         */
        private String jumpValue;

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

        public int getValueType() {
            return valueType;
        }

        public String getJumpValue() {
            return jumpValue;
        }
    }

    public static class ThemeCommodityListBean {

        private int id;
        private String themeName;
        private String imgUrl;
        private int isShow;
        private int jumpType;
        private String jumpValue;
        /**
         * Theme fields list jumpValue before valueType, unlike the banner; matching by name
         * doesn't depend on field order.
         */
        private int valueType;

        public int getId() {
            return id;
        }

        public String getThemeName() {
            return themeName;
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

    public static class RecommendCommodityListBean {

        private int id;
        /**
         * commodityId is a String kept apart from the int id, and both appear on every commodity
         * type in this feed.
         */
        private String commodityId;
        /**
         * Only these flat recommended entries carry a type; module entries have no type of their
         * own, only the moduleType of the module that holds them.
         */
        private int type;
        private String title;
        private String subtitle;
        private String imgUrl;
        /**
         * A double, so an amount such as 19.9 is held only approximately and needs rounding to two
         * places before display.
         */
        private double amount;

        public int getId() {
            return id;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public int getType() {
            return type;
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

    public static class AppFirstCommodityVoListBean {

        private int moduleId;
        private String moduleName;
        private int moduleType;
        /**
         * Each module's commodityList may itself be null or empty, separately from the outer list.
         */
        private List<CommodityListBean> commodityList;

        public int getModuleId() {
            return moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public int getModuleType() {
            return moduleType;
        }

        public List<CommodityListBean> getCommodityList() {
            return commodityList;
        }

        /**
         * Has the same fields as RecommendCommodityListBean minus type, yet is a separate class,
         * so a list of one can't be passed as the other.
         */
        public static class CommodityListBean {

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
}
