/*
 * Contract implemented by DaggerWiseRankComponent for injecting a WiseRankActivity from
 * WiseRankModule.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.di.module.WiseRankModule;
import com.talnotec.invest.mvp.ui.activity.WiseRankActivity;

import dagger.Component;

@Component(modules = WiseRankModule.class)
public interface WiseRankComponent {
    void inject(WiseRankActivity wiseRankActivity);
}
