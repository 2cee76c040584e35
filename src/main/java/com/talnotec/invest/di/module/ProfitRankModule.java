/*
 * Binds ProfitRankPresenter for Dagger, with a fresh unscoped instance created on each request.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.presenter.ProfitRankPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ProfitRankModule {

    @Provides
    public ProfitRankPresenter providesProfitRankModule(){
        return new ProfitRankPresenter();
    }
}
