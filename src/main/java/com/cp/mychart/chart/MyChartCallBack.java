package com.cp.mychart.chart;

import com.cp.mychart.model.KTimeType;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface MyChartCallBack {

    /**
     * Line-entry overload, which also carries the previous close, high and low.
     */
    void onSuccess(List<Entry> entries,float prevClose,float high,float low);

    /**
     * Candle overload, tagged with the requested period.
     */
    void onSuccess(List<CandleEntry> entries,KTimeType kTimeType);

    void onFailed(KTimeType kTimeType);

}
