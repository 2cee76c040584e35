/*
 * Wraps one name. toString returns that field, so it returns null when the name was never set.
 */
package com.fenvolin.operate.model;

public class CityBean {
    private String name;

    public String getName() {
        return name;
    }

    // The city picker shows its items as text.
    @Override
    public String toString() {
        return name;
    }
}
