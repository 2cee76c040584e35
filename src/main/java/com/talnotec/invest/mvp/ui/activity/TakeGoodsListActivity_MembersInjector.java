/*
 * Injects a TakeGoodsListActivity with a TakeGoodsPresenter, the same presenter type the
 * TakeGoodsActivity injector uses. Each injection calls get() once, and whether the two screens
 * share one instance depends on how the provider is scoped.
 */
package com.talnotec.invest.mvp.ui.activity;

import com.talnotec.invest.app.base.BaseActivity_MembersInjector;
import com.talnotec.invest.mvp.presenter.TakeGoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakeGoodsListActivity_MembersInjector implements MembersInjector<TakeGoodsListActivity> {
    private final Provider<TakeGoodsPresenter> mPresenterProvider;

    public TakeGoodsListActivity_MembersInjector(Provider<TakeGoodsPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<TakeGoodsListActivity> create(Provider<TakeGoodsPresenter> mPresenterProvider) {
        return new TakeGoodsListActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(TakeGoodsListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
