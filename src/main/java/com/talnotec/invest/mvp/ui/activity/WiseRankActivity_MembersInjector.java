/*
 * Injects a WiseRankActivity from two Dagger providers. injectMembers sets the presenter through
 * the shared base-activity injector, then assigns the WiseRankAdapter through the static setter
 * below. create is a static factory that does the same as the constructor.
 */
package com.talnotec.invest.mvp.ui.activity;

import com.talnotec.invest.app.base.BaseActivity_MembersInjector;
import com.talnotec.invest.mvp.presenter.WiseRankPresenter;
import com.talnotec.invest.mvp.ui.adapter.WiseRankAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WiseRankActivity_MembersInjector implements MembersInjector<WiseRankActivity> {
    private final Provider<WiseRankPresenter> mPresenterProvider;
    private final Provider<WiseRankAdapter> adapterProvider;

    public WiseRankActivity_MembersInjector(Provider<WiseRankPresenter> mPresenterProvider, Provider<WiseRankAdapter> adapterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<WiseRankActivity> create(Provider<WiseRankPresenter> mPresenterProvider, Provider<WiseRankAdapter> adapterProvider) {
        return new WiseRankActivity_MembersInjector(mPresenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(WiseRankActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        // A plain field assignment. The adapter is stored, but nothing in this class attaches it
        // to a list view or links it to the presenter.
        injectAdapter(instance, adapterProvider.get());
    }

    public static void injectAdapter(WiseRankActivity instance, WiseRankAdapter adapter) {
        instance.adapter = adapter;
    }
}
