// Stand-in for MPAndroidChart's Description (not served here): the app only turns it off, so it is
// never drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
