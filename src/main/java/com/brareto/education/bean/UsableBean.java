/*
 * One page sits under page.list, with no code or msg envelope and no paging counters mapped, so
 * nothing here tells whether more pages follow. A missing page or list key leaves it null.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * One page of the user's coupons from UserCouponByPageApi, read by UsableFragment.
 */
public class UsableBean {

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

            private String name;
            private double amount;
            /**
             * endTime stays server text; nothing here compares it with the clock.
             */
            private String endTime;

            public String getName() {
                return name;
            }

            public double getAmount() {
                return amount;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
