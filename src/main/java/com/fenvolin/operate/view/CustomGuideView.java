/*
 * Holds a target view and how a guide is placed against it: either a GuideView.Direction or an
 * integer position, with optional x and y offsets. The fields are public and read directly.
 * Constructors without offsets leave both at 0, and each constructor sets isAbsolute itself.
 */
package com.fenvolin.operate.view;

import android.view.View;

public class CustomGuideView {
    public View view;
    public GuideView.Direction direction;
    public boolean isAbsolute;
    public int position;
    public int offsetX;
    public int offsetY;

    public CustomGuideView(View targetView, GuideView.Direction direction) {
        this.view = targetView;
        this.direction = direction;
        isAbsolute = false;
    }

    public CustomGuideView(View targetView, GuideView.Direction direction, int offsetX, int offsetY) {
        this.view = targetView;
        this.direction = direction;
        this.isAbsolute = false;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public CustomGuideView(View targetView, int position) {
        this.view = targetView;
        this.position = position;
        this.isAbsolute = true;
    }

    public CustomGuideView(View targetView, int position, int offsetX, int offsetY) {
        this.view = targetView;
        this.position = position;
        this.isAbsolute = false;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
