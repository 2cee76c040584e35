/*
 * Carries an amount, a default value, an extra count, a coupon and a list of payment values, and
 * is Serializable.
 */
package com.fenvolin.operate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReAmountsModel implements Serializable {
	private int amount;

	/**
	 * Java forbids a field named default, so Gson maps the JSON key "default" onto defaultX.
	 */
	@SerializedName("default")
	private int defaultX;
	private int nMore=0;
	private int coupon;
	/**
	 * Gson uses the key "payment" here, although the accessors say payments.
	 */
	List<Integer> payment;

	public int getbMore() {
		return nMore;
	}

	public void setnMore(int nMore) {
		this.nMore = nMore;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	
	public int getDefaultX() {
		return defaultX;
	}

	public void setDefaultX(int defaultX) {
		this.defaultX = defaultX;
	}

	public void setCoupon(int coupon) {
		this.coupon = coupon;
	}

	public int getCoupon() {
		return coupon;
	}

	public void setPayments(List<Integer> payment) {
		this.payment = payment;
	}

	public List<Integer> getPayments() {
		return payment;
	}
}
