/*
 * Injects a RegisterLoginActivity by fetching a RegisterLoginPresenter from its Dagger provider
 * when injectMembers runs and handing it to the shared base-activity injector, which sets the
 * presenter field. create is a static factory that does the same as the constructor.
 */
package com.talnotec.invest.mvp.ui.activity;

import com.talnotec.invest.app.base.BaseActivity_MembersInjector;
import com.talnotec.invest.mvp.presenter.RegisterLoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterLoginActivity_MembersInjector implements MembersInjector<RegisterLoginActivity> {
    private final Provider<RegisterLoginPresenter> mPresenterProvider;

    public RegisterLoginActivity_MembersInjector(Provider<RegisterLoginPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<RegisterLoginActivity> create(Provider<RegisterLoginPresenter> mPresenterProvider) {
        return new RegisterLoginActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(RegisterLoginActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
