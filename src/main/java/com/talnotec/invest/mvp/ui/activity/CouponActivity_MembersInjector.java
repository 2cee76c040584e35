/*
 * Sets three injected fields of a CouponActivity from Dagger providers. injectMembers sets the
 * presenter through the base-activity injector, then the adapter and the layout manager through
 * this class's static setters, calling get() once on each provider. The static setters assign the
 * activity's fields directly, so those fields must stay reachable from this package.
 */
package com.talnotec.invest.mvp.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnotec.invest.app.base.BaseActivity_MembersInjector;
import com.talnotec.invest.mvp.presenter.CouponPresenter;
import com.talnotec.invest.mvp.ui.adapter.CouponAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponActivity_MembersInjector implements MembersInjector<CouponActivity> {
    private final Provider<CouponPresenter> mPresenterProvider;
    private final Provider<CouponAdapter> mAdapterProvider;
    private final Provider<LinearLayoutManager> linearLayoutManagerProvider;

    public CouponActivity_MembersInjector(Provider<CouponPresenter> mPresenterProvider, Provider<CouponAdapter> mAdapterProvider, Provider<LinearLayoutManager> linearLayoutManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mAdapterProvider = mAdapterProvider;
        this.linearLayoutManagerProvider = linearLayoutManagerProvider;
    }

    public static MembersInjector<CouponActivity> create(Provider<CouponPresenter> mPresenterProvider, Provider<CouponAdapter> mAdapterProvider, Provider<LinearLayoutManager> linearLayoutManagerProvider) {
        return new CouponActivity_MembersInjector(mPresenterProvider, mAdapterProvider, linearLayoutManagerProvider);
    }

    @Override
    public void injectMembers(CouponActivity instance) {
        // The presenter goes through the base injector because its field belongs to the base
        // activity type. The two static setters below only assign fields, so none of the three
        // steps depends on another.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        // Each get() asks the provider for an instance. Whether that instance is new or shared
        // depends on how the binding is scoped.
        injectMAdapter(instance, mAdapterProvider.get());
        injectLinearLayoutManager(instance, linearLayoutManagerProvider.get());
    }

    public static void injectMAdapter(CouponActivity instance, CouponAdapter mAdapter) {
        instance.mAdapter = mAdapter;
    }

    public static void injectLinearLayoutManager(CouponActivity instance, LinearLayoutManager linearLayoutManager) {
        instance.linearLayoutManager = linearLayoutManager;
    }
}
