/*
 * Binds MinePresenter for Dagger, creating a new unscoped instance on each request.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.presenter.MinePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MineModule {

    @Provides
    public MinePresenter ProvicesMineModule(){
        return new MinePresenter();
    }
}
