/*
 * Two read-only strings, img and url; nothing in the class assigns them.
 */
package com.fenvolin.operate.model;

public class ADInfo {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
