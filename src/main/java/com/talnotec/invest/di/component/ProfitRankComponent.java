/*
 * Contract implemented by DaggerProfitRankComponent, which fills a ProfitRankActivity's presenter
 * from ProfitRankModule.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.di.module.ProfitRankModule;
import com.talnotec.invest.mvp.ui.activity.ProfitRankActivity;

import dagger.Component;

@Component(modules = ProfitRankModule.class)
public interface ProfitRankComponent {
    void inject(ProfitRankActivity profitRankActivity);
}
