/*
 * Read-only holder of four strings and a nested LauncherOpen. No constructor or setter in the
 * class assigns them, so a fresh instance returns null from every getter.
 */
package com.fenvolin.operate.model;

import com.talnotec.invest.mvp.entity.LauncherOpen;

public class IndexActivityBean {
    private String img;
    private String s_img;
    private String url;
    private String start_img;
    private LauncherOpen open;

    public String getImg() {
        return img;
    }

    public String getS_img() {
        return s_img;
    }

    public String getUrl() {
        return url;
    }

    public String getStart_img() {
        return start_img;
    }

    public LauncherOpen getOpen() {
        return open;
    }
}
