/*
 * Dagger module with one provider that builds a new IntegralMallPresenter on each request.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.presenter.IntegralMallPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class IntegralMallModule {
    @Provides
    public IntegralMallPresenter providesIntegralMallModule(){
        return new IntegralMallPresenter();
    }
}
