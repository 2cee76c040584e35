/*
 * Tells the injection graph how to build a TradePresenter, a String-keyed Map of AppInfoBean and a
 * List of AppInfoBean. Every provider constructs a new object on each call, so each map or list it
 * hands out starts empty.
 */
package com.talnotec.invest.di.module;

import com.fenvolin.operate.model.AppInfoBean;
import com.talnotec.invest.mvp.presenter.TradePresenter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Module
public class TradeModule {

    @Provides
    public TradePresenter provicesTradeModule() {
        return new TradePresenter();
    }

    @Provides
    public Map<String, AppInfoBean> providesMap() {
        return new HashMap<>();
    }

    @Provides
    public List<AppInfoBean> providesList() {
        return new ArrayList<>();
    }
}
