/*
 * One page of entries sits at page.list, with no envelope or paging counters; a missing key leaves
 * page or list null. Entries carry only display fields and no id or commodityId, unlike
 * VipPrefectureBean's entries, so nothing here identifies a commodity.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * One page of VIP-free commodities from VipCommodityPageListByTypeApi.
 */
public class VipFreeBean {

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

            private String title;
            private String subtitle;
            private String imgUrl;
            private double amount;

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
