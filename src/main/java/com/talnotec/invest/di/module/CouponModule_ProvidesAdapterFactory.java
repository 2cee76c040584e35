/*
 * Builds a CouponAdapter for Dagger. get() first pulls a TicketData list from the injected
 * provider, then passes it to CouponModule.providesAdapter and rejects a null result. The list is
 * fetched inside get(), not at construction, so every call asks the provider again instead of
 * reusing one captured list.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.entity.TicketData;
import com.talnotec.invest.mvp.ui.adapter.CouponAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class CouponModule_ProvidesAdapterFactory implements Factory<CouponAdapter> {
    private final CouponModule module;

    /**
     * Supplies the list handed to each new adapter; it is read on every get().
     */
    private final Provider<List<TicketData>> ticketDataProvider;

    public CouponModule_ProvidesAdapterFactory(CouponModule module, Provider<List<TicketData>> ticketDataProvider) {

        this.module = module;

        this.ticketDataProvider = ticketDataProvider;
    }

    @Override
    public CouponAdapter get() {
        return providesAdapter(module, ticketDataProvider.get());
    }

    public static CouponModule_ProvidesAdapterFactory create(CouponModule module, Provider<List<TicketData>> ticketDataProvider) {

        return new CouponModule_ProvidesAdapterFactory(module, ticketDataProvider);
    }

    public static CouponAdapter providesAdapter(CouponModule instance, List<TicketData> ticketDataList) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(
                instance.providesAdapter(ticketDataList), "Cannot return null from a non-@Nullable @Provides method");
    }


}
