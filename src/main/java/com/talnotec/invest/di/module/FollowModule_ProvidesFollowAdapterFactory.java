/*
 * Produces a FollowAdapter for Dagger by fetching a FollowData list from followDataProvider on
 * each get() and handing it to FollowModule.providesFollowAdapter. The static
 * providesFollowAdapter lets a caller pass its own list directly. Both paths reject a null adapter
 * with NullPointerException.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.entity.FollowData;
import com.talnotec.invest.mvp.ui.adapter.FollowAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class FollowModule_ProvidesFollowAdapterFactory implements Factory<FollowAdapter> {
    private final FollowModule module;

    /**
     * Read lazily inside get(), so each adapter is paired with whatever list the provider returns
     * at that moment.
     */
    private final Provider<List<FollowData>> followDataProvider;

    public FollowModule_ProvidesFollowAdapterFactory(FollowModule module, Provider<List<FollowData>> followDataProvider) {

        this.module = module;

        this.followDataProvider = followDataProvider;
    }

    @Override
    public FollowAdapter get() {
        return providesFollowAdapter(module, followDataProvider.get());
    }

    public static FollowModule_ProvidesFollowAdapterFactory create(FollowModule module, Provider<List<FollowData>> followDataProvider) {

        return new FollowModule_ProvidesFollowAdapterFactory(module, followDataProvider);
    }

    public static FollowAdapter providesFollowAdapter(FollowModule instance, List<FollowData> list) {
        // The message states the contract: a provider not marked @Nullable must not return null.
        return Preconditions.checkNotNull(
                instance.providesFollowAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
    }


}
