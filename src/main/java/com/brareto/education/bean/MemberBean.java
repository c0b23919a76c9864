/*
 * Wraps the list of plans; each VipConfigListBean has an int id, a name and a double amount. The
 * list stays null when absent, and getVipConfigList() returns it without copying.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * VIP plans from VipConfigListApi, read by MemberActivity.
 */
public class MemberBean {

    private List<VipConfigListBean> vipConfigList;

    public List<VipConfigListBean> getVipConfigList() {
        return vipConfigList;
    }

    public static class VipConfigListBean {

        private int id;
        private String name;
        private double amount;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getAmount() {
            return amount;
        }
    }
}
