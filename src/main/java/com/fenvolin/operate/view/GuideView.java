/*
 * Holds only the Direction enum; the class has no state or behaviour of its own.
 */
package com.fenvolin.operate.view;

/**
 * Names the side of the target view that a guide stands on (see CustomGuideView).
 */
public class GuideView {
    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM
    }
}
