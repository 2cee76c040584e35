// Stand-in for Android-PickerView 4.1's OptionsPickerView (not served here): up to three linked
// wheels of items (shown by toString()); confirm calls onOptionsSelect with the picked positions
// (0 for a level not in use).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel(null);
        wheel2 = addWheel(null);
        wheel3 = addWheel(null);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> link());
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> link());
    }

    /** Takes a list of T or of a subtype (a Kotlin List<String> for an OptionsPickerView<String?>). */
    public void setPicker(List<? extends T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<? extends T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(wheel1, options1Items);
        link();
    }

    /** Fills the second and third wheels with the items under the current picks. */
    private void link() {
        int i = wheel1.getValue();
        List<T> items2 = options2Items == null || i >= options2Items.size() ? null : options2Items.get(i);
        fill(wheel2, items2);
        int j = wheel2.getValue();
        List<List<T>> level3 = options3Items == null || i >= options3Items.size() ? null : options3Items.get(i);
        fill(wheel3, items2 == null || level3 == null || j >= level3.size() ? null : level3.get(j));
    }

    private static void fill(NumberPicker picker, List<?> items) {
        picker.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            picker.setVisibility(View.GONE);
            picker.setMinValue(0);
            picker.setMaxValue(0);
            return;
        }
        String[] names = new String[items.size()];
        for (int k = 0; k < names.length; k++) {
            // Every item is shown by String.valueOf here; the library shows an IPickerViewData
            // item by its getPickerViewText() and any other item by toString().
            names[k] = String.valueOf(items.get(k));
        }
        int keep = Math.min(picker.getValue(), names.length - 1);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(keep);
        // The wheels never wrap here, whatever cyclic setting the options hold; the library wraps
        // each level that setCyclic turned on.
        picker.setWrapSelectorWheel(false);
        picker.setVisibility(View.VISIBLE);
    }

    @Override
    void onSubmit(View v) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                    wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0,
                    wheel3.getVisibility() == View.VISIBLE ? wheel3.getValue() : 0, v);
        }
    }
}
