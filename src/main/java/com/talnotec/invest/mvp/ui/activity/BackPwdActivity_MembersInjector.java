/*
 * Fills a BackPwdActivity's injected field from a Dagger provider. injectMembers fetches a
 * BackPwdPresenter and hands it to the shared base-activity injector, which sets the presenter
 * field of the base type. create is a static factory that does the same as the constructor. Until
 * injectMembers runs, this class has not set the presenter.
 */
package com.talnotec.invest.mvp.ui.activity;

import com.talnotec.invest.app.base.BaseActivity_MembersInjector;
import com.talnotec.invest.mvp.presenter.BackPwdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackPwdActivity_MembersInjector implements MembersInjector<BackPwdActivity> {
    private final Provider<BackPwdPresenter> mPresenterProvider;

    public BackPwdActivity_MembersInjector(Provider<BackPwdPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<BackPwdActivity> create(Provider<BackPwdPresenter> mPresenterProvider) {
        return new BackPwdActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(BackPwdActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
