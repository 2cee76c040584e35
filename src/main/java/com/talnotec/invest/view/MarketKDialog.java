/*
 * Bottom popup showing a K-line chart for one product, with a horizontal strip of products to
 * switch between and four text fields for open, previous close, high and low. The chart asks for
 * data through getKLineData. The dialog stores the time type and callback, then fetches from the
 * fx source or the backend API depending on the selected product. The result goes back to the
 * callback as line entries for one-minute data and as candles otherwise. For an fx product a
 * repeating timer polls the latest price every five seconds; other products get prices pushed in
 * through refreshData. dismiss pauses the chart and stops polling.
 */
package com.talnotec.invest.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cp.mychart.chart.MyChartCallBack;
import com.cp.mychart.chart.MyChartListener;
import com.cp.mychart.chart.MyKView;
import com.cp.mychart.model.KTimeType;
import com.fenvolin.jinrizhitou.R;
import com.fenvolin.operate.model.KLineItemBean;
import com.fenvolin.operate.model.KLineListBean;
import com.fenvolin.operate.model.LatestProPriceBean;
import com.fenvolin.operate.model.ProGroupBean;
import com.fenvolin.operate.net.api.GetKLineData;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.NetBase;
import com.fenvolin.operate.utils.TimeCount;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.talnotec.invest.app.base.MyApplication;
import com.talnotec.invest.app.utils.KDataUtil;
import com.talnotec.invest.mvp.ui.adapter.MarketKProAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MarketKDialog extends BottomPopupView implements MyChartListener, OnItemClickListener {
    MyKView mKView;
    TextView tvOpen, tvClose, tvHigh, tvLow;
    RecyclerView recycleView;
    /**
     * These four fields are overwritten by each getKLineData call and read again when a response
     * arrives. A late response is therefore handled with the most recent time type and callback,
     * not the ones it was requested for.
     */
    private KTimeType timeType;
    private int apiType = 0;
    private String fxType = "";
    private MyChartCallBack callBack;
    /**
     * Products shown in the strip. The list is filled from MyApplication only while it is empty,
     * so a second showing of the same dialog keeps the earlier list and its checked flags.
     */
    List<ProGroupBean> listPro = new ArrayList<>();
    ProGroupBean mGroupBean;
    MarketKProAdapter adapter;
    private TimeCount mLatestPriceTimeCount;
    /**
     * Product code to select when initData runs. It defaults to "5CU" and is replaced by
     * setProCode.
     */
    private String code = "5CU";
    Context mContext;
    public MarketKDialog(Context context) {
        super(context);
        mContext = context;
    }
    /**
     * Caps the popup at 80% of the window height, with the float product truncated to int: a 2000
     * px window gives 1600 px.
     */
    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
    }
    @Override
    protected void onCreate() {

        tvOpen = findViewById(R.id.tv_open);
        tvClose = findViewById(R.id.tv_close);
        tvHigh = findViewById(R.id.tv_high);
        tvLow = findViewById(R.id.tv_low);
        recycleView = findViewById(R.id.recycle_view);
        mKView = findViewById(R.id.mKView);
        initRv();
        initData();
    }
    private void initRv() {
        adapter = new MarketKProAdapter(listPro);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false));
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }
    /**
     * The chart is initialised with this dialog as its listener before the list is built. The loop
     * checks only the product whose code equals code and unchecks the rest. If none match,
     * mGroupBean keeps its previous value (null on a first showing), so no prices are shown and no
     * timer starts.
     */
    private void initData() {
        mKView.init(this);
        mKView.onResume();
        if (listPro.isEmpty()) {
            listPro.addAll(((MyApplication) mContext.getApplicationContext()).getProGroupList());
        }
        for (int i = 0; i < listPro.size(); i++) {
            ProGroupBean proGroupBean = listPro.get(i);
            if (code.equals(proGroupBean.getPro_code())) {
                proGroupBean.setChecked(true);
                mGroupBean = listPro.get(i);
                recycleView.scrollToPosition(i);
            } else {
                proGroupBean.setChecked(false);
            }
            adapter.setNewData(listPro);
        }
        // Polling starts once the loop above has picked the product for this showing, if it
        // comes from fx.
        if (mGroupBean != null && mGroupBean.isFromFx()) {
            startPriceTimeCount();
        }
        showLatestPrice();
    }

    /**
     * Takes effect only the next time initData runs from onCreate. It does not change the current
     * selection by itself.
     */
    public void setProCode(String code) {
        this.code = code;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dismissDialog();
    }
    private void dismissDialog() {
        mKView.onPause();
        stopPriceTimeCount();
    }
    private void startPriceTimeCount() {
        // Any running timer is stopped first, so this dialog holds at most one poll timer. The
        // total of Long.MAX_VALUE with a 5000 ms interval keeps it ticking until finishTimeCount
        // is called. Each tick reads mGroupBean afresh, so switching products changes what is
        // polled.
        stopPriceTimeCount();
        mLatestPriceTimeCount = new TimeCount(Long.MAX_VALUE, 1000 * 5) {
            @Override
            public void onTick(long millisUntilFinished) {
                getFxGroupBean(mContext,mGroupBean);
            }
        };
        mLatestPriceTimeCount.start();
    }
    private void stopPriceTimeCount() {
        if (mLatestPriceTimeCount != null) {
            mLatestPriceTimeCount.finishTimeCount();
        }
    }


    @Override
    public void getKLineData(KTimeType timeType, MyChartCallBack callBack) {
        // Maps the chart's time type to a backend type number and an fx period name; HOUR gives
        // apiType 5 and fxType "min60". A time type not listed leaves both values from the
        // previous call. The values are stored before postData so the response handlers know which
        // format to build.
        switch (timeType) {
            case MIN1:
                apiType = 99;
                fxType = "min1";
                break;
            case MIN5:
                apiType = 2;
                fxType = "min5";
                break;
            case MIN15:
                apiType = 3;
                fxType = "min15";
                break;
            case MIN30:
                apiType = 4;
                fxType = "min30";
                break;
            case HOUR:
                apiType = 5;
                fxType = "min60";
                break;
            case DAY:
                apiType = 8;
                fxType = "day";
                break;
        }
        this.timeType = timeType;
        this.callBack = callBack;
        postData();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Selection is exclusive: every item is unchecked, then the clicked one is checked. The
        // new product's stored prices show at once, and the timer is restarted for an fx product
        // or stopped otherwise.
        mGroupBean = listPro.get(position);
        for (int i = 0; i < listPro.size(); i++) {
            listPro.get(i).setChecked(false);
        }
        listPro.get(position).setChecked(true);
        adapter.setNewData(listPro);
        mKView.onResume();
        // Only an fx product is polled for its latest price.
        if (mGroupBean.isFromFx()) {
            startPriceTimeCount();
        } else {
            stopPriceTimeCount();
        }
        showLatestPrice();
    }

    /**
     * 请求k线数据
     */
    private void postData(){
        // 如果有数据
        if (mGroupBean != null) {
            // 从fx获取数据
            if (mGroupBean.isFromFx()) {
                getDataFx(mContext,mGroupBean, fxType);
            } else {
                // 从后台获取数据
                getDataAPI(mContext,mGroupBean, apiType);
            }
        }
    }

    private Spanned htmlStr(String pre, String color, String aft) {
        // Wraps the value in a font tag: ("最高 ", "#F04C40", "12.5") becomes 最高 <font
        // color='#F04C40'>12.5</font> before Html.fromHtml turns it into styled text.
        return Html.fromHtml(String.format("%s<font color='%s'>%s</font>", pre, color, aft));
    }

    private void showLatestPrice() {
        if (mGroupBean == null) {
            return;
        }
        // Colours are fixed: black for open and previous close, red for high and green for low.
        // Each value is cut to at most six characters.
        tvOpen.setText(htmlStr("今开 ", "#000000", formatPrice(mGroupBean.getPrice_beginning(), 6)));
        tvClose.setText(htmlStr("昨收 ", "#000000", formatPrice(mGroupBean.getPrice_end_lastday(), 6)));
        tvHigh.setText(htmlStr("最高 ", "#F04C40", formatPrice(mGroupBean.getHigh_price(), 6)));
        tvLow.setText(htmlStr("最低 ", "#21B53B", formatPrice(mGroupBean.getLowwest_price(), 6)));
    }

    private String formatPrice(double price, int max) {
        // Cuts the decimal string to max characters without rounding, then drops a trailing dot.
        // 3456.789 becomes "3456.7", and 12345.6 becomes "12345." and then "12345". A short string
        // such as "1.25" passes unchanged.
        String str = price + "";
        if (str.length() > max) {
            str = str.substring(0, max);
            if (str.endsWith(".")) {
                str = str.substring(0, str.length() -1);
            }
        }
        return str;
    }

    /**
     * 获取数据成功  API 接口回调
     */
    public void onKpiSuccess(KLineListBean bean) {
        // For one-minute data, previous close, high and low come from the selected product, or 0
        // each if none is selected, and go to the chart with line entries. Every other time type
        // gets candle entries built for timeType.
        List<KLineItemBean> list = bean.getResponse().getData().getList();
        // 分时线
        if (timeType == KTimeType.MIN1) {
            float preClose = 0, high = 0, low = 0;
            if (mGroupBean != null) {
                preClose = (float) mGroupBean.getPrice_end_lastday();
                high = (float) mGroupBean.getHigh_price();
                low = (float) mGroupBean.getLowwest_price();
            }
            callBack.onSuccess(KDataUtil.generateEntries(list), preClose, high, low);
        } else {
            callBack.onSuccess(KDataUtil.generateCandleEntries(list, timeType), timeType);
        }
    }
    /**
     * 获取数据失败回调
     */
    public void onFailed() {
        // Reports the failure with the stored time type, so the chart knows which period failed.
        callBack.onFailed(timeType);
    }

    /**
     * 实时数据更新 k 线走势 fx
     */
    public void onFxSuccess(KLineListBean bean) {
        // Unlike the API path, each fx item first gets its now value copied from close. One-minute
        // lists also go through KDataUtil.formatMin1List before the entries are built.
        List<KLineItemBean> list = bean.getResponse().getData().getList();
        for (KLineItemBean kLineItem : bean.getResponse().getData().getList()) {
            kLineItem.setNow(kLineItem.getClose());
        }
        // 分时线
        if (timeType == KTimeType.MIN1) {
            float preClose = 0, high = 0, low = 0;
            if (mGroupBean != null) {
                preClose = (float) mGroupBean.getPrice_end_lastday();
                high = (float) mGroupBean.getHigh_price();
                low = (float) mGroupBean.getLowwest_price();
            }
            KDataUtil.formatMin1List(list);
            callBack.onSuccess(KDataUtil.generateEntries(list), preClose, high, low);
        } else {
            callBack.onSuccess(KDataUtil.generateCandleEntries(list, timeType), timeType);
        }
    }

    /**
     * 实时数据更新 k 线最新价格
     */
    public void onFxGroupSuc(ProGroupBean bean) {
        try {
            // A latest price of exactly 0 falls back to last: latest 0 with last 6.78 stores 6.78.
            // If no product is selected, the first call throws and nothing is updated.
            mGroupBean.setLatest_price(bean.getLatest_price() == 0 ? bean.getLast() : bean.getLatest_price());
            mGroupBean.setPrice_beginning(bean.getPrice_beginning());
            mGroupBean.setPrice_end_lastday(bean.getPrice_end_lastday());
            mGroupBean.setHigh_price(bean.getHigh_price());
            mGroupBean.setLowwest_price(bean.getLowwest_price());
            mGroupBean.setUpdate_time(bean.getUpdate_time());
            showLatestPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getDataAPI(Context activity, ProGroupBean proGroupBean, int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            // goods_id is added only when the goods list is non-null, and it is taken from the
            // first entry. An empty list throws inside the try and ends in onFailed, as does a
            // JSON error.
            if(proGroupBean.getGoods_list() != null){
                jsonObject.put("goods_id", proGroupBean.getGoods_list().get(0).getGoods_id());
            }
            jsonObject.put("pro_code", proGroupBean.getPro_code());
            jsonObject.put("type", type);
            new GetKLineData(activity).getKLineData(jsonObject, false, new BaseNetCallBack<KLineListBean>() {
                @Override
                public void onSuccess(KLineListBean data) {
                    onKpiSuccess(data);
                }


                @Override
                public void onFailure(String message, NetBase.ErrorType errorType, int type) {
                    onFailed();
                }
            });
        } catch (Exception e) {
            onFailed();
            e.printStackTrace();
        }
    }




    public void getDataFx(Context activity, ProGroupBean proGroupBean, String type) {
        JSONObject object = new JSONObject();
        try {
            // The fx request is keyed by the product's app id, its code and the period name; the
            // JSON object passed is left empty.
            new GetKLineData(activity).getFxKLineData(proGroupBean.getApp_id(), proGroupBean.getPro_code(), type, object, false, new BaseNetCallBack<KLineListBean>() {
                @Override
                public void onSuccess(KLineListBean data) {
                    onFxSuccess(data);
                }


                @Override
                public void onFailure(String message, NetBase.ErrorType errorType, int type) {
                    onFailed();
                }
            });
        } catch (Exception e) {
            onFailed();
            e.printStackTrace();
        }
    }

    public void getFxGroupBean(Context activity, ProGroupBean proGroupBean) {
        try {
            // A failed poll changes nothing; the next tick five seconds later tries again.
            new GetKLineData(activity).getFxPriceData(proGroupBean.getApp_id(), proGroupBean.getPro_code(), new JSONObject(), false, new BaseNetCallBack<ProGroupBean>() {
                @Override
                public void onSuccess(ProGroupBean data) {
                    onFxGroupSuc(data);
                }


                @Override
                public void onFailure(String message, NetBase.ErrorType errorType, int type) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void refreshData(Map<String, LatestProPriceBean> map){
        // Pushed prices apply to the selected product unless both isFromFx and isHomeWH are true.
        // In that case the text fields and the strip are left as they are.
        if(mGroupBean != null &&!(mGroupBean.isFromFx() && mGroupBean.isHomeWH())){
            try {
                // If the map has no entry for the code, bean is null and the exception is caught.
                // The text fields and the strip are still refreshed below.
                LatestProPriceBean bean = map.get(mGroupBean.getPro_code());
                mGroupBean.setLatest_price(bean.getLatest_price());
                mGroupBean.setDuring_type(bean.getDuring_type());
                mGroupBean.setPrice_beginning(bean.getPrice_beginning());
                mGroupBean.setPrice_end_lastday(bean.getPrice_end_lastday());
                mGroupBean.setHigh_price(bean.getHigh_price());
                mGroupBean.setLowwest_price(bean.getLowwest_price());
                mGroupBean.setUpdate_time(bean.getUpdate_time());
                // The chart gets a new point only when during_type is non-zero.
                if(mKView != null && bean.getDuring_type() != 0){
                    mKView.refreshKPoint(bean.getLatest_price(), bean.getUpdate_time());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showLatestPrice();

            //全部商品信息刷新
            refreshProPrice();
        }
    }
    private void refreshProPrice(){
        // setPriceMap is called right before getPriceMap, so the strip uses the map as it stands
        // after that call. Products with no entry keep their old prices, and one
        // notifyDataSetChanged redraws the whole strip.
        MyApplication myApplication = ((MyApplication)mContext.getApplicationContext());
        myApplication.setPriceMap();
        Map<String, LatestProPriceBean> proPriceMap = myApplication.getPriceMap();
        if(adapter.getData() == null){
            return;
        }
        List<ProGroupBean> listGroup = adapter.getData();
        for (int i = 0; i < listGroup.size(); i++) {
            ProGroupBean proGroupBean = listGroup.get(i);
            if(proGroupBean == null){
                continue;
            }
            try {
                LatestProPriceBean bean = proPriceMap.get(proGroupBean.getPro_code());
                if(bean != null){
                    proGroupBean.setLatest_price(bean.getLatest_price());
                    proGroupBean.setPrice_beginning(bean.getPrice_beginning());
                    proGroupBean.setPrice_end_lastday(bean.getPrice_end_lastday());
                    proGroupBean.setHigh_price(bean.getHigh_price());
                    proGroupBean.setLowwest_price(bean.getLowwest_price());
                    proGroupBean.setDuring_type(bean.getDuring_type());
                    proGroupBean.setUpdate_time(bean.getUpdate_time());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    protected int getImplLayoutId() {
        return com.talnotec.invest.R.layout.dialog_market_k;
    }
}
