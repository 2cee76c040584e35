/*
 * Exposes IntegralMallModule.providesIntegralMallModule, which returns an IntegralMallPresenter,
 * as a Dagger Factory. get() and the static method both call the module held since construction,
 * so each request yields a new presenter. A null return is rejected with NullPointerException.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.presenter.IntegralMallPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntegralMallModule_ProvidesIntegralMallModuleFactory implements Factory<IntegralMallPresenter> {
    private final IntegralMallModule module;

    public IntegralMallModule_ProvidesIntegralMallModuleFactory(IntegralMallModule module) {

        this.module = module;
    }

    @Override
    public IntegralMallPresenter get() {
        return providesIntegralMallModule(module);
    }

    public static IntegralMallModule_ProvidesIntegralMallModuleFactory create(IntegralMallModule module) {

        return new IntegralMallModule_ProvidesIntegralMallModuleFactory(module);
    }

    public static IntegralMallPresenter providesIntegralMallModule(IntegralMallModule instance) {
        // The check makes the non-null contract of the provider hold for every caller of get().
        return Preconditions.checkNotNull(
                instance.providesIntegralMallModule(), "Cannot return null from a non-@Nullable @Provides method");
    }


}
