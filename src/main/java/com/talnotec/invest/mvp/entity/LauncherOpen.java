/*
 * Holds three independent boolean flags, each with a plain getter and setter and no logic of its
 * own. A flag that is never set reads as false, the Java default for boolean fields.
 */
package com.talnotec.invest.mvp.entity;

public class LauncherOpen {
    private boolean imei_switch;
    private boolean boot_page;
    private boolean jump_login;

    public boolean isImei_switch() {
        return imei_switch;
    }

    public void setImei_switch(boolean imei_switch) {
        this.imei_switch = imei_switch;
    }

    public boolean isBoot_page() {
        return boot_page;
    }

    public void setBoot_page(boolean boot_page) {
        this.boot_page = boot_page;
    }

    public boolean isJump_login() {
        return jump_login;
    }

    public void setJump_login(boolean jump_login) {
        this.jump_login = jump_login;
    }

}
