/*
 * Exposes CouponModule's presenter provider as a Dagger Factory. get() and the static
 * providesCouponPresenter both call the module given at creation, which builds a new presenter
 * each time. A null presenter is turned into a NullPointerException.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.presenter.CouponPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponModule_ProvidesCouponPresenterFactory implements Factory<CouponPresenter> {
    private final CouponModule module;

    public CouponModule_ProvidesCouponPresenterFactory(CouponModule module) {

        this.module = module;
    }

    @Override
    public CouponPresenter get() {
        return providesCouponPresenter(module);
    }

    /**
     * Static equivalent of the constructor; a null module only fails later, when get() calls
     * through it.
     */
    public static CouponModule_ProvidesCouponPresenterFactory create(CouponModule module) {

        return new CouponModule_ProvidesCouponPresenterFactory(module);
    }

    public static CouponPresenter providesCouponPresenter(CouponModule instance) {
        return Preconditions.checkNotNull(
                instance.providesCouponPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }


}
