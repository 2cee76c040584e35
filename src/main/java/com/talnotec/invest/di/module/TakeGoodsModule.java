/*
 * Tells the injection graph how to build a TakeGoodsPresenter: each request gets a newly
 * constructed one.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.presenter.TakeGoodsPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class TakeGoodsModule {

    @Provides
    public TakeGoodsPresenter providesTakeGoodsPresenter() {
        return new TakeGoodsPresenter();
    }
}
