package com.cp.mychart.chart;

import com.cp.mychart.model.KTimeType;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface MyChartCallBack {

    /**
     * Line-entry overload, which also carries the amount, vol and time values.
     */
    void onSuccess(List<Entry> entries,float amount,float vol,float time);

    /**
     * Candle overload, tagged with the requested period.
     */
    void onSuccess(List<CandleEntry> entries,KTimeType kTimeType);

    void onFailed(KTimeType kTimeType);

}
