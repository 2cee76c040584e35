// Stand-in for Android-PickerView 4.1's PickerOptions (not served here): the options the builders
// set, read by the picker views.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public ViewGroup decorView;
    /** Year, month, day, hours, minutes, seconds: which time fields are shown. */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = new String[6];
    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public boolean cyclic;
    public boolean isCenterLabel = true;
}
