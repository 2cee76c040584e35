/*
 * Contract implemented by DaggerTradeComponent for injecting a TradeFragment from TradeModule.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.di.module.TradeModule;
import com.talnotec.invest.mvp.ui.fragment.TradeFragment;

import dagger.Component;

@Component(modules = TradeModule.class)
public interface TradeComponent {
    void inject(TradeFragment fragment);
}
