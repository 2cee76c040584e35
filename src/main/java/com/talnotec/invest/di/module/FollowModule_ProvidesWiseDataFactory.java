/*
 * Exposes FollowModule.providesWiseData as a Factory of FollowWiseData lists. Each get() goes
 * through the static providesWiseData, which calls the module and turns a null list into a
 * NullPointerException.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.entity.FollowWiseData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class FollowModule_ProvidesWiseDataFactory implements Factory<List<FollowWiseData>> {
    private final FollowModule module;

    public FollowModule_ProvidesWiseDataFactory(FollowModule module) {

        this.module = module;
    }

    @Override
    public List<FollowWiseData> get() {
        return providesWiseData(module);
    }

    /**
     * Static alternative to the constructor; a null module fails only when get() calls through it.
     */
    public static FollowModule_ProvidesWiseDataFactory create(FollowModule module) {

        return new FollowModule_ProvidesWiseDataFactory(module);
    }

    public static List<FollowWiseData> providesWiseData(FollowModule instance) {
        return Preconditions.checkNotNull(
                instance.providesWiseData(), "Cannot return null from a non-@Nullable @Provides method");
    }


}
