/*
 * Holds one integer type behind a read-only getter; nothing shown ever assigns it.
 */
package com.fenvolin.operate.model;

import java.io.Serializable;

public class JpushMessageBean implements Serializable {
    private int type;

    public int getType() {
        return type;
    }
}
