/*
 * Dagger module for the home screen: it supplies a HomePresenter, an empty HomeDateBean list, a
 * HomeMultiAdapter and an IntentFilter for a price-change broadcast action. Each provider builds a
 * new object per call.
 */
package com.talnotec.invest.di.module;

import android.content.IntentFilter;

import com.talnotec.invest.mvp.entity.HomeDateBean;
import com.talnotec.invest.mvp.presenter.HomePresenter;
import com.talnotec.invest.mvp.ui.adapter.HomeMultiAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class HomeModule {
    @Provides
    public HomePresenter providesHomeModule() {
        return new HomePresenter();
    }

    @Provides
    public List<HomeDateBean> providesHomeData() {
        return new ArrayList<HomeDateBean>();
    }

    @Provides
    public HomeMultiAdapter providesHomeAdapter(List<HomeDateBean> list) {
        return new HomeMultiAdapter();
    }

    /**
     * The filter matches only intents whose action is exactly this string, so a sender must use
     * the same action for a receiver registered with it to fire.
     */
    @Provides
    public IntentFilter providesIntent() {
        return new IntentFilter("tcp_price_change_action");
    }

}
