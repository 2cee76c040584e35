// Stand-in for XPopup 1.8.0's XPopupCallback (not served here): told when a popup shows and when
// it is dismissed.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
