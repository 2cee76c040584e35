/*
 * Exposes HomeModule.providesHomeModule, which returns a HomePresenter, as a Dagger Factory. Each
 * get() calls the module, so every request yields a new presenter. A null result is rejected.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.presenter.HomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvidesHomeModuleFactory implements Factory<HomePresenter> {
    private final HomeModule module;

    public HomeModule_ProvidesHomeModuleFactory(HomeModule module) {

        this.module = module;
    }

    @Override
    public HomePresenter get() {
        return providesHomeModule(module);
    }

    public static HomeModule_ProvidesHomeModuleFactory create(HomeModule module) {

        return new HomeModule_ProvidesHomeModuleFactory(module);
    }

    public static HomePresenter providesHomeModule(HomeModule instance) {
        // Throws NullPointerException with this message instead of returning null.
        return Preconditions.checkNotNull(
                instance.providesHomeModule(), "Cannot return null from a non-@Nullable @Provides method");
    }


}
