/*
 * Injects a PlazaActivity from two Dagger providers. injectMembers sets the presenter through the
 * shared base-activity injector, then assigns the LinearLayoutManager through the static setter
 * below. create is a static factory that does the same as the constructor.
 */
package com.talnotec.invest.mvp.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnotec.invest.app.base.BaseActivity_MembersInjector;
import com.talnotec.invest.mvp.presenter.PlazaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlazaActivity_MembersInjector implements MembersInjector<PlazaActivity> {
    private final Provider<PlazaPresenter> mPresenterProvider;
    private final Provider<LinearLayoutManager> linearLayoutManagerProvider;

    public PlazaActivity_MembersInjector(Provider<PlazaPresenter> mPresenterProvider, Provider<LinearLayoutManager> linearLayoutManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.linearLayoutManagerProvider = linearLayoutManagerProvider;
    }

    public static MembersInjector<PlazaActivity> create(Provider<PlazaPresenter> mPresenterProvider, Provider<LinearLayoutManager> linearLayoutManagerProvider) {
        return new PlazaActivity_MembersInjector(mPresenterProvider, linearLayoutManagerProvider);
    }

    @Override
    public void injectMembers(PlazaActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        // A layout manager can be attached to only one RecyclerView at a time. Each injection
        // therefore needs an instance that is not already in use, which depends on the provider's
        // scoping.
        injectLinearLayoutManager(instance, linearLayoutManagerProvider.get());
    }

    public static void injectLinearLayoutManager(PlazaActivity instance, LinearLayoutManager linearLayoutManager) {
        instance.linearLayoutManager = linearLayoutManager;
    }
}
