/*
 * Exposes FollowModule.providesFollowData as a Factory. Each get() calls the module again, and the
 * shown module returns a fresh empty ArrayList each time. A null return is rejected with
 * NullPointerException.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.entity.FollowData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class FollowModule_ProvidesFollowDataFactory implements Factory<List<FollowData>> {
    private final FollowModule module;

    public FollowModule_ProvidesFollowDataFactory(FollowModule module) {

        this.module = module;
    }

    @Override
    public List<FollowData> get() {
        return providesFollowData(module);
    }

    public static FollowModule_ProvidesFollowDataFactory create(FollowModule module) {

        return new FollowModule_ProvidesFollowDataFactory(module);
    }

    public static List<FollowData> providesFollowData(FollowModule instance) {
        // Fails fast here so a null list never reaches an adapter constructor.
        return Preconditions.checkNotNull(
                instance.providesFollowData(), "Cannot return null from a non-@Nullable @Provides method");
    }


}
