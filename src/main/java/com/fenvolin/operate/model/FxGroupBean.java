/*
 * Holds one foreign-exchange quote: bid and ask prices, open, latest, previous close, high and
 * low, plus code, name and quote time. There is no logic; each getter returns the stored value and
 * each setter overwrites it.
 */
package com.fenvolin.operate.model;

public class FxGroupBean {
    /**
     * Prices are doubles with no rounding or range check; an unset price reads as 0.0, not as
     * missing.
     */
    private double Buy;	//买方价格
    private String Code;//外汇代码
    private String Name;//外汇名称
    private double Sell;//卖出价格
    private double Open;//开盘价
    private double Last;//最新价格
    private double LastClose;//昨收价
    private double High;//最高价
    private double Low;//最低价
    /**
     * Kept as the raw string; no parsing or format check happens here.
     */
    private String QuoteTime;//报价时间
	public double getBuy() {
		return Buy;
	}
	public void setBuy(double buy) {
		Buy = buy;
	}
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public double getSell() {
		return Sell;
	}
	public void setSell(double sell) {
		Sell = sell;
	}
	public double getOpen() {
		return Open;
	}
	public void setOpen(double open) {
		Open = open;
	}
	public double getLast() {
		return Last;
	}
	public void setLast(double last) {
		Last = last;
	}
	public double getLastClose() {
		return LastClose;
	}
	public void setLastClose(double lastClose) {
		LastClose = lastClose;
	}
	public double getHigh() {
		return High;
	}
	public void setHigh(double high) {
		High = high;
	}
	public double getLow() {
		return Low;
	}
	public void setLow(double low) {
		Low = low;
	}
	public String getQuoteTime() {
		return QuoteTime;
	}
	public void setQuoteTime(String quoteTime) {
		QuoteTime = quoteTime;
	}

}
