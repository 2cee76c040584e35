// Stand-in for Android-PickerView 4.1's TimePickerView (not served here): one wheel per field that
// the type turns on (year 1900-2100, month, day, hours, minutes, seconds), starting at now; confirm
// calls onTimeSelect with the picked date (fields not shown keep now's value).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private final NumberPicker[] fields = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        // Always starts at now within 1900-2100 here, ignoring any date or range set on the
        // builder; the library starts at setDate's date and bounds the wheels by setRangDate's
        // dates.
        Calendar now = Calendar.getInstance();
        int[] values = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
        for (int i = 0; i < 6; i++) {
            boolean shown = i < options.type.length && options.type[i];
            NumberPicker picker = addWheel(shown ? options.labels[i] : null);
            picker.setMinValue(MIN[i]);
            picker.setMaxValue(MAX[i]);
            picker.setValue(values[i]);
            picker.setWrapSelectorWheel(options.cyclic);
            picker.setVisibility(shown ? View.VISIBLE : View.GONE);
            fields[i] = picker;
        }
        fields[0].setOnValueChangedListener((picker, oldVal, newVal) -> fitDays());
        fields[1].setOnValueChangedListener((picker, oldVal, newVal) -> fitDays());
        fitDays();
    }

    /** Limits the day wheel to the days of the picked month. */
    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(fields[0].getValue(), fields[1].getValue() - 1, 1);
        fields[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        fields[2].setWrapSelectorWheel(mPickerOptions.cyclic);
    }

    @Override
    void onSubmit(View v) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(fields[0].getValue(), fields[1].getValue() - 1, fields[2].getValue(),
                fields[3].getValue(), fields[4].getValue(), fields[5].getValue());
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(date.getTime(), v);
        }
    }
}
