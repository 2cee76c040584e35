/*
 * Exposes HomeModule.providesIntent as a Factory of IntentFilter. Each get() calls the module, so
 * every request receives a new filter for the same price-change action. A null result is rejected.
 */
package com.talnotec.invest.di.module;

import android.content.IntentFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvidesIntentFactory implements Factory<IntentFilter> {
    private final HomeModule module;

    public HomeModule_ProvidesIntentFactory(HomeModule module) {

        this.module = module;
    }

    @Override
    public IntentFilter get() {
        return providesIntent(module);
    }

    public static HomeModule_ProvidesIntentFactory create(HomeModule module) {

        return new HomeModule_ProvidesIntentFactory(module);
    }

    public static IntentFilter providesIntent(HomeModule instance) {
        // A null filter fails here with NullPointerException rather than at registration.
        return Preconditions.checkNotNull(
                instance.providesIntent(), "Cannot return null from a non-@Nullable @Provides method");
    }


}
