/*
 * Stores one reminder record: ids, product code, entry and float points, expiry date, cycle type,
 * timestamps and a deletion flag. Apart from cycle_type and the flag, every value is a String, so
 * no number or date is checked or parsed here and callers must convert them.
 */
package com.fenvolin.operate.model;

public class RemindListModel {

	private String id; // 提醒ID
	private String app_id; // 应用ID
	private String user_id; // 用户ID
	private String pro_code; // 产品或者组合的Code
	/**
	 * Stored as text, so comparing two points as strings orders them by characters, not by value;
	 * for example "9" sorts after "10".
	 */
	private String customized_point; // 客户入市点位
	private String float_point; // 超越参数点位
	private String expiration_date; // 失效日期
	/**
	 * An int, so a cycle type that was never set reads as 0.
	 */
	private int cycle_type; // 周期类型

	private String update_time; // 更新时间
	private String add_time; // 添加时间
	/**
	 * Starts false and is public, so it can be changed directly as well as through setToDel;
	 * nothing in this class reads it.
	 */
	public boolean toDel = false;

	public void setToDel(boolean toDel) {
		this.toDel = toDel;
	}

	public boolean getToDel() {
		return toDel;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public String getApp_id() {
		return app_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setPro_code(String pro_code) {
		this.pro_code = pro_code;
	}

	public String getPro_code() {
		return pro_code;
	}

	public void setCustomized_point(String customized_point) {
		this.customized_point = customized_point;
	}

	public String getCustomized_point() {
		return customized_point;
	}

	public void setFloat_point(String float_point) {
		this.float_point = float_point;
	}

	public String getFloat_point() {
		return float_point;
	}

	public void setExpiration_date(String expiration_date) {
		this.expiration_date = expiration_date;
	}

	public String getExpiration_date() {
		return expiration_date;
	}

	public void setCycle_type(int cycle_type) {
		this.cycle_type = cycle_type;
	}

	public int getCycle_type() {
		return cycle_type;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getAdd_time() {
		return add_time;
	}

}
