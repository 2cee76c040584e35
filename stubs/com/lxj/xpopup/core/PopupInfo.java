// Stand-in for XPopup 1.8.0's PopupInfo (not served here): the options XPopup.Builder sets.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public XPopupCallback xPopupCallback;
    public View atView;
    public int offsetX;
}
