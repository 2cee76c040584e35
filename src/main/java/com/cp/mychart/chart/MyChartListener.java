package com.cp.mychart.chart;

import com.cp.mychart.model.KTimeType;

/**
 * Implementations must answer through callBack with onSuccess or onFailed.
 */
public interface MyChartListener {
    /**
     * 获取K 线 数据
     * @param kTimeType   周期类型 分时 周 月 日...
     */
    void getKLineData(KTimeType kTimeType,MyChartCallBack callBack);
}
