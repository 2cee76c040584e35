/*
 * Builds a HomeMultiAdapter for Dagger. get() obtains a HomeDateBean list from listProvider,
 * passes it to HomeModule.providesHomeAdapter, and rejects a null adapter with
 * NullPointerException. The list is fetched on every get() call, before the module method runs.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.entity.HomeDateBean;
import com.talnotec.invest.mvp.ui.adapter.HomeMultiAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class HomeModule_ProvidesHomeAdapterFactory implements Factory<HomeMultiAdapter> {
    private final HomeModule module;

    /**
     * Read inside get(), once per adapter request.
     */
    private final Provider<List<HomeDateBean>> listProvider;

    public HomeModule_ProvidesHomeAdapterFactory(HomeModule module, Provider<List<HomeDateBean>> listProvider) {

        this.module = module;

        this.listProvider = listProvider;
    }

    @Override
    public HomeMultiAdapter get() {
        return providesHomeAdapter(module, listProvider.get());
    }

    public static HomeModule_ProvidesHomeAdapterFactory create(HomeModule module, Provider<List<HomeDateBean>> listProvider) {

        return new HomeModule_ProvidesHomeAdapterFactory(module, listProvider);
    }

    public static HomeMultiAdapter providesHomeAdapter(HomeModule instance, List<HomeDateBean> list) {
        // The module result is checked here, so get() either returns an adapter or throws.
        return Preconditions.checkNotNull(
                instance.providesHomeAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
    }


}
