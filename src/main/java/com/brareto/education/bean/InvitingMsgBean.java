/*
 * Reaches the link through params.linkAddress; either level can be null if the source left it out.
 */
package com.brareto.education.bean;

/**
 * The link of a discover article, from DiscoverLinkApi.
 */
public class InvitingMsgBean {

    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {

        private String linkAddress;

        public String getLinkAddress() {
            return linkAddress;
        }
    }
}
