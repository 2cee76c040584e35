// Stand-in for NewbieGuide 2.x's HighLight (not served here): a view a guide page leaves visible,
// and the shape cut out around it.
package com.app.hubert.guide.model;

import android.view.View;

public class HighLight {
    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private final View view;
    private final Shape shape;

    public HighLight(View view, Shape shape) {
        this.view = view;
        this.shape = shape;
    }

    public View getView() {
        return view;
    }

    public Shape getShape() {
        return shape;
    }
}
