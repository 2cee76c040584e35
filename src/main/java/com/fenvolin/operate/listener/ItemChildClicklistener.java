/*
 * One callback given an int position; no view or item is passed with it.
 */
package com.fenvolin.operate.listener;

public interface ItemChildClicklistener {

    void childClickListener(int position);
}
