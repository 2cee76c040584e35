/*
 * Describes one code with its names, app id and name, live prices, update time, trading span, a
 * hang flag, a Tread holding one double, and the ProInfoItemBean goods listed under it. Java code
 * reaches the public boxed price fields through primitive getters and setters, which unbox or box
 * on every call. Price fields, update_time, isHang, isChecked and checkedIndex have setters and
 * are updated in place. It is Serializable without a serialVersionUID, so changing its fields
 * alters the derived id and breaks reading older serialized copies.
 */
package com.fenvolin.operate.model;

import java.io.Serializable;
import java.util.List;

public class ProGroupBean implements Serializable {
    private String pro_code;
    private String pro_name;
    private String app_id;
    private String app_name;
    // Public and boxed for the Kotlin callers, which assign nullable prices (priceBean?.latest_price);
    // Java callers use the primitive getters.
    public Double latest_price = 0.0;
    public Double price_beginning = 0.0;
    public Double price_end_lastday = 0.0;
    public Double high_price = 0.0;
    public Double lowwest_price = 0.0;
    public Integer during_type = 0;
    private String update_time;
    /**
     * last, open_timespan, tread, isFromFx, isHomeWH and goods_list have getters only, and nothing
     * in this class assigns them.
     */
    private double last;
    private String open_timespan;
    private int isHang;
    private Tread tread;
    private boolean isFromFx;
    private boolean isHomeWH;
    private boolean isChecked;
    private int checkedIndex;
    /**
     * Serialized along with the bean, so the runtime List object must be serializable as well as
     * its ProInfoItemBean elements.
     */
    private List<ProInfoItemBean> goods_list;

    public String getPro_code() {
        return pro_code;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    /**
     * Unboxes latest_price, so this throws NullPointerException if null has been stored in the
     * public field. The 0.0 initializer covers only the case where nothing is assigned.
     */
    public double getLatest_price() {
        return latest_price;
    }

    /**
     * Boxes the argument, so Java callers cannot store null through this setter, only by assigning
     * the public field directly.
     */
    public void setLatest_price(double latest_price) {
        this.latest_price = latest_price;
    }

    public double getPrice_beginning() {
        return price_beginning;
    }

    public void setPrice_beginning(double price_beginning) {
        this.price_beginning = price_beginning;
    }

    public double getPrice_end_lastday() {
        return price_end_lastday;
    }

    public void setPrice_end_lastday(double price_end_lastday) {
        this.price_end_lastday = price_end_lastday;
    }

    public double getHigh_price() {
        return high_price;
    }

    public void setHigh_price(double high_price) {
        this.high_price = high_price;
    }

    public double getLowwest_price() {
        return lowwest_price;
    }

    public void setLowwest_price(double lowwest_price) {
        this.lowwest_price = lowwest_price;
    }

    public int getDuring_type() {
        return during_type;
    }

    public void setDuring_type(int during_type) {
        this.during_type = during_type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public double getLast() {
        return last;
    }

    public String getOpen_timespan() {
        return open_timespan;
    }

    public int getIsHang() {
        return isHang;
    }

    public void setIsHang(int isHang) {
        this.isHang = isHang;
    }

    public Tread getTread() {
        return tread;
    }

    public boolean isFromFx() {
        return isFromFx;
    }

    public boolean isHomeWH() {
        return isHomeWH;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
    }

    public List<ProInfoItemBean> getGoods_list() {
        return goods_list;
    }

    /**
     * Serializable so that a ProGroupBean holding a Tread can be serialized; without it,
     * serializing the outer bean would throw NotSerializableException.
     */
    public static class Tread implements Serializable {
        private double z_l;

        public double getZ_l() {
            return z_l;
        }
    }
}
