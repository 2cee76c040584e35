/*
 * Injects an IntegralMallActivity by taking one IntegralMallPresenter from its Dagger provider and
 * passing it to the shared base-activity injector, which sets the presenter field. create is a
 * static factory that does the same as the constructor. The provider is read only when
 * injectMembers runs.
 */
package com.talnotec.invest.mvp.ui.activity;

import com.talnotec.invest.app.base.BaseActivity_MembersInjector;
import com.talnotec.invest.mvp.presenter.IntegralMallPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralMallActivity_MembersInjector implements MembersInjector<IntegralMallActivity> {
    private final Provider<IntegralMallPresenter> mPresenterProvider;

    public IntegralMallActivity_MembersInjector(Provider<IntegralMallPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<IntegralMallActivity> create(Provider<IntegralMallPresenter> mPresenterProvider) {
        return new IntegralMallActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(IntegralMallActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
