/*
 * Wraps one page of commodities: PageBean holds the list, and each ListBean has a numeric id, a
 * string commodityId, title, subtitle, image URL and a double amount.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * One page of an activity's commodities from ActivityCommodityByActivityIdApi.
 */
public class HuodongListBean {

    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {

        /**
         * Null when absent, which callers must tell apart from an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String commodityId;
            private String title;
            private String subtitle;
            private String imgUrl;
            /**
             * Stored as a double with no rounding.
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
}
