/*
 * Supplies FollowWiseAdapter instances to Dagger. get() pulls a FollowWiseData list from
 * listProvider, calls FollowModule.providesWisAdapter with it, and checks that the adapter is not
 * null. The list is requested on each call, so two get() calls can receive different lists.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.entity.FollowWiseData;
import com.talnotec.invest.mvp.ui.adapter.FollowWiseAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class FollowModule_ProvidesWisAdapterFactory implements Factory<FollowWiseAdapter> {
    private final FollowModule module;

    /**
     * Source of each adapter's backing list; it is read only inside get().
     */
    private final Provider<List<FollowWiseData>> listProvider;

    public FollowModule_ProvidesWisAdapterFactory(FollowModule module, Provider<List<FollowWiseData>> listProvider) {

        this.module = module;

        this.listProvider = listProvider;
    }

    @Override
    public FollowWiseAdapter get() {
        return providesWisAdapter(module, listProvider.get());
    }

    public static FollowModule_ProvidesWisAdapterFactory create(FollowModule module, Provider<List<FollowWiseData>> listProvider) {

        return new FollowModule_ProvidesWisAdapterFactory(module, listProvider);
    }

    public static FollowWiseAdapter providesWisAdapter(FollowModule instance, List<FollowWiseData> list) {
        // A null adapter becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.providesWisAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
    }


}
