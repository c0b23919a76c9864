/*
 * Mutable holder for one banner page. getUrl reads url back; content can be set but has no getter.
 */
package com.brareto.education.ubanner;

/**
 * One banner page: its image address and a label.
 */
public class ADInfo {

    private String url;
    private String content;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
