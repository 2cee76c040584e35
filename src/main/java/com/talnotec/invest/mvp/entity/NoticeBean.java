/*
 * One notice row: a title paired with the url it opens.
 */
package com.talnotec.invest.mvp.entity;

public class NoticeBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
