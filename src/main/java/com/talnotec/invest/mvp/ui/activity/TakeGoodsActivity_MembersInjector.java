/*
 * Injects a TakeGoodsActivity by fetching a TakeGoodsPresenter from its Dagger provider and
 * passing it to the shared base-activity injector, which sets the presenter field. create is a
 * static factory that does the same as the constructor.
 */
package com.talnotec.invest.mvp.ui.activity;

import com.talnotec.invest.app.base.BaseActivity_MembersInjector;
import com.talnotec.invest.mvp.presenter.TakeGoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakeGoodsActivity_MembersInjector implements MembersInjector<TakeGoodsActivity> {
    private final Provider<TakeGoodsPresenter> mPresenterProvider;

    public TakeGoodsActivity_MembersInjector(Provider<TakeGoodsPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<TakeGoodsActivity> create(Provider<TakeGoodsPresenter> mPresenterProvider) {
        return new TakeGoodsActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(TakeGoodsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
