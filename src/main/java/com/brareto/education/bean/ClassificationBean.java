/*
 * Wraps the category list, and each ListBean pairs a numeric id with a display name; an unfilled
 * list stays null.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * The commodity categories from CommodityClassificationApi.
 */
public class ClassificationBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
