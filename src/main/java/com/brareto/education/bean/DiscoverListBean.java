/*
 * Wraps one page of articles: PageBean holds the list, and each ListBean gives an article's id,
 * title, image URL, creation time and browse count.
 */
package com.brareto.education.bean;

import java.util.List;

/**
 * One page of discover articles from DiscoverListApi.
 */
public class DiscoverListBean {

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

            private int id;
            private String title;
            private String imgUrl;
            /**
             * Kept as the string received; no date parsing happens here, so any ordering by time
             * needs parsing elsewhere.
             */
            private String createTime;
            private int browseCount;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getBrowseCount() {
                return browseCount;
            }
        }
    }
}
