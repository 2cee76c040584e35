/*
 * Holds a read-only pair of title and url strings for one entry.
 */
package com.fenvolin.operate.model;

public class ReActivitysModel {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
