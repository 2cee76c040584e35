/*
 * Wraps FollowModule.providesFollowModule, which returns a FollowPresenter, as a Dagger Factory.
 * get() calls the module each time, so every request yields a new presenter, and null is rejected.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.presenter.FollowPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowModule_ProvidesFollowModuleFactory implements Factory<FollowPresenter> {
    private final FollowModule module;

    public FollowModule_ProvidesFollowModuleFactory(FollowModule module) {

        this.module = module;
    }

    @Override
    public FollowPresenter get() {
        return providesFollowModule(module);
    }

    public static FollowModule_ProvidesFollowModuleFactory create(FollowModule module) {

        return new FollowModule_ProvidesFollowModuleFactory(module);
    }

    public static FollowPresenter providesFollowModule(FollowModule instance) {
        // Throws NullPointerException with the given message rather than returning null.
        return Preconditions.checkNotNull(
                instance.providesFollowModule(), "Cannot return null from a non-@Nullable @Provides method");
    }


}
