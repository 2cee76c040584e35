/*
 * Injects a ProfitRankActivity by fetching a ProfitRankPresenter from its Dagger provider and
 * passing it to the shared base-activity injector, which sets the presenter field. create is a
 * static factory that does the same as the constructor.
 */
package com.talnotec.invest.mvp.ui.activity;

import com.talnotec.invest.app.base.BaseActivity_MembersInjector;
import com.talnotec.invest.mvp.presenter.ProfitRankPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfitRankActivity_MembersInjector implements MembersInjector<ProfitRankActivity> {
    private final Provider<ProfitRankPresenter> mPresenterProvider;

    public ProfitRankActivity_MembersInjector(Provider<ProfitRankPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ProfitRankActivity> create(Provider<ProfitRankPresenter> mPresenterProvider) {
        return new ProfitRankActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ProfitRankActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
