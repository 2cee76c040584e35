// Stand-in for Android-PickerView 4.1's BasePickerView (not served here): a dimmed overlay added to
// the decor view, with a bottom panel holding a cancel / confirm bar above a row of NumberPicker
// wheels. Confirm reports the picked values, then both buttons and a tap outside close it.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    private final FrameLayout overlay;
    private final LinearLayout wheels;
    private View clickView;

    BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        Context context = options.context;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setOnClickListener(v -> dismiss());

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barButton(context, "取消", options.textColorCancel);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = barButton(context, "确定", options.textColorConfirm);
        submit.setOnClickListener(v -> {
            onSubmit(clickView);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        bar.addView(submit);

        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        overlay.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Reports the picked values to the listener; v is the view given to show(View). */
    abstract void onSubmit(View v);

    public void show() {
        show(null);
    }

    public void show(View v) {
        clickView = v;
        if (overlay.getParent() != null) {
            return;
        }
        ViewGroup decor = mPickerOptions.decorView != null ? mPickerOptions.decorView
                : ((Activity) mPickerOptions.context).findViewById(android.R.id.content);
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    /** Adds a wheel to the row, followed by the label when it is not empty. */
    NumberPicker addWheel(String label) {
        Context context = mPickerOptions.context;
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 the wheels keep NumberPicker's default text size and colour, since
        // NumberPicker gains setTextSize and setTextColor only at API 29; the library's own wheels
        // apply both options on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    mPickerOptions.textSizeContent, context.getResources().getDisplayMetrics()));
            picker.setTextColor(mPickerOptions.textColorCenter);
        }
        wheels.addView(picker);
        if (label != null && !label.isEmpty()) {
            TextView text = new TextView(context);
            text.setText(label);
            text.setTextColor(mPickerOptions.textColorCenter);
            wheels.addView(text);
        }
        return picker;
    }

    private static TextView barButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return button;
    }
}
